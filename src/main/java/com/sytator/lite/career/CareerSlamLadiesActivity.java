/*
 * Lists the ladies' career statistics from the separate SlamPlayersData ladies singleton through
 * LadiesXmlAdapter, loads a banner ad, and shows a player's full record in a dialog when a row is
 * tapped. The adapter and the tap handler both read getWomenPlayersList from getLadiesInstance, so
 * a row index selects the same map in each. The options menu opens the home screen or the
 * gentlemen list, naming each target by a class-name string.
 */
package com.sytator.lite.career;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.sytator.lite.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CareerSlamLadiesActivity  extends ListActivity{
	
	/**
	 * Holds the map for the last tapped player, keyed by the XML attribute names.
	 */
	private HashMap<String, String> hashMap; 
	/**
	 * Refers to the same list that LadiesXmlAdapter shows. It is fetched again on every tap.
	 */
	private ArrayList<HashMap<String, String>> xmlDataList;
	private LadiesXmlAdapter adap;
	private SlamPlayersData slamPlayersInstance;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.career_slam);
        
        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)this.findViewById(R.id.adView1);
        // A bare AdRequest is sent to the AdView in the shared career_slam layout.
        AdRequest request = new AdRequest();
        adView.loadAd(request);
        
        adap = new LadiesXmlAdapter(this);
        
        this.setListAdapter(adap);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // The menu_gentlemen resource supplies the home and gentlemen items handled below.
	    inflater.inflate(R.menu.menu_gentlemen, menu);
	    return true;
	}
		
	

	public boolean onOptionsItemSelected(MenuItem item) {
		    // Handle item selection
			boolean result = false;
		
		    // Unmatched ids go to the superclass, and its result is returned.
		    switch (item.getItemId()) {
		    case R.id.home:
		    	Intent actHome = new Intent().setClassName(this, "com.sytator.lite.GrandSlamLite");
                startActivity(actHome);
                result = true;
		        break;
		    case R.id.gentlemen:
		    	// The target is named by a string, so a rename only fails when this item is
		    	// picked.
		    	Intent actGentlemen = new Intent().setClassName(this, "com.sytator.lite.career.CareerSlamActivity");
                startActivity(actGentlemen);
                result = true;
		        break;
	
		        default:
		        result = super.onOptionsItemSelected(item);
		    }
		    return result;
	}



	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		
		Context mContext = v.getContext();
		// This must use getLadiesInstance, not getInstance. The two singletons hold separate
		// lists, and mixing them would map a row to the wrong player.
		slamPlayersInstance = SlamPlayersData.getLadiesInstance(mContext);
		xmlDataList = slamPlayersInstance.getWomenPlayersList();
		// The position is valid because the adapter's getCount is the size of this same list.
		hashMap = xmlDataList.get(position);
		Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("Player Career Statistics");
		dialog.setCancelable(true);  

		// With setCancelable, this lets a tap outside the dialog or the back key close it.
		dialog.setCanceledOnTouchOutside(true);

		 //set up image view
	    String imgName = hashMap.get("imgsrc");
		// Finds the large drawable by its imgsrc name. The row icons use the same name plus "_48".
		int imageID = mContext.getResources().getIdentifier(imgName, "drawable", mContext.getString(R.string.package_str));
		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		image.setImageResource(imageID);

		//set up text
		TextView textPlayer = (TextView) dialog.findViewById(R.id.player);
		textPlayer.setText(hashMap.get("player"));
		
		TextView textBorn = (TextView) dialog.findViewById(R.id.born);
		// An absent born attribute is stored as null and shows as "Born: null".
		textBorn.setText("Born: "+hashMap.get("born"));
		
		TextView textWim = (TextView) dialog.findViewById(R.id.wim);
		// The slam title counts appear as the raw attribute strings.
		textWim.setText(hashMap.get("wimbledon_titles"));
		
		TextView textFre = (TextView) dialog.findViewById(R.id.fre);
		textFre.setText(hashMap.get("french_titles"));
		
		TextView textUsa = (TextView) dialog.findViewById(R.id.usa);
		textUsa.setText(hashMap.get("usopen_titles"));
		
		TextView textAus = (TextView) dialog.findViewById(R.id.aus);
		textAus.setText(hashMap.get("australian_titles"));
		
		TextView textPlays = (TextView) dialog.findViewById(R.id.plays);
		textPlays.setText(hashMap.get("plays"));
		
		TextView textRecord = (TextView) dialog.findViewById(R.id.record);
		textRecord.setText(hashMap.get("career_record"));
		
		TextView textTitles = (TextView) dialog.findViewById(R.id.titles);
		textTitles.setText(hashMap.get("career_titles"));
		
		TextView textMoney = (TextView) dialog.findViewById(R.id.prize_money);
		textMoney.setText(hashMap.get("career_prize_money"));

		// A new Dialog is built on each tap, so the content always comes from the tapped row.
		dialog.show();
		
	}


}
