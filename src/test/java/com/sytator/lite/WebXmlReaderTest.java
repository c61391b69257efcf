package com.sytator.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebXmlReaderTest {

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

			assertTrue(WebXmlReader.parseChampionsData("http://www.slamdata.example/data/none.xml").isEmpty());
			assertTrue(WebXmlReader.parseChampionsData("http://www.slamdata.example/data/broken.xml").isEmpty());
		}
	}

	@Test
	public void aListShowsItsWebRowsBeforeItsBundledRows() throws Exception {
		try (FeedServer server = new FeedServer(Map.of("/data/wimbledon_men_current.xml", FEED))) {
			Activity activity = Robolectric.buildActivity(WimbledonActivity.class).setup().get();
			ListAdapter rows = ((ListView) activity.findViewById(android.R.id.list)).getAdapter();
			assertEquals(7, rows.getCount());
			String[] years = { "2013", "2012", "2011", "2010", "2009", "2008", "2007" };
			for (int i = 0; i < years.length; i++) {
				assertEquals(years[i], ((Map<?, ?>) rows.getItem(i)).get("year"));
			}
		}
	}
}
