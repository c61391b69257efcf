/*
 * Resolves the launch intent through the package manager, builds that activity through its
 * lifecycle, lets queued main-thread work run for two seconds and prints the title and the visible
 * text tree. When the open property is set, the grid entry at that position is clicked and the
 * intent the home activity then fires is shown the same way.
 */
package com.sytator.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app under Robolectric from the activity that the manifest declares
 * MAIN/LAUNCHER and prints the text its screen shows. With -Dopen=N it then clicks home entry N
 * and prints the screen that opens. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when no activity is declared as launcher, and show
		// then fails on it.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity home = show(launch);

		String open = System.getProperty("open");
		if (open != null) {
			AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.MyGrid);
			// A non-number throws NumberFormatException; a position past the laid-out children
			// makes getChildAt return null.
			int position = Integer.parseInt(open);
			grid.performItemClick(grid.getChildAt(position), position, 0);
			// getNextStartedActivity gives null when the click started nothing, and show then
			// fails on it.
			show(Shadows.shadowOf(home).getNextStartedActivity());
		}
	}

	private static Activity show(Intent intent) throws Exception {
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
		// The screens read the web off the UI thread: give them two seconds, as a user would.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			// Runs tasks posted to the main looper, such as the runOnUiThread results of the fetch
			// threads.
			ShadowLooper.idleMainLooper();
		}
		System.out.println("== " + type.getName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(View view) {
		// Invisible and gone subtrees are skipped whole.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// A row made only of text views prints as one line.
			StringBuilder row = new StringBuilder();
			// Stops at the first child that is not a TextView, setting row to null. Children
			// TextView "A", TextView "B" give "A / B"; TextView then ImageView give null, and the
			// group is walked child by child.
			for (int i = 0; i < group.getChildCount() && row != null; i++) {
				View child = group.getChildAt(i);
				row = child instanceof TextView ? row.append(i > 0 ? " / " : "")
						.append(((TextView) child).getText()) : null;
			}
			// A group with one text child recurses instead, so that child prints on its own visit,
			// and only if its text is non-empty.
			if (row != null && group.getChildCount() > 1) {
				System.out.println(row);
				return;
			}
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
