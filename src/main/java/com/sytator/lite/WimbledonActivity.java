package com.sytator.lite;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Shows one row per year from the web feed and the wimbledon_men resource, with year, winner and
 * runner columns.
 */
public class WimbledonActivity extends ListActivity {
	
	HashMap<String,String> hashMap;
	static ArrayList<HashMap<String,String>> list;
	private ArrayAdapter<String> listAdapter;
	private static SharedPreferences preferences;
	private static String[] wimbledonArray = {};
	
	private TextView t1;
	private String MY_BANNER_UNIT_ID = "YOUR_BANNER_UNIT_ID";

	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view);
        
                   
        // Must be assigned before collectListData, because the helpers below call
        // preferences.edit().
        preferences = getSharedPreferences("WimbledonMenPrefsFile",MODE_PRIVATE);
        collectListData();
        setupListAdapter();
    } 
        
     
    private void setupListAdapter() {
    	
        // Rows from both sources need the keys year, winner and runner, which map in order to
        // text1, text2 and text3.
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.list_row, new String[] {"year","winner","runner"},
                new int[] {R.id.text1,R.id.text2,R.id.text3});
        
        setListAdapter(adapter);
    }
    
    private void collectListData() {
    	initWimbledonMenList(false);
    }
    
    /**
     * Fills list with the web data followed by the bundled XML data,
     * optionally saving each entry in the preference file.
     */
    
    public ArrayList<HashMap<String, String>> initWimbledonMenList(boolean writeToPreference) {
    	
    	SharedPreferences.Editor editor = preferences.edit();
       
    	// Must be a new list before initDataFromWeb runs, since that method adds to it. Web
    	// rows therefore precede bundled rows.
    	list = new ArrayList<HashMap<String, String>>();
    	XmlResourceParser championsXml= getResources().getXml(R.layout.wimbledon_men);
    	initDataFromWeb("http://www.tennis-data.example/data/wimbledon_men_current.xml", writeToPreference);  
    	
    	// No event type equals -1, so the loop is entered and the first pass just calls next().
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
    					// Key is the year, value is winner#runner, e.g. 2003, A, B stores "A#B",
    					// and a missing attribute is stored as the text null. The web entries are
    					// written when their fetch ends, after these, so a year in both keeps the web value.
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
										// Each entry is committed separately, so earlier entries survive
										// an exception later in the loop.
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
					// Case-insensitive year match, and a null year never matches. With duplicate
					// years the last match wins. When nothing matches or the fetch fails, the
					// returned map is empty.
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
