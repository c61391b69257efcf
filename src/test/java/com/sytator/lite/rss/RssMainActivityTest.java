package com.sytator.lite.rss;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sytator.lite.FeedServer;
import com.sytator.lite.R;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs RssMainActivity against a FeedServer serving one RSS document and checks the rows, then
 * against a port nothing listens on and checks the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class RssMainActivityTest {

	/**
	 * The channel title before the items and the media:title inside the first item must both be
	 * ignored, leaving two rows with titles First and Second.
	 */
	private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\""
			+ " xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Australian Open</title>"
			+ "<item><title>First</title><media:title>Not this</media:title>"
			+ "<pubDate>Sun, 29 Jan 2012 20:30:00 +1100</pubDate><description>Story one</description></item>"
			+ "<item><title>Second</title><pubDate>Sat, 28 Jan 2012 21:00:00 +1100</pubDate>"
			+ "<description>Story two</description></item></channel></rss>";

	@Test
	public void showsTheFeedsItemsInOrder() throws Exception {
		// The test relies on the feed URL's path being /Australian-Open; the server ignores the
		// host.
		try (FeedServer server = new FeedServer(Map.of("/Australian-Open", FEED))) {
			ListView list = Robolectric.buildActivity(RssMainActivity.class).setup().visible().get().getListView();
			// Waits for laid-out rows, not only the adapter count, since the rows' views are read
			// next.
			FeedServer.idleUntil(() -> list.getChildCount() == 2);
			assertEquals(2, list.getAdapter().getCount());
			String[][] rows = { { "First", "Sun, 29 Jan 2012 20:30:00 +1100", "Story one" },
					{ "Second", "Sat, 28 Jan 2012 21:00:00 +1100", "Story two" } };
			for (int i = 0; i < rows.length; i++) {
				View row = list.getChildAt(i);
				assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.title)).getText().toString());
				assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.pubdate)).getText().toString());
				assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.storybox)).getText().toString());
			}
		}
	}

	@Test
	public void showsTheEmptyTextWhenNoServerAnswers() throws Exception {
		int closedPort;
		// Opening and closing a socket yields a free port that nothing then listens on.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closedPort));
		try {
			RssMainActivity activity = Robolectric.buildActivity(RssMainActivity.class).setup().visible().get();
			// Read without idling: whether the fetch has failed yet or not, the adapter holds
			// nothing.
			assertEquals(0, activity.getListView().getAdapter().getCount());
			// ListActivity takes its empty view from the layout's android.R.id.empty.
			TextView empty = (TextView) activity.getListView().getEmptyView();
			assertEquals(View.VISIBLE, empty.getVisibility());
			assertEquals(activity.getString(R.string.no_list_data), empty.getText().toString());
		} finally {
			// Cleared so later tests in the same JVM don't route through the closed port.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
