/*
 * Builds and shows the list of year, winner and runner rows for the men's French Open draw. It
 * merges rows from the bundled frenchopen_men resource with rows fetched from the web. onCreate
 * opens the preferences file and calls initFrenchOpenMenList, which starts the background fetch
 * and parses the XML into the static list. setupListAdapter then binds that list. The fetched rows
 * are later inserted ahead of the bundled ones on the UI thread, and the adapter is notified.
 * refreshPrefs decides whether rows are also saved as year to "winner#runner".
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

public class FrenchOpenActivity extends ListActivity {

	HashMap<String, String> hashMap;

	/**
	 * Static, so all instances share one list, and each load replaces it.
	 */
	static ArrayList<HashMap<String, String>> list;

	private ArrayAdapter<String> listAdapter;
	private static SharedPreferences preferences;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		// Must be assigned before collectListData, since every load path edits this file.
		preferences = getSharedPreferences(Constants.FRENCHOPEN_MEN_PREF_FILE, MODE_PRIVATE);
		collectListData();

		// The UI thread is still in onCreate here, so the posted web callback runs only after the
		// adapter has been set.
		setupListAdapter();
	}

	private void setupListAdapter() {

		SimpleAdapter adapter = new SimpleAdapter(
				FrenchOpenActivity.this, list, R.layout.list_row,
					new String[] { "year", "winner", "runner" }, new int[] {
						R.id.text1, R.id.text2, R.id.text3 });

		setListAdapter(adapter);
	}

	private void collectListData() {
		// false keeps the opening load from writing any preferences.
		initFrenchOpenMenList(false);
	}

	/**
	 * Returns the same list held in the static field, which gains the web rows once the fetch
	 * finishes.
	 */
	public ArrayList<HashMap<String,String>> initFrenchOpenMenList(boolean refreshPrefs) {
		
		SharedPreferences.Editor editor = preferences.edit();
		
		// Must come before initDataFromWeb, which adds web rows to this list.
		list = new ArrayList<HashMap<String,String>>();
		XmlResourceParser xml = getResources().getXml(R.layout.frenchopen_men);
		
		initDataFromWeb(Constants.FRENCHOPEN_MEN_WEB_URL,refreshPrefs);
		
		// -1 is no parser event, so the first loop pass only advances the parser.
		int eventType = -1;

		// Loop through the xml file until there are no more events to parse.
		while (eventType != xml.END_DOCUMENT) {

			if (eventType == xml.START_TAG) {
				// Only item start tags become rows; year, winner and runner are read from
				// attributes of those names.
				if (xml.getName().equals("item")) {
					// Prints the same fixed line to standard output once for each item.
					System.out.println("INside xml strNode ...[");
					hashMap = new HashMap<String,String>();

					hashMap.put("year", xml.getAttributeValue(null, "year"));
					hashMap.put("winner", xml.getAttributeValue(null, "winner"));
					hashMap.put("runner", xml.getAttributeValue(null, "runner"));
	
					list.add(hashMap);

					if (refreshPrefs) {
						// For example, year "1990", winner "A" and runner "B" are stored as key
						// "1990" with value "A#B".
						editor.putString(xml.getAttributeValue(null, "year"), xml
								.getAttributeValue(null, "winner")
								+ "#" + xml.getAttributeValue(null, "runner"));
						// Committing inside the loop writes each row before the next one is
						// parsed.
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
									// Index i keeps the web order and puts those rows ahead of the
									// bundled ones: [w0, w1] plus [b0] gives [w0, w1, b0].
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
					// Any failure only prints the trace, and the bundled rows stay as they are.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Blocks on the fetch and returns the row whose year matches, ignoring case, saving it as
	 * "winner#runner". If several rows match, each is saved and the last is returned; if none
	 * matches or the fetch fails, the map is empty.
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
