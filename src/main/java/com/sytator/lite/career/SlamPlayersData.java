package com.sytator.lite.career;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.sytator.lite.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

/*
 * Singleton class that holds all the data loaded from xml file/or from web via URL.
 */
public class SlamPlayersData {
	/**
	 * One lazily built instance per list. The lists themselves are static fields, so each getter
	 * returns the same list whichever instance it is called on.
	 */
	private static SlamPlayersData dataInstanceMen = null;
	private static SlamPlayersData dataInstanceLadies = null;
	private static ArrayList<HashMap<String, String>> hashListMen = new ArrayList<HashMap<String, String>>();
	private static ArrayList<HashMap<String, String>> hashListLadies = new ArrayList<HashMap<String, String>>();
    private HashMap<String, String> hashMap; 
	// XML file to load data
	private static int xmlId = R.layout.career_slam_men_stats_lite;
	
	 //Constructor not accessible outside this class, use getInstance() method below
	private SlamPlayersData() {
		
	}
	
	/**
	 * The list is loaded once per process. Later calls return the cached instance without fetching
	 * again, even if the first load came from the fallback resource.
	 */
	public static SlamPlayersData getInstance(Context c) {
		if (dataInstanceMen == null) {
			dataInstanceMen = new SlamPlayersData();
		    // The URL is tried first, and the resource id is the fallback. The resource must use
		    // the same item/attribute layout as the web document.
		    hashListMen = dataInstanceMen.parseSlamStatsFromWeb(c, "http://stats.example/data/career_slam_men_stats_lite.xml", R.layout.career_slam_men_stats_lite);
		}
		return dataInstanceMen;
	}
	
	
	public static SlamPlayersData getLadiesInstance(Context c) {
		if (dataInstanceLadies == null) {
			dataInstanceLadies = new SlamPlayersData();
			hashListLadies = dataInstanceLadies.parseSlamStatsFromWeb(c, "http://stats.example/data/career_slam_women_stats_lite.xml", R.layout.career_slam_women_stats_lite);
		}
		return dataInstanceLadies;
	}
	
	/**
	 * Will try to parse slam stats data dynamically from the network (web) using URL object
	 * If exception is caught, then it will try and parse locally from the device.
	 * @param ctx
	 * @param url
	 * @param xmlId
	 * @return list of HashMaps
	 */
	private ArrayList<HashMap<String, String>> parseSlamStatsFromWeb(Context ctx, String url, int xmlId) {
		ArrayList<HashMap<String, String>> hashList=new ArrayList<HashMap<String, String>>();
		
		try {  
			URL xmlURL = new URL(url);
			System.out.println("reading from url" + url);
			    
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// CareerSlamXmlHandler matches localName, which only a namespace-aware parser fills in.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities in the downloaded XML
			try {
				// Features must be set before parse() to take effect. A parser that rejects them
				// throws SAXException here, and parsing continues without them.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// Feature not supported by this parser
			}
			
			/* Create a new ContentHandler and apply it to the XML-Reader*/
			CareerSlamXmlHandler myXmlDataHandler = new CareerSlamXmlHandler();
			xr.setContentHandler(myXmlDataHandler);
			/* Parse the xml-data from our URL. */
			System.out.println("parsing xml-data ...");  
			// Any failure here (bad URL, I/O error, malformed XML, or a runtime exception from the
			// handler) jumps to the catch below.
			InputStream stream = xmlURL.openStream();
			try {
				xr.parse(new InputSource(stream));  
			} finally {
				stream.close();
			}
			/* Parsing has finished. */
			/* Our handler now provides the parsed data to us. */
			hashList = myXmlDataHandler.getParsedListData();
			System.out.println("parsed xml-data ..."+hashList.toString());  
		    
		} catch (Exception e) {
			// On any exception, items parsed before the failure are dropped and the whole list
			// comes from the bundled resource. A well-formed web document with no <item> elements
			// returns an empty list with no fallback.
			hashList = this.parseSlamStatsFromDevice(ctx, xmlId);
			Log.v("[parseSlamStatsFromWeb_Exception]", "parsed xml-data #####"+hashList.toString());	
			e.printStackTrace();
		}
		return hashList;
	}
	
	private ArrayList<HashMap<String, String>> parseSlamStatsFromDevice(Context ctx, int xmlId) {
		ArrayList<HashMap<String, String>> mList = new ArrayList<HashMap<String, String>>();
		
		XmlResourceParser careerSlamXml = ctx.getResources().getXml(xmlId);
	
		// -1 matches neither START_TAG nor END_DOCUMENT, so the first pass only advances the
		// parser.
		int eventtype = -1;
	
		while(eventtype != XmlResourceParser.END_DOCUMENT){
			if(eventtype == XmlResourceParser.START_TAG) {
				if (careerSlamXml.getName().equals("item")) {

						// Each item gets a fresh map even though the field is reused, so list
						// entries are never shared.
						hashMap = new HashMap<String, String>();
	
				        // A null namespace matches plain attribute names. A missing attribute
				        // stores null, as the SAX handler does.
				        hashMap.put("player", careerSlamXml.getAttributeValue(null, "player"));
				        hashMap.put("imgsrc", careerSlamXml.getAttributeValue(null, "imgsrc"));
				        hashMap.put("slam_titles", careerSlamXml.getAttributeValue(null, "slam_titles"));
				        hashMap.put("slam_finalist", careerSlamXml.getAttributeValue(null, "slam_finalist"));
				        hashMap.put("wimbledon_titles", careerSlamXml.getAttributeValue(null, "wimbledon_titles"));
				        hashMap.put("french_titles", careerSlamXml.getAttributeValue(null, "french_titles"));
				        hashMap.put("usopen_titles", careerSlamXml.getAttributeValue(null, "usopen_titles"));
				        hashMap.put("australian_titles", careerSlamXml.getAttributeValue(null, "australian_titles"));
				        hashMap.put("born", careerSlamXml.getAttributeValue(null, "born"));
				        hashMap.put("plays", careerSlamXml.getAttributeValue(null, "plays"));
				        hashMap.put("career_record", careerSlamXml.getAttributeValue(null, "career_record"));
				        hashMap.put("career_titles", careerSlamXml.getAttributeValue(null, "career_titles"));
				        hashMap.put("career_prize_money", careerSlamXml.getAttributeValue(null, "career_prize_money"));
		
				        
		
				        mList.add(hashMap);
					
				}
				
			}
			try {
				eventtype = careerSlamXml.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		careerSlamXml.close();
		System.out.println("parseSlamStatsFromDevice xml-data ..."+mList.toString());
		return mList;
	}
	
	public ArrayList<HashMap<String, String>> getPlayersList(){
		// Returns the shared static list itself, not a copy. Every caller reads and could change
		// the same object.
		return hashListMen;
	}

	public ArrayList<HashMap<String, String>> getWomenPlayersList(){
		return hashListLadies;
	}	

}
