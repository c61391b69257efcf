/*
 * Builds the launcher activity that the manifest resolves and checks that its grid shows three
 * entries with these labels, in order, each starting the expected activity when clicked.
 */
package com.sytator.lite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GrandSlamLiteTest {

	@Test
	public void launcherShowsThreeEntriesThatOpenTheirScreens() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().visible().get();
		GridView grid = (GridView) home.findViewById(R.id.MyGrid);
		// Counts laid-out children, which needs the visible() above.
		assertEquals(3, grid.getChildCount());

		String[] labels = { "GrandSlam Champions List", "Player Career Slam Statistics",
				"GrandSlam News Feed" };
		String[] targets = { "com.sytator.lite.GrandSlamMen",
				"com.sytator.lite.career.CareerSlamActivity", "com.sytator.lite.rss.RssMainActivity" };
		ShadowActivity shadow = Shadows.shadowOf(home);
		for (int i = 0; i < 3; i++) {
			TextView label = (TextView) grid.getChildAt(i).findViewById(R.id.grid_item_text);
			assertEquals(labels[i], label.getText().toString());
			grid.performItemClick(grid.getChildAt(i), i, 0);
			// getNextStartedActivity removes the intent it returns, so each pass reads only its
			// own click's intent.
			assertEquals(targets[i], shadow.getNextStartedActivity().getComponent().getClassName());
		}
	}
}
