/*
 * Renders notifications as rating rows: a summary, an avatar loaded from the item's link, a
 * relative time, a network logo picked from the target URL, an optional count line, a rating bar
 * with its rating count, and an unread marker. Rows are recycled through a RatingItemHolder stored
 * in each row's tag. The list can be swapped with setNotifications, and relative times are
 * computed against the moment each row is bound.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.Guanxi;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class NotificationAdapter2 extends BaseAdapter {
    private LayoutInflater inflater; 
    private List<AuraNotification> notifications;
    private AppHelper auraHelper;
	/**
	 * Reset to now at the start of each getView, so each row's time-ago text is measured from when
	 * that row was bound, not from when the list was loaded.
	 */
	private Date renderTime;
    private Context context;
    
    public NotificationAdapter2(Context context, List<AuraNotification> notifications) {
        super();  
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
        
        @SuppressWarnings("unused")
		SimpleDateFormat uct = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        uct.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        this.notifications = notifications;
        
        this.auraHelper = new AppHelper(this.context);
    }  
    
    /**
     * Replaces the list without notifying; the ListView only redraws after notifyDataSetChanged is
     * called.
     */
    public void setNotifications(List<AuraNotification> notifications){
    	this.notifications = notifications;
    }

    @Override
    public int getCount() {  
        return notifications.size();
    }  

    @Override
    public Object getItem(int position) {  
        return notifications.get(position);  
    }  

    @Override
    public long getItemId(int position) {  
        return position;  
    }  

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	renderTime = new Date();
    	
    	final View row;
    	final RatingItemHolder holder;
    	
		// The holder is built only for a freshly inflated row; a recycled row already carries one
		// in its tag.
		if (convertView == null){
			row = inflater.inflate(R.layout.rating_item, parent, false);
			holder = new RatingItemHolder(this);
			
			holder.titleView = (TextView)row.findViewById (R.id.rating_title);
			holder.avatarView = (ImageView)row.findViewById (R.id.rating_avatar);
			holder.subtitleView = (TextView)row.findViewById (R.id.rating_subtitle);
			holder.iconView = (ImageView)row.findViewById (R.id.rating_icon);
			holder.ratingBar = (RatingBar)row.findViewById(R.id.rating_bar);
			holder.timeView = (TextView)row.findViewById (R.id.rating_time);
			holder.contentView = (TextView)row.findViewById (R.id.rating_content);
			holder.thumbView = (ImageView)row.findViewById (R.id.like_thumb);
			
			row.setTag(holder);
		}else{
			row = convertView;
			holder = (RatingItemHolder)row.getTag();
		}
		
		AuraNotification item = notifications.get(position);
		
		holder.subtitleView.setText(item.getSummary());
        holder.avatarView.setTag(position);
        MyAuraApplication.getImageLoader().displayImage(item.getLink(), holder.avatarView, MyAuraApplication.avatarOptions);
    	// formatTimeAgo measures the item's creation time against renderTime.
    	holder.timeView.setText(auraHelper.formatTimeAgo(renderTime, item.getCreatedAt()));
    	
		// getNetworkLogo gives -1 when no logo applies; the icon is then not set on this bind.
		int nLogoID = ImageUtils.getNetworkLogo(item.getTargetUrl());
        if(nLogoID != -1){
        	holder.iconView.setImageResource(nLogoID);
        }
        
        // The kind value doubles as the number shown in the title line.
        int tid = item.getKind();
        
        // A negative kind (no distance) hides the line; otherwise the distance is shown after " | ".
        if ( tid < 0){
        	holder.titleView.setVisibility(View.GONE);
        }else{
        	holder.titleView.setVisibility(View.VISIBLE);
        	holder.titleView.setText(" | " + auraHelper.formatCount(tid));
        }
		
		holder.timeView.setVisibility(View.VISIBLE);
		
		Guanxi.AuraGuanxi ar = item.getRelation();
		// With a relation, the bar shows its rating and every "X" in the item_rating string is
		// replaced by the count, e.g. "X ratings" with a count of 3 becomes "3 ratings";
		// replaceAll takes a regex, but "X" and the digits contain no special characters. Without
		// a relation both are cleared so a recycled row shows no earlier rating.
		if (ar != null){
			holder.ratingBar.setRating(ar.getRating());
			int rateCnt = ar.getRatingCount();
			String ratingStr = context.getString(R.string.item_rating);
			ratingStr = ratingStr.replaceAll("X", rateCnt+"");
			holder.contentView.setText(ratingStr);
		}else{
			holder.ratingBar.setRating(0);
			holder.contentView.setText("");
		}
		
		// Unread items show the marker; read items hide it.
		if (item.isRead()){
			holder.thumbView.setVisibility(View.GONE);
		}else{
			holder.thumbView.setVisibility(View.VISIBLE);
		}
		
		return(row);
    }

}
