/*
 * Builds a list of champion rows from SAX parse events. Each item element's year, winner and
 * runner attributes become one map, appended in document order to a list that getParsedListData
 * returns. Only attributes are read; element text is ignored. The Champions and item flags are set
 * and cleared as those tags open and close, but rows are added whether or not they are set.
 */
package com.sytator.lite;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TennisXmlHandler extends DefaultHandler {

	private boolean in_outertag = false;
	private boolean in_innertag = false;
	private ArrayList<HashMap<String, String>> hashList;
	private HashMap<String, String> hashMap;
	
	public TennisXmlHandler() {
		hashList = new ArrayList<HashMap<String,String>>();
	}
	
	/**
	 * Returns the handler's own list, so a second parse with the same handler appends to the
	 * earlier rows.
	 */
	public ArrayList<HashMap<String, String>> getParsedListData() {
	    return hashList;
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

    //called for each opening tag; every <item> becomes one year/winner/runner entry
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		// Tags are matched on localName, so the parser must report local names for these branches
		// to fire.
		if (localName.equals("Champions")) {
			in_outertag = true;

		} else if (localName.equals("item")) {

			in_innertag = true;
            // A missing attribute gives null, which is stored as the map value.
            String attrYear = atts.getValue("year");
            String attrWinner = atts.getValue("winner");
            String attrRunner = atts.getValue("runner");
            hashMap = new HashMap<String, String>();
            hashMap.put("year", attrYear);
            hashMap.put("winner", attrWinner);
            hashMap.put("runner", attrRunner);
            hashList.add(hashMap);

		}else if (localName.equals("tagwithnumber")) {
			
			String attrValue = atts.getValue("thenumber");
			// A missing or non-numeric thenumber makes parseInt throw NumberFormatException, which
			// ends the parse.
			Integer.parseInt(attrValue);

		}
	}

	
	//called for each closing tag
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		if (localName.equals("Champions")) {

			in_outertag = false;

		} else if (localName.equals("item")) {

			in_innertag = false;
			
		}else if (localName.equals("tagwithnumber")) {

		}
	}

	/**
	 * Text between tags is not collected.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
	}
	
}
