/*
 * Builds and shows the list of year, winner and runner rows for the women's French Open draw. It
 * combines the bundled frenchopen_women resource with rows fetched from the web. onCreate sets the
 * ladies preferences file, then initFrenchOpenWomenList starts the fetch and parses the XML into
 * the static list, and then setupListAdapter binds it. When the fetch finishes, its rows go to the
 * front of that list on the UI thread and the adapter is notified. When refreshPrefs is true, each
 * row is also written to preferences keyed by year.
 */
package com.sytator.lite;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

public class FrenchOpenListActivity extends ListActivity {

	HashMap<String, String> hashMap;

	/**
	 * A single static list serves every instance, and each call to initFrenchOpenWomenList
	 * replaces it.
	 */
	static ArrayList<HashMap<String, String>> list;

	private ArrayAdapter<String> listAdapter;
	private static SharedPreferences preferences;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		// Set first, because the list loaders open editors on this field.
		preferences = getSharedPreferences(Constants.FRENCHOPEN_LADIES_PREF_FILE, MODE_PRIVATE);
		collectListData();

		// The web rows are posted to the UI thread, which is still running onCreate, so the
		// adapter is in place before they arrive.
		setupListAdapter();
	}

	private void setupListAdapter() {
		// Columns pair by position: year goes to text1, winner to text2 and runner to text3.
		SimpleAdapter adapter = new SimpleAdapter(
				FrenchOpenListActivity.this, list, R.layout.list_row,
					new String[] { "year", "winner", "runner" }, new int[] {
						R.id.text1, R.id.text2, R.id.text3 });
		setListAdapter(adapter);
	}

	private void collectListData() {
		// false means this opening load never touches preferences.
		initFrenchOpenWomenList(false);
	}

	/**
	 * The returned list is the live static list, so it changes later when the web rows are
	 * inserted.
	 */
	public ArrayList<HashMap<String,String>> initFrenchOpenWomenList(boolean refreshPrefs) {
		
		SharedPreferences.Editor editor = preferences.edit();
		
		// Created before initDataFromWeb so the web rows can be added.
		list = new ArrayList<HashMap<String,String>>();
		XmlResourceParser xml = getResources().getXml(R.layout.frenchopen_women);
		
		initDataFromWeb(Constants.FRENCHOPEN_LADIES_WEB_URL, refreshPrefs);
	

		// -1 is outside the parser's event codes, so the first pass just moves to the first event.
		int eventType = -1;

		// Loop through the xml file until there are no more events to parse.
		while (eventType != xml.END_DOCUMENT) {

			if (eventType == xml.START_TAG) {
				// Only item start tags produce rows, and a missing attribute becomes a null value.
				if (xml.getName().equals("item")) {
					System.out.println("INside xml strNode ...[");
					hashMap = new HashMap<String,String>();

					hashMap.put("year", xml.getAttributeValue(null, "year"));
					hashMap.put("winner", xml.getAttributeValue(null, "winner"));
					hashMap.put("runner", xml.getAttributeValue(null, "runner"));
	
					list.add(hashMap);

					if (refreshPrefs) {
						// Stores winner, "#" and runner under the year; a repeated year keeps the
						// last value written.
						editor.putString(xml.getAttributeValue(null, "year"), xml
								.getAttributeValue(null, "winner")
								+ "#" + xml.getAttributeValue(null, "runner"));
						editor.commit();
					}
				}
			}

			// Move on to the next xml event.
			try {
				eventType = xml.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Closes the resource parser after the document end has been reached.
		xml.close();
		return list;
		
	}
	

	private void initDataFromWeb(final String endpoint, final boolean refreshPrefs) {

		final SharedPreferences.Editor editor = preferences.edit();
		// The fetch runs off the UI thread. Once it ends, its rows go in front of this list's
		// bundled rows on the UI thread, and the adapter is told.
		final ArrayList<HashMap<String, String>> rows = list;
		new Thread(new Runnable() {
			public void run() {
				try {
					final ArrayList<HashMap<String, String>> webList = WebXmlReader.parseChampionsData(endpoint);
					if (webList != null && !webList.isEmpty()) {
						runOnUiThread(new Runnable() {
							public void run() {
								for (int i = 0; i < webList.size(); i++) {
									HashMap<String, String> hashMap = webList.get(i);
									// Adding at i keeps the web order ahead of the bundled rows,
									// so three fetched rows fill indexes 0 to 2.
									rows.add(i, hashMap);
									if (refreshPrefs) {
										editor.putString(hashMap.get("year"), hashMap.get("winner") + "#" + hashMap.get("runner"));
										editor.commit();
									}
								}
								((SimpleAdapter) getListAdapter()).notifyDataSetChanged();
							}
						});
					}
				} catch (Exception e) {
					// On failure only the trace is printed, and the list keeps the bundled rows.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Fetches on the caller's thread and returns the row whose year matches, ignoring case, saving
	 * it to preferences as "winner#runner". With several matches the last one wins; with no match,
	 * or an empty, null or failed fetch, the result is an empty map.
	 */
	private HashMap<String, String> getDataFromWeb(String endpoint, String year) {

		SharedPreferences.Editor editor = preferences.edit();
		HashMap<String, String> selectedHash = new HashMap<String, String>();
		
		try {
			ArrayList<HashMap<String, String>> webList = WebXmlReader.parseChampionsData(endpoint);
			if (webList != null && !webList.isEmpty()) {
				for (int i = 0; i < webList.size(); i ++) {
					HashMap<String, String> hashMap = webList.get(i);
					if (year.equalsIgnoreCase(hashMap.get("year"))) {
						selectedHash.put("year", hashMap.get("year"));
						selectedHash.put("winner", hashMap.get("winner"));
						selectedHash.put("runner", hashMap.get("runner"));
						editor.putString(hashMap.get("year"), hashMap.get("winner") + "#" + hashMap.get("runner"));
						editor.commit();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return selectedHash;
	}
}
