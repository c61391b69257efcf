/*
 * Shows the home screen as a grid of three tiles, each with a label and an image. The inner
 * adapter builds each tile from two arrays that match by index. A tap is routed by its position:
 * the men's champion tabs, the career statistics screen or the news feed.
 */
package com.sytator.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

public class GrandSlamLite extends Activity {

	private GridView slamGrid;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_main);

		slamGrid = (GridView) findViewById(R.id.MyGrid);

		// The adapter takes this activity as its context, and getView inflates through the outer
		// activity.
		slamGrid.setAdapter(new ImageAdapter(this));

		slamGrid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The position matches the array index in the adapter, so 0 is the champions tile,
				// 1 the statistics tile and 2 the news tile.
				switch (position) {
				case 0:
					startActivity(new Intent().setClassName(v.getContext(),
							"com.sytator.lite.GrandSlamMen"));
					break;
				case 1:
					startActivity(new Intent().setClassName(v.getContext(),
							"com.sytator.lite.career.CareerSlamActivity"));
					break;
				case 2:
					startActivity(new Intent().setClassName(v.getContext(),
							"com.sytator.lite.rss.RssMainActivity"));
					break;
				// Positions above 2 start this grid activity again.
				default:
					startActivity(new Intent().setClassName(v.getContext(),
							"com.sytator.lite.GrandSlamLite"));

				}

			}
		});

	}

	/**
	 * The tile count comes from mThumbIds, and each tile reads the same index from both arrays.
	 */
	public class ImageAdapter extends BaseAdapter {
		Context mContext;

		public ImageAdapter(Context ctx) {
			mContext = ctx;
		}

		public int getCount() {
			// mLogoText needs at least as many entries as mThumbIds, or getView throws
			// ArrayIndexOutOfBoundsException.
			return mThumbIds.length;
		}

		public Object getItem(int arg0) {
			// The click handler works from the position alone, so no item object or id is
			// provided.
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View MyView = convertView;
			if (convertView == null) {
				// A new tile is inflated only when there is no recycled view to reuse.
				MyView = getLayoutInflater().inflate(R.layout.grid_item, null);
			}

			// Bind label and image on every call, so recycled views show the right item
			TextView tv = (TextView) MyView
					.findViewById(R.id.grid_item_text);
			tv.setText(mLogoText[position]);

			ImageView iv = (ImageView) MyView
					.findViewById(R.id.grid_item_image);
			iv.setImageResource(mThumbIds[position]);
			return MyView;
		}

		/**
		 * The order of these entries must match the cases in the click handler.
		 */
		private Integer[] mThumbIds = { R.drawable.slam_champs_grid,
				R.drawable.player_statistics, R.drawable.rss_grid };

		private String[] mLogoText = { "GrandSlam Champions List",
				"Player Career Slam Statistics", "GrandSlam News Feed" };

	}

}
