/*
 * Checks the two tabbed champions screens and the eight list activities they host, using the LISTS
 * table. checkScreen walks every tab, then fills a menu with onCreateOptionsMenu, presses its
 * items and reads the intents the shadow activity records. The list tests build each activity
 * alone: one checks the first row shown against the table, the other calls every init…List method
 * with true and reads the preferences file back.
 */
package com.sytator.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.app.TabActivity;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChampionsTest {

	/** Each list: its class, its preferences file, and its newest bundled final. */
	private static final Object[][] LISTS = {
			{ WimbledonActivity.class, "WimbledonMenPrefsFile", "2011", "Novak Djokovic", "Rafael Nadal" },
			{ USOpenActivity.class, "USOpenMenPrefsFile", "2011", "Novak Djokovic", "Rafael Nadal" },
			{ FrenchOpenActivity.class, "FrenchOpenMenPrefsFile", "2011", "Rafael Nadal", "Roger Federer" },
			{ AustralianOpenActivity.class, "AustralianOpenMenPrefsFile", "2011", "Novak Djokovic", "Andy Murray" },
			{ WimbledonListActivity.class, "WimbledonLadiesPrefsFile", "2011", "Petra Kvitová", "Maria Sharapova" },
			{ USOpenListActivity.class, "USOpenLadiesPrefsFile", "2011", "Samantha Stosur", "Serena Williams" },
			{ FrenchOpenListActivity.class, "FrenchOpenLadiesPrefsFile", "2011", "Li Na", "Francesca Schiavone" },
			{ AustralianOpenListActivity.class, "AustralianOpenLadiesPrefsFile", "2011", "Kim Clijsters", "Li Na" } };

	@Test
	public void menScreenHostsTheMensListsAndItsMenuLeadsHomeAndToTheLadies() {
		// Men's lists are rows 0 to 3 of LISTS; the ladies' screen at 259 starts at row 4.
		checkScreen(GrandSlamMen.class, 0, R.id.ladies, "com.sytator.lite.GrandSlamLadies");
	}

	@Test
	public void ladiesScreenHostsTheLadiesListsAndItsMenuLeadsHomeAndToTheMen() {
		checkScreen(GrandSlamLadies.class, 4, R.id.gentlemen, "com.sytator.lite.GrandSlamMen");
	}

	private void checkScreen(Class<? extends TabActivity> screen, int firstList, int otherItem,
			String otherScreen) {
		TabActivity activity = Robolectric.buildActivity(screen).setup().visible().get();
		TabHost tabHost = activity.getTabHost();
		assertEquals(4, tabHost.getTabWidget().getTabCount());
		for (int tab = 0; tab < 4; tab++) {
			tabHost.setCurrentTab(tab);
			// Tab N must host LISTS[firstList + N]; for the ladies, tab 2 is row 6,
			// FrenchOpenListActivity. getCurrentActivity is filled because HostShadows lets the
			// real tab code start it.
			assertEquals(LISTS[firstList + tab][0], activity.getCurrentActivity().getClass());
		}

		// The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(activity, tabHost).getMenu();
		activity.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		ShadowActivity shadow = Shadows.shadowOf((Activity) activity);
		// getNextStartedActivity removes the intent it returns, so the next call reads only the
		// second item's intent.
		activity.onOptionsItemSelected(menu.findItem(R.id.home));
		assertEquals("com.sytator.lite.GrandSlamLite",
				shadow.getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(otherItem));
		assertEquals(otherScreen, shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabHostClickRebuildsTheTabsAndKeepsTheSelectedOne() {
		for (Class<? extends TabActivity> screen : java.util.Arrays.asList(GrandSlamMen.class,
				GrandSlamLadies.class)) {
			TabActivity activity = Robolectric.buildActivity(screen).setup().visible().get();
			TabHost tabHost = activity.getTabHost();
			tabHost.setCurrentTab(2);
			// Kept to compare identity after the click: the test expects new indicator views, the
			// same tab count, and tab 2 with its French Open activity still selected.
			View indicator = tabHost.getTabWidget().getChildTabViewAt(2);
			tabHost.performClick();
			assertNotSame(indicator, tabHost.getTabWidget().getChildTabViewAt(2));
			assertEquals(4, tabHost.getTabWidget().getTabCount());
			assertEquals(2, tabHost.getCurrentTab());
			assertEquals(screen == GrandSlamMen.class ? FrenchOpenActivity.class
					: FrenchOpenListActivity.class, activity.getCurrentActivity().getClass());
		}
	}

	@Test
	public void eachListShowsItsBundledFinals() {
		for (Object[] list : LISTS) {
			// Built visible so the list lays out its rows and getChildAt(0) is the first row.
			Activity activity = Robolectric.buildActivity(((Class<?>) list[0]).asSubclass(Activity.class))
					.setup().visible().get();
			ListView listView = (ListView) activity.findViewById(android.R.id.list);
			// The class name as message tells which list failed; every list has five bundled
			// finals.
			assertEquals(list[0].toString(), 5, listView.getAdapter().getCount());
			View row = listView.getChildAt(0);
			// Row columns: text1 year, text2 winner, text3 runner.
			assertEquals(list[2], ((TextView) row.findViewById(R.id.text1)).getText().toString());
			assertEquals(list[3], ((TextView) row.findViewById(R.id.text2)).getText().toString());
			assertEquals(list[4], ((TextView) row.findViewById(R.id.text3)).getText().toString());
		}
	}

	@Test
	public void savingAListWritesYearToWinnerAndRunnerInItsOwnPreferences() throws Exception {
		for (Object[] list : LISTS) {
			Class<?> type = (Class<?>) list[0];
			// Not made visible: only the preferences are read.
			Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
			// Every declared method named init…List is invoked with one boolean; a private one
			// would make invoke throw IllegalAccessException, and one with other parameters
			// IllegalArgumentException.
			for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
				if (method.getName().startsWith("init") && method.getName().endsWith("List")) {
					method.invoke(activity, true);
				}
			}
			SharedPreferences preferences = activity.getSharedPreferences((String) list[1], 0);
			// Each final is stored under its year as winner#runner; for Wimbledon men, "2011"
			// gives "Novak Djokovic#Rafael Nadal".
			assertEquals(list[3] + "#" + list[4], preferences.getString((String) list[2], null));
			// Five entries: one per bundled final.
			assertEquals(5, preferences.getAll().size());
		}
	}
}
