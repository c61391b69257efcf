/*
 * Builds an empty list backed by a SimpleAdapter, then fetches and parses the feed on a background
 * thread and hands the finished list to the UI thread, which appends it and notifies the adapter.
 * parseFeed runs a namespace-aware SAX parser with RssHandler, which collects one map per item,
 * and turns any exception into an empty list. The shared items list is only touched on the UI
 * thread, after the adapter already wraps it.
 */
package com.sytator.lite.rss;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.sytator.lite.Constants;
import com.sytator.lite.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * News feed screen: one row per item of the Australian Open RSS feed, with its title, date and
 * story, in feed order. When the feed can't be read the list is empty and the empty view says so.
 */
public class RssMainActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById and setListAdapter: ListActivity takes its ListView and
		// empty view from this layout.
		setContentView(R.layout.rss_list_view);
		setTitle(R.string.rss_aus_title);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView2);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		// Keys and view ids pair by position: title to R.id.title, pubDate to R.id.pubdate,
		// description to R.id.storybox. An item missing a key shows empty text in that view, since
		// SimpleAdapter binds a null value as an empty string.
		final SimpleAdapter adapter = new SimpleAdapter(this, items,
				R.layout.rss_list_row, new String[] { "title", "pubDate", "description" },
				new int[] { R.id.title, R.id.pubdate, R.id.storybox });
		setListAdapter(adapter);

		// The feed is read off the UI thread; its items are shown once it ends.
		new Thread(new Runnable() {
			public void run() {
				// Network on the main thread would throw NetworkOnMainThreadException, so the
				// fetch stays here.
				final ArrayList<HashMap<String, String>> feed = parseFeed(Constants.AUS_OPEN_FEED_URL);
				runOnUiThread(new Runnable() {
					public void run() {
						// The adapter reads items on the UI thread, so it grows only here, and
						// notifyDataSetChanged makes the list redraw.
						items.addAll(feed);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	/**
	 * Returns the feed's items, or an empty list when fetching or parsing the URL throws.
	 */
	private ArrayList<HashMap<String, String>> parseFeed(String feedUrl) {
		// Starts empty so every failure path returns an empty list, never null.
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// RssHandler matches localName, which only a namespace-aware parser fills in.
			spf.setNamespaceAware(true);
			XMLReader xr = spf.newSAXParser().getXMLReader();
			// do not resolve external entities, where the parser allows it
			try {
				// An unrecognised or unsupported feature throws a SAXException subclass, so
				// parsing goes on with the parser's defaults.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			RssHandler handler = new RssHandler();
			xr.setContentHandler(handler);
			InputStream stream = new URL(feedUrl).openStream();
			try {
				// The finally closes the stream even when parsing throws; that exception then
				// reaches the outer catch.
				xr.parse(new InputSource(stream));
			} finally {
				stream.close();
			}
			// Reached only after a complete parse, so a document broken midway gives no items
			// rather than the ones before the break.
			items = handler.items;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Turns each RSS 2.0 <item> into a map of its title, pubDate and description. Elements of
	 * other namespaces (media:title and the like) are skipped.
	 */
	private static class RssHandler extends DefaultHandler {

		/**
		 * Completed items, in document order.
		 */
		private final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		/**
		 * The item being filled; null outside an item, which is how channel-level elements are
		 * ignored.
		 */
		private HashMap<String, String> item;
		/**
		 * Text of the current element; characters may arrive in several calls, so it is appended.
		 */
		private final StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
			if (localName.equals("item")) {
				item = new HashMap<String, String>();
			}
			// Reset at every start tag, so in <title>First</title> the text at its end tag is just
			// "First".
			text.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String namespaceURI, String localName, String qName) {
			// Skips the channel's <title>Australian Open</title> (no item open) and
			// <media:title>Not this</media:title> (non-empty namespace URI), so neither overwrites
			// the item's title "First".
			if (item == null || namespaceURI.length() > 0) {
				return;
			}
			if (localName.equals("item")) {
				items.add(item);
				item = null;
			} else if (localName.equals("title") || localName.equals("pubDate")
					|| localName.equals("description")) {
				// A repeated element inside one item overwrites the earlier value: the last one
				// wins.
				item.put(localName, text.toString().trim());
			}
		}
	}
}
