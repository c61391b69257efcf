package com.sytator.lite;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebXmlReader {

    /**
     * Returns the feed's entries, or the empty list created here when opening or parsing the URL
     * throws.
     */
    public static ArrayList<HashMap<String,String>> parseChampionsData(String urlDataFile) {
		
		ArrayList<HashMap<String,String>> hashList = new ArrayList<HashMap<String, String>>(); 
		
		try {   
			// setup the url
			// create the factory
			URL url = new URL(urlDataFile);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// TennisXmlHandler matches localName, which only a namespace-aware parser fills in.
			spf.setNamespaceAware(true);
			
			// create a parser
			SAXParser sp = spf.newSAXParser();
			
			// create the reader (scanner)
			XMLReader xr = sp.getXMLReader();
			
			// do not resolve external entities, where the parser allows it
			try {
				// A parser that rejects these features throws here. The error is caught on its
				// own, so the parse still goes ahead with the parser's defaults.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				e.printStackTrace();
			}
			
			// instantiate our handler
			TennisXmlHandler myXmlDataHandler = new TennisXmlHandler();
			// assign our handler
			xr.setContentHandler(myXmlDataHandler); 
									
			// get our data through the url class
			InputStream stream = url.openStream();
			InputSource is = new InputSource(stream);
	
			// perform the synchronous parse, then close the stream and its connection
			try {
				xr.parse(is);
			} finally {
				stream.close();
			}
			
			hashList = myXmlDataHandler.getParsedListData();
	
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		return hashList;
	}	
}
