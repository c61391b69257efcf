/*
 * A SAX handler that turns each item element's attributes into one HashMap of thirteen string
 * keys. It appends the maps to a list in document order. Element text is ignored, so every value
 * comes from attributes. SlamPlayersData creates a fresh handler for each download, runs it
 * through a namespace-aware XMLReader, and then reads the result with getParsedListData.
 */
package com.sytator.lite.career;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CareerSlamXmlHandler extends DefaultHandler {

  // ===========================================================
  // Fields
  // ===========================================================

  private boolean in_outertag = false;
  private boolean in_innertag = false;
  /**
   * Holds the map for the current item. A new map replaces it on every item, so maps already added
   * to the list are never overwritten.
   */
  private HashMap<String, String> hashMap;
  
  //stores hashMap items
  private ArrayList<HashMap<String, String>> hashList = new ArrayList<HashMap<String, String>>();
  
  // ===========================================================
  // Getter & Setter
  // ===========================================================
  
  public ArrayList<HashMap<String, String>> getParsedListData() {
    // Returns the live list, not a copy. Parsing twice with one handler would append the second
    // document's items to the first.
    return this.hashList;
  }
  
 
  

  // ===========================================================
  // Methods
  // ===========================================================
  @Override
  public void startDocument() throws SAXException {
    
  }

  @Override
  public void endDocument() throws SAXException {
    // Nothing to do
  }

  /** Gets be called on opening tags like:
   * <tag>
   * Can provide attribute(s), when xml was like:
   * <tag attribute="attributeValue">*/
  @Override
  public void startElement(String namespaceURI, String localName,
              String qName, Attributes atts) throws SAXException {
    // Matching is done on localName, which SAX fills in only when the parser is namespace-aware.
    // That is why the caller enables namespace awareness.
    if (localName.equals("GrandSlamStats")) { // GrandSlamStats on opening tag
    	this.in_outertag = true;  
    }else if (localName.equals("item")) {
    	this.in_innertag = true;
    	

    	// Attributes.getValue returns null for an absent attribute, so a missing field becomes a
    	// null value under its key rather than a missing key.
    	String attrPlayer = atts.getValue("player");
        String attrImgSrc = atts.getValue("imgsrc");
        String attrTitles = atts.getValue("slam_titles");
        String attrFinalist = atts.getValue("slam_finalist");
        String attrWimbledon = atts.getValue("wimbledon_titles");
        String attrFrench = atts.getValue("french_titles");
        String attrUsopen = atts.getValue("usopen_titles");
        String attrAustralian = atts.getValue("australian_titles");
        String attrBorn = atts.getValue("born");
        String attrPlays = atts.getValue("plays");
        String attrRecord = atts.getValue("career_record");
        String attrCareerTitles = atts.getValue("career_titles");
        String attrPrizeMoney = atts.getValue("career_prize_money");
                    
        //put all values in hashmap
        this.hashMap = new HashMap<String, String>();
        this.hashMap.put("player", attrPlayer);
  	    this.hashMap.put("imgsrc", attrImgSrc);
  	    this.hashMap.put("slam_titles", attrTitles);
  	    this.hashMap.put("slam_finalist", attrFinalist);
  	    this.hashMap.put("wimbledon_titles", attrWimbledon);
  	    this.hashMap.put("french_titles", attrFrench);
  	    this.hashMap.put("usopen_titles", attrUsopen);
  	    this.hashMap.put("australian_titles", attrAustralian);
  	    this.hashMap.put("born", attrBorn);
  	    this.hashMap.put("plays", attrPlays);
  	    this.hashMap.put("career_record", attrRecord);
  	    this.hashMap.put("career_titles", attrCareerTitles);
  	    this.hashMap.put("career_prize_money", attrPrizeMoney);
  	    
        // The map is added when the opening tag is read, so a self-closing item counts the same as
        // one with a closing tag.
        this.hashList.add(hashMap);

    } else if (localName.equals("tagwithnumber")) {
    	String attrNumber = atts.getValue("thenumber");
        // parseInt throws NumberFormatException when thenumber is absent or not a decimal integer,
        // for example "12a". That ends the parse, and SlamPlayersData then falls back to the
        // bundled XML resource.
        Integer.parseInt(attrNumber);
    }
    
  }
  

  /** Gets be called on closing tags like:
   * </tag> */
  @Override
  public void endElement(String namespaceURI, String localName, String qName)
      throws SAXException {
      // Closing tags only reset the flags. No data is completed here, because each item is whole
      // once its opening tag has been read.
      if (localName.equals("GrandSlamStats")) { // GrandSlamStats
        this.in_outertag = false;
      }else if (localName.equals("item")) {
        this.in_innertag = false;
      } else if (localName.equals("tagwithnumber")) { // tagwithnumber

      }
  }

  /** Gets be called on the following structure:
   * <tag>characters</tag> */
  @Override
  public void characters(char ch[], int start, int length) {
      }

}
