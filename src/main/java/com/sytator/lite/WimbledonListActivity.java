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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WimbledonListActivity extends ListActivity {
	HashMap<String,String> hashMap;
	static ArrayList<HashMap<String,String>> list;	
	
	private ArrayAdapter<String> listAdapter;
	private static SharedPreferences preferences;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        
        // Must be set before collectListData, since the helpers call preferences.edit().
        preferences = getSharedPreferences("WimbledonLadiesPrefsFile",MODE_PRIVATE);

        collectListData();
        setupListAdapter();
    }
    
    private void setupListAdapter() {
    	
        // Keys year, winner and runner bind in order to text1, text2 and text3, so entries from
        // both sources must carry them.
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.list_row, new String[] {"year","winner","runner"},
                new int[] {R.id.text1,R.id.text2,R.id.text3});
        
        setListAdapter(adapter);
    }
    
    private void collectListData() {
    	initWimbledonWomenList(false);
    }
    
    /**
     * Fills list with the web data followed by the bundled XML data,
     * optionally saving each entry in the preference file.
     */
    
    public ArrayList<HashMap<String, String>> initWimbledonWomenList(boolean writeToPreference) {
    	
    	SharedPreferences.Editor editor = preferences.edit();
    	
		// Created before the web fetch because initDataFromWeb adds to it. Web rows come first,
		// bundled rows after.
		list = new ArrayList<HashMap<String, String>>();
		XmlResourceParser championsXml= getResources().getXml(R.layout.wimbledon_women);
		initDataFromWeb("http://www.tennis-data.example/data/wimbledon_women_current.xml", writeToPreference);  
		
		// -1 is no parser event, so the first pass skips the tag check and only advances the
		// parser.
		int eventTag = -1;							    	 
		String strNode = "";
		
		while (eventTag != XmlPullParser.END_DOCUMENT) { 
			if(eventTag == XmlPullParser.START_TAG) { 
				strNode = championsXml.getName(); 
				if(strNode.equals("item")) {
					hashMap=new HashMap<String,String>();
					hashMap.put("year",championsXml.getAttributeValue(null, "year"));
					hashMap.put("winner",championsXml.getAttributeValue(null, "winner"));
					hashMap.put("runner",championsXml.getAttributeValue(null, "runner"));
					list.add(hashMap);
					
					if(writeToPreference){				
						// Saved as year to winner#runner, e.g. 1995, A, B gives "A#B". A missing
						// attribute becomes the text null. The web writes come when their fetch ends,
						// after these, so a year found in both sources ends up with the web value.
						editor.putString(championsXml.getAttributeValue(null, "year"), 
								championsXml.getAttributeValue(null, "winner")+"#"+championsXml.getAttributeValue(null, "runner"));	
						editor.commit();
					}
				}  	  	 
			}
			try {
				eventTag = championsXml.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace(); 
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		championsXml.close();
		return list;
    }
    
    /**
	 * Method queries web for current champions data & populates ArrayList list
	 * 
	 */
	
	private void initDataFromWeb(final String url, final boolean update){
		final SharedPreferences.Editor editor = preferences.edit();	
		
		// The fetch runs off the UI thread. Once it ends, its rows go in front of this list's
		// bundled rows on the UI thread, and the adapter is told.
		final ArrayList<HashMap<String, String>> rows = list;
		new Thread(new Runnable() {
			public void run() {
				try {
					final ArrayList<HashMap<String,String>> data = WebXmlReader.parseChampionsData(url);
					if(data != null && !data.isEmpty()){
						runOnUiThread(new Runnable() {
							public void run() {
								for(int i=0;i<data.size();i++){
									HashMap<String, String> wdata = data.get(i);
									rows.add(i, wdata);	
									if(update){
										// One commit per entry, so entries already written stay saved if a
										// later one throws.
										editor.putString(wdata.get("year"), wdata.get("winner")+"#"+wdata.get("runner"));	
										editor.commit();
									}
								}
								((SimpleAdapter) getListAdapter()).notifyDataSetChanged();
							}
						});
					} 
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Fetches the web entry for the given year and saves it in the preference file
	 * 
	 */
	
	private HashMap<String, String> getDataFromWeb(String url, String entry){
		SharedPreferences.Editor editor = preferences.edit();
		
		HashMap<String, String> datahash = new HashMap<String, String>();
		ArrayList<HashMap<String,String>> data = null;			
	 	try {
			data = WebXmlReader.parseChampionsData(url);
			if(data != null && !data.isEmpty()){
				for(int i=0;i<data.size();i++){
					HashMap<String, String> wdata = data.get(i);
					// Years compare ignoring case, and a null year never matches. Duplicate years
					// leave the last match in the result. The map stays empty when nothing matches
					// or the fetch fails.
					if(entry.equalsIgnoreCase(wdata.get("year"))){
						datahash.put("year",wdata.get("year"));
						datahash.put("winner",wdata.get("winner")); 
						datahash.put("runner",wdata.get("runner"));	
						
						editor.putString(wdata.get("year"), wdata.get("winner")+"#"+wdata.get("runner"));	
						editor.commit();
					} 
				}
			} 
		} catch(Exception e){
			e.printStackTrace();
		}
	 	return datahash;
	}
	
	
}
