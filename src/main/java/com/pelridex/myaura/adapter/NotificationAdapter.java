/*
 * Binds a list of notifications to list rows, reusing the inflated rows through a
 * NotificationViewHolder kept in each view's tag. How the icon and time are filled depends on the
 * notification's source name. The network badge, count, summary and time visibility are then set
 * the same way for every row. The list comes in through the constructor or setNotifications and is
 * read by position.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class NotificationAdapter extends BaseAdapter {

	private Context context;
	private AppHelper timeFormatter;
	private LayoutInflater inflater;
	private List<AuraNotification> notifications;
	private Date date;
	
	public NotificationAdapter(Context context,List<AuraNotification> notifications) {
		super();
		this.context = context;
		this.inflater =(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		this.notifications = notifications;
		this.timeFormatter = new AppHelper(this.context);
	}
	
	/**
	 * Only swaps the list reference, so the list view picks up the new data only after the caller
	 * calls notifyDataSetChanged.
	 */
	public final void setNotifications(List<AuraNotification> notifications){
		this.notifications = notifications;
	}

	@Override
	public final int getCount() {
		return notifications.size();
	}

	@Override
	public final Object getItem(int position) {
		return notifications.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Takes one "now" per row, so each relative time in this row is measured against the same
		// instant.
		date = new Date();
		
		// A new row is inflated against the parent without being attached, so the parent's layout
		// params apply. Its child views are looked up once and kept in the tag for later reuse.
		if (convertView == null) {
						
			convertView = inflater.inflate(R.layout.notification_list_item, parent, false);
			
			NotificationViewHolder holder = new NotificationViewHolder(this);
			
			holder.distance = (TextView) convertView.findViewById(R.id.notification_distance);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.badge = (ImageView) convertView.findViewById(R.id.badge);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			
			convertView.setTag(holder);
		}
		
		AuraNotification notification = notifications.get(position);
		
		NotificationViewHolder holder = (NotificationViewHolder) convertView.getTag();
		
		holder.title.setText(notification.getTitle());
		
		String sourceName = notification.getSourceName();
		
		// System notifications show a remote image only when the source image is "joinGroup", and
		// the bell resource otherwise.
		if ("SysNotification".equals(sourceName)) {	
			String sourceImage = notification.getSourceImage();		
			if ("joinGroup".equals(sourceImage)) {
				MyAuraApplication.getImageLoader().displayImage(notification.getLink(), holder.icon, MyAuraApplication.defaultImageOptions);
			}			
			else {
				holder.icon.setImageResource(R.drawable.bell);
			}
		
			// The time is formatted only when a creation time exists.
			if (notification.getCreatedAt() != null) {
				holder.time.setText(timeFormatter.formatTimeAgo(date, notification.getCreatedAt()));
			}
			
		} else if ("PeopleNotification".equals(sourceName)) {			
			// The row position is stored on the icon view before the image load for this person
			// starts.
			holder.icon.setTag(position);
			MyAuraApplication.getImageLoader().displayImage(notification.getLink(), holder.icon, MyAuraApplication.defaultImageOptions);
			holder.time.setText(timeFormatter.formatTimeAgo(date, notification.getCreatedAt()));
			
		} else if ("POINotification".equals(sourceName)) {
			String sourceImage = notification.getSourceImage();	
			if ("poi".equals(sourceImage)) {
				
				// A -1 result means no category icon was found, and the icon is then left
				// unchanged.
				int icon = ImageUtils.getCategoryIcon(notification.getTargetUrl());
				
				if (icon != -1) {
					holder.icon.setImageResource(icon);
				}
			}
			
			holder.time.setText(timeFormatter.formatTimeAgo(date, notification.getCreatedAt()));
		}

		// The badge comes from the target URL. A -1 result hides the badge so that a reused row
		// does not keep the previous logo.
		int logo = ImageUtils.getNetworkLogo(notification.getTargetUrl());

		if (logo != -1) {
			holder.badge.setImageResource(logo);
			holder.badge.setVisibility(View.VISIBLE);
		} else {
			holder.badge.setVisibility(View.GONE);
		}

		// The kind value is shown as a count after a " | " separator. For example, a kind of 3
		// shows " | " followed by formatCount(3), and any negative kind hides the field.
		if (notification.getKind() < 0) {
			holder.distance.setVisibility(View.GONE);
		} else {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(" | " + timeFormatter.formatCount(notification.getKind()));
		}

		String summary = notification.getSummary();
		if (summary == null) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			// Summaries longer than 140 characters keep only their first 139. A 200-character
			// summary shows 139 characters, and a summary of exactly 140 characters is shown
			// whole.
			if (summary.length() > 140) {
				summary = summary.substring(0, 139);
			}

			holder.content.setText(summary);
		}

		// The time view is made visible for every row, whichever source branch ran.
		holder.time.setVisibility(View.VISIBLE);
		
		return convertView;
	}

}
