/*
 * Holds the shared settings that the tournament screens read: a web data endpoint and a
 * preferences file name for each draw, int year values, and fully qualified activity class names.
 * It also holds a feed address, four tournament position numbers and the career statistics
 * endpoints and screens. Nothing here is computed; every member is a constant.
 */
package com.sytator.lite;

public class Constants {

	/**
	 * Each draw has its own endpoint; the shown activities pass the matching one to
	 * WebXmlReader.parseChampionsData.
	 */
	public static final String WIMBLEDON_MEN_WEB_URL = "http://www.slamdata.example/data/wimbledon_men_current.xml";
	public static final String WIMBLEDON_LADIES_WEB_URL = "http://www.slamdata.example/data/wimbledon_women_current.xml";
	/**
	 * Each name picks a separate preferences file, so the men's and ladies' rows for one
	 * tournament never share keys.
	 */
	public static final String WIMBLEDON_MEN_PREF_FILE = "WimbledonMenPrefsFile";
	public static final String WIMBLEDON_LADIES_PREF_FILE = "WimbledonLadiesPrefsFile";
	public final static int WIMBLEDON_LADIES_START_YEAR = 1884;
	public final static int WIMBLEDON_START_YEAR = 1877;
	
	// Class names
	public static final String WIMBLEDON_CLASS_NAME = "com.sytator.lite.WimbledonActivity";
	public static final String WIMBLEDON_LADIES_CLASS_NAME = "com.sytator.lite.WimbledonListActivity";
	
	
	public static final String USOPEN_MEN_WEB_URL = "http://www.slamdata.example/data/usopen_men_current.xml";
	public static final String USOPEN_LADIES_WEB_URL = "http://www.slamdata.example/data/usopen_women_current.xml";
	public static final String USOPEN_MEN_PREF_FILE = "USOpenMenPrefsFile";
	public static final String USOPEN_LADIES_PREF_FILE = "USOpenLadiesPrefsFile";
	public final static int USOPEN_LADIES_START_YEAR = 1877;
	public final static int USOPEN_START_YEAR = 1881;
	
	// Class names
	public static final String USOPEN_CLASS_NAME = "com.sytator.lite.USOpenActivity";
	public static final String USOPEN_LADIES_CLASS_NAME = "com.sytator.lite.USOpenListActivity";
	
	
	
	/**
	 * Read by AustralianOpenActivity and AustralianOpenListActivity to fetch the rows placed at
	 * the front of their lists.
	 */
	public static final String AUSTRALIANOPEN_MEN_WEB_URL = "http://www.slamdata.example/data/australianopen_men_current.xml";
	public static final String AUSTRALIANOPEN_LADIES_WEB_URL = "http://www.slamdata.example/data/australianopen_women_current.xml";
	/**
	 * Opened with MODE_PRIVATE, so it is private to the app.
	 */
	public static final String AUSTRALIANOPEN_MEN_PREF_FILE = "AustralianOpenMenPrefsFile";
	/**
	 * The ladies screen stores rows here with the year as key and "winner#runner" as value.
	 */
	public static final String AUSTRALIANOPEN_LADIES_PREF_FILE = "AustralianOpenLadiesPrefsFile";
	public final static int AUSTRALIANOPEN_LADIES_START_YEAR = 1877;
	public final static int AUSTRALIANOPEN_START_YEAR = 1905;
	
	// Class names
	public static final String AUSTRALIANOPEN_CLASS_NAME = "com.sytator.lite.AustralianOpenActivity";
	public static final String AUSTRALIANOPEN_LADIES_CLASS_NAME = "com.sytator.lite.AustralianOpenListActivity";

	
	
	/**
	 * Read by FrenchOpenActivity and FrenchOpenListActivity as their web endpoints.
	 */
	public static final String FRENCHOPEN_MEN_WEB_URL = "http://www.slamdata.example/data/frenchopen_men_current.xml";
	public static final String FRENCHOPEN_LADIES_WEB_URL = "http://www.slamdata.example/data/frenchopen_women_current.xml";
	/**
	 * Opened by the French Open screens with MODE_PRIVATE, and keyed by year like the other draws.
	 */
	public static final String FRENCHOPEN_MEN_PREF_FILE = "FrenchOpenMenPrefsFile";
	public static final String FRENCHOPEN_LADIES_PREF_FILE = "FrenchOpenLadiesPrefsFile";
	public final static int FRENCHOPEN_LADIES_START_YEAR = 1877;
	public final static int FRENCHOPEN_START_YEAR = 1891;
	
	// Class names
	public static final String FRENCHOPEN_CLASS_NAME = "com.sytator.lite.FrenchOpenActivity";
	public static final String FRENCHOPEN_LADIES_CLASS_NAME = "com.sytator.lite.FrenchOpenListActivity";

	
	
	// Class names 
	public static final String CHAMPS_MEN_CLASS_NAME = "com.sytator.lite.GrandSlamMen";
	public static final String CHAMPS_LADIES_CLASS_NAME = "com.sytator.lite.GrandSlamLadies";
	public static final String APP_GRID_CLASS_NAME = "com.sytator.lite.GrandSlamLite";
	
	/**
	 * Lives in the rss subpackage, so the string carries that extra package segment.
	 */
	public static final String RSS_MAIN_CLASS_NAME = "com.sytator.lite.rss.RssMainActivity";
	
	public static final String AUS_OPEN_FEED_URL = "http://feeds.feedburner.com/Australian-Open";
	
	// Grand Slam tournament positions
	public static final int WIMBLEDON_POSITION = 1;
	public static final int USOPEN_POSITION = 2;
	public static final int FRENCHOPEN_POSITION = 3;
	public static final int AUSTRALIANOPEN_POSITION = 4;
	
	// CAREER SLAM STATS
	public static final String CAREER_SLAM_MEN_URL = "http://www.slamdata.example/data/career_slam_men_stats_lite.xml";
	public static final String CAREER_SLAM_WOMEN_URL = "http://www.slamdata.example/data/career_slam_women_stats_lite.xml";
	public static final String CAREER_SLAMS_LADIES_CLASS_NAME = "com.sytator.lite.career.CareerSlamLadiesActivity";
	public static final String CAREER_SLAMS_CLASS_NAME = "com.sytator.lite.career.CareerSlamActivity";	
}
