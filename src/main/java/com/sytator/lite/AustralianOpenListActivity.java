/*
 * Builds and shows the list of year, winner and runner rows for the women's draw. The rows come
 * from the bundled australianopen_women resource and from a web endpoint. The flow matches the
 * men's screen: preferences come first, then initAustralianOpenWomenList starts the fetch and
 * parses the XML into the static list, and then the adapter is bound. The web rows are inserted at
 * the front later on the UI thread. refreshPrefs chooses whether rows are also saved to the ladies
 * preference file.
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

public class AustralianOpenListActivity extends ListActivity {

	HashMap<String, String> hashMap;

	/**
	 * One static list shared by all instances; each call to initAustralianOpenWomenList replaces
	 * it with a new list.
	 */
	static ArrayList<HashMap<String, String>> list;

	private ArrayAdapter<String> listAdapter;
	private static SharedPreferences preferences;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		// Needed before collectListData, because every load path opens an editor on this field.
		preferences = getSharedPreferences(Constants.AUSTRALIANOPEN_LADIES_PREF_FILE, MODE_PRIVATE);
		collectListData();

		// The web callback is posted to the UI thread, which is still inside onCreate, so the
		// adapter is set before that callback reads it.
		setupListAdapter();
	}

	private void setupListAdapter() {

		SimpleAdapter adapter = new SimpleAdapter(
				AustralianOpenListActivity.this, list, R.layout.list_row,
					new String[] { "year", "winner", "runner" }, new int[] {
						R.id.text1, R.id.text2, R.id.text3 });

		setListAdapter(adapter);
	}

	private void collectListData() {
		// Passes false, so opening the screen saves nothing to preferences.
		initAustralianOpenWomenList(false);
	}

	public ArrayList<HashMap<String,String>> initAustralianOpenWomenList(boolean refreshPrefs) {
		
		SharedPreferences.Editor editor = preferences.edit();
		
		// Created before initDataFromWeb, because the web thread captures this exact list to
		// insert into.
		list = new ArrayList<HashMap<String,String>>();
		XmlResourceParser xml = getResources().getXml(R.layout.australianopen_women);
		
		initDataFromWeb(Constants.AUSTRALIANOPEN_LADIES_WEB_URL, refreshPrefs);
		
		// Starts outside the range of parser events, so the first pass only advances.
		int eventType = -1;

		// Loop through the xml file until there are no more events to parse.
		while (eventType != xml.END_DOCUMENT) {

			if (eventType == xml.START_TAG) {
				// Only item start tags make rows; a missing attribute stores null for its key.
				if (xml.getName().equals("item")) {
					hashMap = new HashMap<String,String>();

					hashMap.put("year", xml.getAttributeValue(null, "year"));
					hashMap.put("winner", xml.getAttributeValue(null, "winner"));
					hashMap.put("runner", xml.getAttributeValue(null, "runner"));
	
					list.add(hashMap);
					
					if (refreshPrefs) {
						// Saves the row under its year as winner, "#" and runner; the same year
						// written twice keeps the later value.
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
		
		xml.close();
		// The caller gets the live list, and pending web rows will still be inserted into it.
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
									// Adding at index i puts the web rows ahead of the bundled
									// ones in their own order, for example 2 web rows land at 0
									// and 1.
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
					// On failure the screen keeps the bundled rows only.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Blocks the caller on the fetch and returns a copy of the row whose year matches, ignoring
	 * case, also saving it as "winner#runner". With several matches the last one is returned; with
	 * no match or a failure the map is empty.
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
