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

public class USOpenListActivity extends ListActivity {
	HashMap<String,String> hashMap;
	static ArrayList<HashMap<String,String>> list;	

	private ArrayAdapter<String> listAdapter;
	private static SharedPreferences preferences;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
       
        // Must be assigned before collectListData, since every helper calls preferences.edit().
        preferences = getSharedPreferences("USOpenLadiesPrefsFile",MODE_PRIVATE);

        collectListData();
        setupListAdapter();
    }
    
    private void setupListAdapter() {
    	
        // Columns bind by position to text1, text2 and text3, so rows from the web feed and the
        // bundled XML must both use the keys year, winner and runner.
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.list_row, new String[] {"year","winner","runner"},
                new int[] {R.id.text1,R.id.text2,R.id.text3});
        
        setListAdapter(adapter);
    }
    
    private void collectListData() {
    	initUSOpenWomenList(false);
    }
   
    
    /**
     * Fills list with the web data followed by the bundled XML data,
     * optionally saving each entry in the preference file.
     */
    
    public ArrayList<HashMap<String, String>> initUSOpenWomenList(boolean writeToPreference) {
    	
    	SharedPreferences.Editor editor = preferences.edit();		
    	
    	// Replaced before the web fetch because initDataFromWeb adds to it, so web rows come
    	// first and bundled rows follow.
    	list = new ArrayList<HashMap<String, String>>();
		XmlResourceParser championsXml= getResources().getXml(R.layout.usopen_women);
    	initDataFromWeb("http://www.tennis-data.example/data/usopen_women_current.xml", writeToPreference);  
		
    	// -1 matches no parser event, so the first pass only advances the parser.
    	int eventTag = -1;							    	 
    	String strNode = "";
		while (eventTag != XmlPullParser.END_DOCUMENT) { 
	    	 if(eventTag == XmlPullParser.START_TAG) { 
				strNode = championsXml.getName();
	    	    if(strNode.equals("item")){
	    	    	 hashMap=new HashMap<String,String>();
	    	    	 hashMap.put("year",championsXml.getAttributeValue(null, "year"));
	    	    	 hashMap.put("winner",championsXml.getAttributeValue(null, "winner"));
	    	    	 hashMap.put("runner",championsXml.getAttributeValue(null, "runner"));
	    	    	 list.add(hashMap);	 
	    	    	 
	    	    	 if(writeToPreference){
						// Stored as year to winner#runner, e.g. 1999, A, B gives "A#B". A missing
						// attribute becomes the text null. Web entries are written when their fetch
						// ends, after these, so for a year in both sources the web value remains.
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
										// Committed per entry, so entries written before an exception stay
										// saved.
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
					// The year match ignores case, and a null year never matches. If several
					// entries share the year, the last one fills the result. An empty map comes
					// back when none match or the fetch fails.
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
