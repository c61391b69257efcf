/*
 * Covers the two career screens: their bundled player lists, the detail dialog a row click opens,
 * the options menu, and a web document that replaces the bundled men's list. SlamPlayersData keeps
 * loaded lists in static fields, so forgetLoadedLists clears them by reflection before each test;
 * without that the first test to load a list would fix what the others see.
 */
package com.sytator.lite.career;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sytator.lite.FeedServer;
import com.sytator.lite.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CareerTest {

	/** SlamPlayersData loads each list once per process; every test starts with a fresh load. */
	@Before
	public void forgetLoadedLists() throws Exception {
		// These must match SlamPlayersData's field names exactly; after a rename getDeclaredField
		// throws NoSuchFieldException and every test fails in setup.
		for (String name : new String[] { "dataInstanceMen", "dataInstanceLadies" }) {
			java.lang.reflect.Field field = SlamPlayersData.class.getDeclaredField(name);
			field.setAccessible(true);
			// A null target works only because the fields are static.
			field.set(null, null);
		}
	}

	@Test
	public void menListsBundledPlayersOpensTheirDialogAndLeadsToTheLadies() {
		// The first row's text, then the second player's dialog, in the order of the views array
		// in checkScreen.
		checkScreen(CareerSlamActivity.class, "Pete Sampras", "Career Titles: 14      Finalist:  4",
				new String[] { "Andre Agassi", "Born: April 29, 1970, Las Vegas, Nevada, USA", "1", "1", "2",
						"4", "Right-handed", "870-274", "60", "$31,152,975" }, R.drawable.agassi,
				R.id.ladies, CareerSlamLadiesActivity.class);
	}

	@Test
	public void ladiesListsBundledPlayersOpensTheirDialogAndLeadsToTheMen() {
		checkScreen(CareerSlamLadiesActivity.class, "Steffi Graf", "Career Titles: 22      Finalist:  9",
				new String[] { "Martina Navratilova", "Born: October 18, 1956, Prague, Czechoslovakia", "9",
						"2", "4", "3", "Left-handed", "1442-219", "167", "$21,626,089" },
				R.drawable.navratilova, R.id.gentlemen, CareerSlamActivity.class);
	}

	private void checkScreen(Class<? extends ListActivity> screen, String firstPlayer, String firstWins,
			String[] secondDialog, int secondImage, int otherItem, Class<?> otherScreen) {
		// Built visible so the list lays out rows for getChildAt.
		ListActivity activity = Robolectric.buildActivity(screen).setup().visible().get();
		ListView list = activity.getListView();
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals(firstPlayer, ((TextView) row.findViewById(R.id.textPlayer)).getText().toString());
		// Compared exactly, including the runs of spaces.
		assertEquals(firstWins, ((TextView) row.findViewById(R.id.textWins)).getText().toString());

		// Position 1 is the second player, so the dialog shows Andre Agassi or Martina
		// Navratilova.
		list.performItemClick(list.getChildAt(1), 1, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		int[] views = { R.id.player, R.id.born, R.id.wim, R.id.fre, R.id.usa, R.id.aus, R.id.plays,
				R.id.record, R.id.titles, R.id.prize_money };
		// views[i] pairs with secondDialog[i]: for Agassi wim 1, fre 1, usa 2, aus 4.
		for (int i = 0; i < views.length; i++) {
			assertEquals(secondDialog[i], ((TextView) dialog.findViewById(views[i])).getText().toString());
		}
		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		// Compares the resource id the drawable was built from, not its pixels.
		assertEquals(secondImage, Shadows.shadowOf(image.getDrawable()).getCreatedFromResId());

		Menu menu = new PopupMenu(activity, list).getMenu();
		activity.onCreateOptionsMenu(menu);
		ShadowActivity shadow = Shadows.shadowOf((Activity) activity);
		activity.onOptionsItemSelected(menu.findItem(R.id.home));
		assertEquals("com.sytator.lite.GrandSlamLite",
				shadow.getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(otherItem));
		assertEquals(otherScreen.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWebDocumentReplacesTheBundledPlayersAndAFailedFetchFallsBack() throws Exception {
		// One player given as attributes, so the web list has one row instead of four.
		String men = "<GrandSlamStats><item player=\"Roger Federer\" imgsrc=\"roger\" slam_titles=\"16\""
				+ " slam_finalist=\"7\"/></GrandSlamStats>";
		try (FeedServer server = new FeedServer(Map.of("/data/career_slam_men_stats_lite.xml", men))) {
			// Read straight after setup with no looper idling: the test expects the web list in
			// place by then.
			ListView list = Robolectric.buildActivity(CareerSlamActivity.class).setup().get().getListView();
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("Roger Federer", SlamPlayersData.getInstance(list.getContext()).getPlayersList()
					.get(0).get("player"));

			// No women's document on the server: 404, so the bundled list is read.
			list = Robolectric.buildActivity(CareerSlamLadiesActivity.class).setup().get().getListView();
			assertEquals(4, list.getAdapter().getCount());
		}
	}
}
