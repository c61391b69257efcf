/*
 * Each nested class is a Robolectric shadow of one framework class; the empty bodies override
 * nothing, so calls reach the framework's own code. NoSdkSandbox alone replaces a method, making
 * isSdkSandboxActivityIntent answer false.
 */
package com.sytator.lite.shadows;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host adjustments, listed in robolectric.properties: Robolectric's own shadows of the tab classes
 * are fakes that never start a tab's activity; these empty ones let the real Android code run.
 */
public class HostShadows {

	/**
	 * Extends ShadowActivity so shadowOf still offers getNextStartedActivity on tab screens.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/**
	 * Extends ShadowViewGroup to keep the view group shadow's support for the host view.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * No base shadow, since TabSpec is not a view.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** SDK 35 asks this with a null system context when LocalActivityManager starts a tab. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// False makes a tab's intent start as an ordinary activity.
			return false;
		}
	}
}
