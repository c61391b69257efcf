/*
 * Checks WebXmlReader.parseChampionsData against a FeedServer, then that each of the eight list
 * activities shows five bundled rows while its feed is still pending and the feed's rows first
 * once it answers. The second test holds every server answer on a latch so the bundled rows are
 * checked before any answer, then releases them and idles the main looper until seven rows show.
 */
package com.sytator.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebXmlReaderTest {

	/**
	 * Items carry year, winner and runner as attributes, which become the keys of each map.
	 */
	private static final String FEED = "<?xml version=\"1.0\"?><Champions>"
			+ "<item year=\"2013\" winner=\"Andy Murray\" runner=\"Novak Djokovic\"/>"
			+ "<item year=\"2012\" winner=\"Roger Federer\" runner=\"Andy Murray\"/></Champions>";

	@Test
	public void readsTheFeedsItemsInOrderAndNothingFromAMissingOrBrokenDocument() throws Exception {
		try (FeedServer server = new FeedServer(Map.of("/data/feed.xml", FEED,
				"/data/broken.xml", "<Champions><item year=\"2012\" winner=\"A\" runner=\"B\"/><item"))) {
			ArrayList<HashMap<String, String>> items = WebXmlReader
					.parseChampionsData("http://www.slamdata.example/data/feed.xml");
			assertEquals(2, items.size());
			assertEquals("2013", items.get(0).get("year"));
			assertEquals("Andy Murray", items.get(0).get("winner"));
			assertEquals("Novak Djokovic", items.get(0).get("runner"));
			assertEquals("2012", items.get(1).get("year"));

			// Not in the map, so the server answers 404.
			assertTrue(WebXmlReader.parseChampionsData("http://www.slamdata.example/data/none.xml").isEmpty());
			assertTrue(WebXmlReader.parseChampionsData("http://www.slamdata.example/data/broken.xml").isEmpty());
		}
	}

	/** Holds each answer until the test lets it go, so a fetch on the UI thread would hang there. */
	private final CountDownLatch answer = new CountDownLatch(1);

	@Test
	public void eachListShowsItsBundledRowsAtOnceAndItsWebRowsBeforeThemOnceTheFeedAnswers()
			throws Exception {
		// Overriding get blocks the server's handler thread on the latch while put still fills the
		// map; after ten seconds the wait ends and the answer goes out anyway.
		Map<String, String> feeds = new HashMap<String, String>() {
			@Override
			public String get(Object path) {
				try {
					answer.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
				return super.get(path);
			}
		};
		List<Class<? extends Activity>> lists = List.of(WimbledonActivity.class, USOpenActivity.class,
				FrenchOpenActivity.class, AustralianOpenActivity.class, WimbledonListActivity.class,
				USOpenListActivity.class, FrenchOpenListActivity.class, AustralianOpenListActivity.class);
		for (Class<? extends Activity> type : lists) {
			// WimbledonListActivity becomes Wimbledon_women, then
			// /data/wimbledon_women_current.xml; WimbledonActivity becomes
			// /data/wimbledon_men_current.xml. ListActivity is replaced first, otherwise it would
			// turn into List_men.
			feeds.put("/data/" + type.getSimpleName().replace("ListActivity", "_women")
					.replace("Activity", "_men").toLowerCase() + "_current.xml", FEED);
		}
		try (FeedServer server = new FeedServer(feeds)) {
			List<ListAdapter> adapters = new ArrayList<ListAdapter>();
			for (Class<? extends Activity> type : lists) {
				Activity activity = Robolectric.buildActivity(type).setup().get();
				adapters.add(((ListView) activity.findViewById(android.R.id.list)).getAdapter());
				// Read before the latch opens, so these five rows can only be the bundled ones.
				assertEquals(type.getName(), 5, adapters.get(adapters.size() - 1).getCount());
			}
			answer.countDown();
			// 2013 and 2012 come from FEED and 2011 to 2007 from the bundled rows: two plus five
			// makes seven.
			String[] years = { "2013", "2012", "2011", "2010", "2009", "2008", "2007" };
			for (ListAdapter rows : adapters) {
				// Each list waits on its own, up to ten seconds.
				FeedServer.idleUntil(() -> rows.getCount() == 7);
				for (int i = 0; i < years.length; i++) {
					assertEquals(years[i], ((Map<?, ?>) rows.getItem(i)).get("year"));
				}
			}
		}
	}
}
