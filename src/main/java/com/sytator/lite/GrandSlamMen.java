/*
 * Shows the men's Grand Slam champions as a four-tab screen with an ad banner above it. Each tab
 * hosts an event activity by class name: Wimbledon, US Open, French Open or Australian Open. The
 * specs made in onCreate are kept in fields so that onClick can clear and rebuild the tabs,
 * keeping the current selection. The options menu switches to the home grid or to the ladies'
 * screen.
 */
package com.sytator.lite;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class GrandSlamMen extends TabActivity implements OnClickListener {
	// defines the MY_BANNER_UNIT_ID
	private String MY_BANNER_UNIT_ID = "YOUR_AD_UNIT_ID";
	private TabHost tabHost;
	private TabSpec wimbledonSpec;
	private TabSpec usOpenSpec;
	private TabSpec frenchOpenSpec;
	private TabSpec australianOpenSpec;
	private TabSpec spec;

	public static String eventClassName = "com.sytator.lite.WimbledonActivity";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to provide both the ad view and the TabHost that getTabHost returns.
		setContentView(R.layout.main1);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		Resources res = getResources();

		tabHost = getTabHost();
		// A click on the tab host rebuilds the tabs (onClick).
		tabHost.setOnClickListener(this);

		// The tags "Wim", "US", "Fre" and "Aus" identify each tab; the label and drawable form
		// what the user sees.
		wimbledonSpec = tabHost.newTabSpec("Wim").setIndicator("Wimbledon",
				res.getDrawable(R.drawable.ic_tab_wim));

		usOpenSpec = tabHost.newTabSpec("US").setIndicator("US Open",
				res.getDrawable(R.drawable.ic_tab_us));

		frenchOpenSpec = tabHost.newTabSpec("Fre").setIndicator("French Open",
				res.getDrawable(R.drawable.ic_tab_fre));

		australianOpenSpec = tabHost
				.newTabSpec("Aus")
				.setIndicator("Australian Open",
						res.getDrawable(R.drawable.ic_tab_aus));

		// The men's tabs open the event activities rather than the list activities used on the
		// ladies' screen.
		wimbledonSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.WimbledonActivity"));

		frenchOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.FrenchOpenActivity"));

		usOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.USOpenActivity"));

		australianOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.AustralianOpenActivity"));

		// Adding in this order gives Wimbledon index 0 through Australian Open index 3, which the
		// rebuild in onClick depends on.
		tabHost.addTab(wimbledonSpec);

		tabHost.addTab(usOpenSpec);

		tabHost.addTab(frenchOpenSpec);

		tabHost.addTab(australianOpenSpec);

		tabHost.setCurrentTab(0);
	}

	@Override
	public void onClick(View v) {
		// This is the index to restore once the rebuild is done, for example 3 for Australian
		// Open.
		int currentTab = tabHost.getCurrentTab();
		tabHost.setCurrentTab(0);

		// clearAllTabs removes every tab, so all four have to be added again before any index can
		// be selected.
		tabHost.clearAllTabs();

		wimbledonSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.WimbledonActivity"));

		frenchOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.FrenchOpenActivity"));

		usOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.USOpenActivity"));

		australianOpenSpec.setContent(new Intent().setClassName(this,
				"com.sytator.lite.AustralianOpenActivity"));

		// Must match the order in onCreate so that the saved index still names the same event.
		tabHost.addTab(wimbledonSpec);

		tabHost.addTab(usOpenSpec);

		tabHost.addTab(frenchOpenSpec);

		tabHost.addTab(australianOpenSpec);

		// A saved 3 selects Australian Open again.
		tabHost.setCurrentTab(currentTab);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater menuInflater = getMenuInflater();
		// This screen uses the menu_ladies resource, which supplies the home and ladies items
		// handled below.
		menuInflater.inflate(R.menu.menu_ladies, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.home:
			startActivity(new Intent().setClassName(this,
					"com.sytator.lite.GrandSlamLite"));
			return true;
		// Starts the ladies' screen as a new activity on top of this one.
		case R.id.ladies:
			startActivity(new Intent().setClassName(this,
					"com.sytator.lite.GrandSlamLadies"));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
