package com.sytator.lite.career;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytator.lite.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter over the women's list held by SlamPlayersData. getFilter returns null, so this
 * adapter offers no filtering.
 */
public class LadiesXmlAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater mInflater;
    private HashMap<String, String> hashMap; 
	private ArrayList<HashMap<String, String>> xmlDataList;
	
    private Bitmap mIcon1;
    private Context context;
    private SlamPlayersData slamPlayersInstance;
    
    public LadiesXmlAdapter(Context c) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        mInflater = LayoutInflater.from(c);
        this.context = c;
        this.slamPlayersInstance = SlamPlayersData.getLadiesInstance(c);
        // The list reference is taken once. getWomenPlayersList hands back the shared static list,
        // which the activity's click lookup also indexes.
        this.xmlDataList = this.slamPlayersInstance.getWomenPlayersList();
        
    }
    @Override
	  public int getCount() {
	    return xmlDataList.size();
	  }

	  @Override
	  public Object getItem(int position) {
	    return xmlDataList.get(position);
	  }

	  @Override
	  public long getItemId(int position) {
	    // Every row reports id 0, so the id passed to onListItemClick tells rows apart not at all.
	    // Callers go by position.
	    return 0;
	  }

    /**
     * Make a view to hold each row.
     *
     * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to reinflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.career_adaptor_content, null);

            // Creates a ViewHolder and store references to the three children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.textPlayer = (TextView) convertView.findViewById(R.id.textPlayer);
            holder.iconLine = (ImageView) convertView.findViewById(R.id.iconLine);
            holder.textWins = (TextView) convertView.findViewById(R.id.textWins);

            // The holder is stored as the tag so recycled rows can skip findViewById.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }
        hashMap = xmlDataList.get(position);
		
        //concatenate _48 img for small icon img
        String imgName = hashMap.get("imgsrc")+"_48" ;
        
		int imageId=context.getResources().getIdentifier(imgName, "drawable", context.getString(R.string.package_str));
        String playerName = hashMap.get("player");
        String slamTitles = hashMap.get("slam_titles");
        String slamFinalist = hashMap.get("slam_finalist");
		
		// Bind the data efficiently with the holder.
        if(imageId != 0) {
        	mIcon1 = BitmapFactory.decodeResource(context.getResources(), imageId);
        } else {
        	mIcon1 = null;
        }
        holder.iconLine.setImageBitmap(mIcon1);
        holder.textPlayer.setText(playerName);
        // A missing slam_titles or slam_finalist attribute appears as the text "null".
        holder.textWins.setText("Career Titles: " + slamTitles+"      Finalist:  "+slamFinalist);

        return convertView;
    }

    static class ViewHolder {
        TextView textPlayer;
        ImageView iconLine;
        TextView textWins;
        
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public Filter getFilter() {
        return null;
    }
}
