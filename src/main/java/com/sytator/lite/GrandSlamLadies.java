/*
 * Shows the ladies' Grand Slam champions as a four-tab screen with an ad banner above it, one tab
 * for each event. Each tab hosts a list activity that is started by its class name. The four
 * TabSpec fields are built once in onCreate and reused by onClick, which clears the tabs, adds
 * them back in the same order and reselects the tab that was showing. The options menu leads to
 * the home grid or to the men's screen.
 */
package com.sytator.lite;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class GrandSlamLadies extends TabActivity implements OnClickListener {
	// defines the MY_BANNER_UNIT_ID
	private String MY_BANNER_UNIT_ID = "YOUR_AD_UNIT_ID";
	private TabHost tabHost;
	private TabSpec wimbledonSpec;
	private TabSpec usOpenSpec;
	private TabSpec frenchOpenSpec;
	private TabSpec australianOpenSpec;
	private TabSpec spec;
	public static String eventClassName = "com.sytator.lite.WimbledonActivity";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getTabHost below relies on this layout holding the activity's TabHost as well as the ad
		// view.
		setContentView(R.layout.main1);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest request = new AdRequest();
		// The banner is loaded with a plain request that has no targeting set.
		adView.loadAd(request);

		Resources res = getResources();

		tabHost = getTabHost();
		// A click on the tab host rebuilds the tabs (onClick).
		tabHost.setOnClickListener(this);

		// Each spec gets a tag, a label and an icon; the tags tell the tabs apart inside the host.
		wimbledonSpec = tabHost.newTabSpec("Wim").setIndicator("Wimbledon",
				res.getDrawable(R.drawable.ic_tab_wim));

		usOpenSpec = tabHost.newTabSpec("US").setIndicator("US Open",
				res.getDrawable(R.drawable.ic_tab_us));

		frenchOpenSpec = tabHost.newTabSpec("Fre").setIndicator("French Open",
				res.getDrawable(R.drawable.ic_tab_fre));

		australianOpenSpec = tabHost
				.newTabSpec("Aus")
				.setIndicator("Australian Open",
						res.getDrawable(R.drawable.ic_tab_aus));

		// Content names the target activity by a string, so a misspelt class name is not caught at
		// compile time.
		wimbledonSpec
				.setContent(new Intent().setClassName(this,
						"com.sytator.lite.WimbledonListActivity"));

		frenchOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.FrenchOpenListActivity"));

		usOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.USOpenListActivity"));

		australianOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.AustralianOpenListActivity"));
		// The add order fixes the tab indices: Wimbledon 0, US Open 1, French Open 2, Australian
		// Open 3.
		tabHost.addTab(wimbledonSpec);

		tabHost.addTab(usOpenSpec);

		tabHost.addTab(frenchOpenSpec);

		tabHost.addTab(australianOpenSpec);

		tabHost.setCurrentTab(0);
	}

	@Override
	public void onClick(View v) {
		// The selected index is saved before the tabs are cleared, for example 2 while French Open
		// is showing.
		int currentTab = tabHost.getCurrentTab();
		tabHost.setCurrentTab(0);

		tabHost.clearAllTabs();

		// Fresh intents are set on the reused specs before they are added again.
		wimbledonSpec
				.setContent(new Intent().setClassName(this,
						"com.sytator.lite.WimbledonListActivity"));

		frenchOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.FrenchOpenListActivity"));

		usOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.USOpenListActivity"));

		australianOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.AustralianOpenListActivity"));
		// Keep this order the same as in onCreate; otherwise the saved index would reopen a different
		// event.
		tabHost.addTab(wimbledonSpec);

		tabHost.addTab(usOpenSpec);

		tabHost.addTab(frenchOpenSpec);

		tabHost.addTab(australianOpenSpec);

		// With a saved index of 2, French Open is selected again once all four tabs are back.
		tabHost.setCurrentTab(currentTab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater menuInflater = getMenuInflater();
		// Returning true makes the inflated menu show.
		menuInflater.inflate(R.menu.menu_gentlemen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		// Each choice starts a new activity by class name and leaves this one on the back stack.
		case R.id.home:
			startActivity(new Intent().setClassName(this,
					"com.sytator.lite.GrandSlamLite"));
			return true;
		case R.id.gentlemen:
			startActivity(new Intent().setClassName(this,
					"com.sytator.lite.GrandSlamMen"));
			return true;
		default:
			// Any other item id goes to the default handling.
			return super.onOptionsItemSelected(item);
		}
	}

}
