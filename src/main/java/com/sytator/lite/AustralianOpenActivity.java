/*
 * Builds and shows a list of year, winner and runner rows for the men's draw from two sources: a
 * bundled XML resource and a web endpoint. onCreate opens a private SharedPreferences file and
 * calls initAustralianOpenMenList, which starts the web fetch and then parses the bundled XML into
 * the static list. setupListAdapter then binds that list to the screen. The web rows arrive later
 * on the UI thread, go in front of the bundled rows, and the adapter is told. When refreshPrefs is
 * true, each row is also saved under its year as "winner#runner".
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

public class AustralianOpenActivity extends ListActivity {

	/**
	 * Holds the map most recently built by the parse loop; each item gets a new map, so rows
	 * already in the list are not overwritten.
	 */
	HashMap<String, String> hashMap;

	/**
	 * Static, so every instance of this activity shares one list, and each call to
	 * initAustralianOpenMenList replaces it.
	 */
	static ArrayList<HashMap<String, String>> list;

	private ArrayAdapter<String> listAdapter;
	private static SharedPreferences preferences;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		// Must be set before collectListData, because every load path edits these preferences.
		preferences = getSharedPreferences(Constants.AUSTRALIANOPEN_MEN_PREF_FILE, MODE_PRIVATE);
		collectListData();

		// Runs on the UI thread, which is still busy here, so the posted web callback cannot run
		// before the adapter exists and getListAdapter returns it.
		setupListAdapter();
	}

	private void setupListAdapter() {

		// The keys and view ids pair by position: "year" goes to text1, "winner" to text2 and
		// "runner" to text3.
		SimpleAdapter adapter = new SimpleAdapter(
				AustralianOpenActivity.this, list, R.layout.list_row,
					new String[] { "year", "winner", "runner" }, new int[] {
						R.id.text1, R.id.text2, R.id.text3 });

		setListAdapter(adapter);
	}

	private void collectListData() {
		// Passes false, so the opening load only fills the list and writes nothing to preferences.
		initAustralianOpenMenList(false);
	}

	/**
	 * Returns the same list it stores in the static field; that list grows later when the web rows
	 * are inserted.
	 */
	public ArrayList<HashMap<String,String>> initAustralianOpenMenList(boolean refreshPrefs) {
		
		SharedPreferences.Editor editor = preferences.edit();
		
		// Must exist before initDataFromWeb, which adds to it. That is why web rows precede
		// bundled rows.
		list = new ArrayList<HashMap<String,String>>();
		XmlResourceParser xml = getResources().getXml(R.layout.australianopen_men);
		
		initDataFromWeb(Constants.AUSTRALIANOPEN_MEN_WEB_URL, refreshPrefs);
		
		// -1 matches no parser event, so the first pass skips the tag check and only advances to
		// the first real event.
		int eventType = -1;

		// Loop through the xml file until there are no more events to parse.
		while (eventType != xml.END_DOCUMENT) {

			if (eventType == xml.START_TAG) {
				// Only item start tags make rows, and each of the three values comes from the
				// attribute of the same name.
				if (xml.getName().equals("item")) {
					hashMap = new HashMap<String,String>();

					hashMap.put("year", xml.getAttributeValue(null, "year"));
					hashMap.put("winner", xml.getAttributeValue(null, "winner"));
					hashMap.put("runner", xml.getAttributeValue(null, "runner"));
	
					list.add(hashMap);
					
					if (refreshPrefs) {
						// Example: year "2000", winner "A" and runner "B" are stored under key
						// "2000" as "A#B"; a later row with the same year replaces that value.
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
		return list;
		
	}
	

	/**
	 * Returns at once; the fetch and every change to the list happen later.
	 */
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
									// Inserting at i keeps the web order: web [w0, w1] before
									// bundled [b0, b1] gives [w0, w1, b0, b1].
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
					// A failed fetch only prints its trace, and the list keeps just the bundled
					// rows.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Fetches on the calling thread and returns the row whose year matches, ignoring case, saving
	 * it as "winner#runner". If several rows match, each is saved and the last is returned; no
	 * match, or an empty, null or thrown result, returns an empty map.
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
