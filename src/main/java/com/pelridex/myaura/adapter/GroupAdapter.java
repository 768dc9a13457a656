/*
 * Shows a list of groups, each with a rounded thumbnail, its name, and a marker shown only when
 * the group's owner equals the user id given to the constructor. Every call to getView inflates
 * and fills a fresh row.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.bean.Group;

import java.util.List;

public final class GroupAdapter extends BaseAdapter{
    private LayoutInflater inflater; 
    private DisplayImageOptions imageOptions;
    private String currentUserId;
    private List<Group> groups;
    
    public GroupAdapter(Context context, List<Group>groups, String userId) {  
        super();  
        this.groups = groups;
        this.inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
        // Group images are cached in memory and on disc, drawn through RoundedBitmapDisplayer,
        // with ic_group shown while loading and for a null URL.
        this.imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory()
		.showStubImage(R.drawable.ic_group)
		.displayer(new RoundedBitmapDisplayer())
		.showImageForEmptyUri(R.drawable.ic_group).cacheOnDisc().build();
        // Must be non-null, since getView calls equals on it; a null owner on a group simply
        // compares unequal and hides the marker.
        this.currentUserId = userId;
    }  

    @Override
    public int getCount() {  
        return groups.size();
    }  

    @Override
    public Object getItem(int position) {  
        return groups.get(position);  
    }  

    @Override
    public long getItemId(int position) {  
        return position;  
    }  

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so no holder is kept; each row's views are looked up right
        // after inflation.
        View row = inflater.inflate(R.layout.group_item, parent, false);
        Group g = groups.get(position);
        ImageView thumb = (ImageView)row.findViewById (R.id.group_avatar);
        TextView title = (TextView)row.findViewById (R.id.group_name);
        TextView creatorIndicator = (TextView)row.findViewById (R.id.group_creator_indicator);
        
        // A group with an image but no small URL still goes to the loader, which then shows
        // ic_group; only a group with no image at all gets the fixed resource.
        if (g.getImage() != null){
			MyAuraApplication.getImageLoader().displayImage(g.getImage().getSmallUrl(), thumb, this.imageOptions);
		}else{
			thumb.setImageResource(2130837916);
		}
        title.setText(g.getName());
        
        if (this.currentUserId.equals(g.getOwner())){
        	creatorIndicator.setVisibility(View.VISIBLE);
        }else{
        	creatorIndicator.setVisibility(View.GONE);
        }
        
		return(row);
    }
}
