/*
 * Stand-in for the old AdMob SDK's AdView, which no package registry serves. An ad service is not
 * rebuilt here: this is an empty view group that a layout can hold, and loadAd shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	/**
	 * Only the layout constructor exists here; AdMob's AdView can also be built in code.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Does nothing: there is no ad server behind this stand-in. */
	public void loadAd(AdRequest request) {
	}
}
