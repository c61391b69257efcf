package com.sytator.lite;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * US Open men's champions list, filled from a web feed followed by a bundled XML resource.
 */
public class USOpenActivity extends ListActivity {
	private ArrayAdapter<String> listAdapter;
	/**
	 * Static and shared across instances; each call to initUSOpenMenList replaces it.
	 */
	static ArrayList<HashMap<String, String>> list;
	HashMap<String, String> hashMap;
	private static SharedPreferences preferences;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);
		// Must be set before collectListData, because loading calls preferences.edit().
		preferences = getSharedPreferences("USOpenMenPrefsFile",
				MODE_PRIVATE);
		collectListData();
		setupListAdapter();
	}
	
	private void setupListAdapter() {
        // Now create simple adapter of our custom layout resource with all views
        SimpleAdapter adapter = new SimpleAdapter(this,list,R.layout.list_row,
        							new String[] {"year","winner","runner"},
        							new int[] {R.id.text1,R.id.text2, R.id.text3});

        // Apply this adapter to the ListView
        setListAdapter(adapter);
	}

	private void collectListData() {
		list=initUSOpenMenList(false);
	}
	
	public ArrayList<HashMap<String, String>> initUSOpenMenList(boolean updatePref) {
		
		Editor editor = preferences.edit();
		// Created before initDataFromWeb, which adds to it. Web entries come first and bundled
		// ones after, so a year can appear twice.
		list = new ArrayList<HashMap<String, String>>();
		XmlResourceParser xpp = this.getResources().getXml(R.layout.usopen_men);
		
		String url = "http://www.champions-feed.example/data/usopen_men_current.xml";
		// Failures here are caught inside the call, so the bundled data still loads.
		initDataFromWeb(url,updatePref);
		
		// Starts at -1 so the loop is entered and nothing is handled until the first next().
		int eventType = -1;
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			if (eventType == XmlResourceParser.START_TAG) {
				if (xpp.getName().equals("item")) {
					hashMap = new HashMap<String,String>();
					hashMap.put("year", xpp.getAttributeValue(null, "year"));
					hashMap.put("winner", xpp.getAttributeValue(null, "winner"));
					hashMap.put("runner", xpp.getAttributeValue(null, "runner"));
					list.add(hashMap);
					if (updatePref) { 
					// The key is the year and the value is "winner#runner", e.g. "1990" maps to
					// "A#B". A later entry with the same year overwrites an earlier one.
					editor.putString(xpp.getAttributeValue(null, "year"),
							xpp.getAttributeValue(null, "winner")+"#"+
							xpp.getAttributeValue(null, "runner"));
					editor.commit(); //storing the data in shared preference SharedFile
					}
				}
			}
			try {
				// If next() throws, the error is printed and eventType keeps its previous value.
				eventType = xpp.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		xpp.close();
		return list;
	}
	
	private void initDataFromWeb(final String url, final boolean update) {
		final Editor editor = preferences.edit();
		// The fetch runs off the UI thread. Once it ends, its rows go in front of this list's
		// bundled rows on the UI thread, and the adapter is told.
		final ArrayList<HashMap<String, String>> rows = list;
		new Thread(new Runnable() {
			public void run() {
				try {
					final ArrayList<HashMap<String, String>> webList = WebXmlReader.parseChampionsData(url);
					// A null or empty result adds nothing.
					if (null != webList && !webList.isEmpty()) {
						runOnUiThread(new Runnable() {
							public void run() {
								for (int x = 0; x < webList.size(); x++) {
									HashMap<String, String> hMap = webList.get(x);
									rows.add(x, hMap);
									if(update) {
										editor.putString(hMap.get("year"),
												hMap.get("winner")+"#"+
												hMap.get("runner"));
										editor.commit(); //storing the data in shared preference SharedFile
									}
								}
								((SimpleAdapter) getListAdapter()).notifyDataSetChanged();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Returns the entry for one year, or an empty map if there is no match or the fetch fails. A
	 * null year throws inside the try and also gives an empty map.
	 */
	private HashMap<String, String> getDataFromWeb(String url, String year) {
		Editor editor = preferences.edit();
		HashMap<String, String> webMap = new HashMap<String, String>();
		String year_data = year;
		try {
			ArrayList<HashMap<String, String>> webList = WebXmlReader.parseChampionsData(url);
			if (null != webList && !webList.isEmpty()) {
				for (int x = 0; x < webList.size(); x++) {
					HashMap<String, String> hMap = webList.get(x);
					// Every match is stored, so the last match wins in both the map and the
					// preferences.
					if (year_data.equalsIgnoreCase(hMap.get("year"))) {
						webMap.put("year", hMap.get("year"));
						webMap.put("winner", hMap.get("winner"));
						webMap.put("runner", hMap.get("runner"));

						//storing the data in shared preference SharedFile
						editor.putString(hMap.get("year"),
								hMap.get("winner")+"#"+
								hMap.get("runner"));
						editor.commit(); 
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return webMap;
	}
}
