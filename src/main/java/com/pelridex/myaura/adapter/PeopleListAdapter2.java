/*
 * Binds a list of People into rows with avatar, network badge, distance, last status, time since
 * last activity and a chat button, reusing recycled rows through a PeopleListViewHolder kept in
 * each row's tag. Each avatar view is tagged with its position so loadVisibleImages can find the
 * views of on-screen rows by tag and reload their images. scheduleImageLoad runs that pass 50 ms
 * later through VisibleImageLoaderTask. The chat button carries its People as its tag for
 * ChatClickListener and is hidden on the signed-in user's own row.
 */
package com.pelridex.myaura.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.ObserverBase;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.util.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * this adapter shows a list of people, each row with a chat button
 *
 */
public final class PeopleListAdapter2 extends ArrayAdapter<People> {
	private LayoutInflater inflater = null;
	Context context = null;
	private List<ObserverBase> observers = new ArrayList<ObserverBase>();
	private Date lastRefresh;

	private HtmlImageGetter imageGetter;
	private String emptyText;
	private AppHelper formatter;

	private Handler handler;
	private ListView listView;

	private LoadingOverlay progress;

	public PeopleListAdapter2(Context context, ListView listView) {
		super(context, R.layout.list_item_no_exclamation);

		// The cast requires the context passed in to be an Activity.
		this.progress = new LoadingOverlay((Activity) context, (byte) 0);
		this.context = context;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.listView = listView;

		// Created on the constructing thread, so delayed image loads run on that thread's looper.
		this.handler = new Handler();

		this.updateAnimator = new VisibleImageLoaderTask(this);

		SimpleDateFormat s = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		// set it to universal time zone
		s.setTimeZone(TimeZone.getTimeZone("UTC"));

		this.formatter = new AppHelper(this.context);

		this.emptyText = this.context.getString(R.string.twitterfetch_error);

		// set image getter to load image from image source
		this.imageGetter = new HtmlImageGetter(context);
	}

	private Runnable updateAnimator;

	/**
	 * Each call posts another run and calls within 50 ms are not merged, so a burst of calls loads
	 * the visible images several times.
	 */
	public void scheduleImageLoad() {
		this.handler.postDelayed(updateAnimator, 50L);
	}

	public void addPerson(People person) {
		super.add(person);
	}

	/**
	 * Returns early on an empty list; otherwise walks the visible positions and reloads the avatar
	 * of each row whose view is still found in the list.
	 */
	public void loadVisibleImages() {
		if (this.getCount() == 0) {
			return;
		}

		int firstVisPos = listView.getFirstVisiblePosition();
		int lastVisPos = listView.getLastVisiblePosition();

		// load the visible items only
		if (lastVisPos >= this.getCount()) {
			// The list's last visible position can be at or past getCount when it shows rows
			// beyond the data; clamping keeps getItem in range.
			lastVisPos = this.getCount() - 1;
		}
		for (int i = firstVisPos; i <= lastVisPos; i++) {
			People person = (People) this.getItem(i);
			// The int is boxed to Integer and matched with equals against the tag set in getView,
			// so only an avatar currently bound to position i is found.
			ImageView imgView = (ImageView) listView.findViewWithTag(i);
			if (imgView != null) {
				MyAuraApplication.getImageLoader().displayImage(person.getProfile().getAvatar(),
						imgView, MyAuraApplication.displayOptions);
			}
		}
	}

	public void clear() {
		Log.i("PeopleListAdapter", "clear");
		super.clear();
	}

	private double maxLatitude = 90.0D;
	private double maxLongitude = 180.0D;

	private String userId2;

	public View getView(int position, View convertView, ViewGroup parent) {
		View row;

		// One timestamp per bound row serves as now for formatTimeAgo further down.
		this.lastRefresh = new Date();

		// Only new rows look up their child views; recycled rows reuse the holder stored in their
		// tag.
		if (convertView == null) {

			row = this.inflater.inflate(R.layout.list_item_no_exclamation,
					parent, false);
			PeopleListViewHolder holder = new PeopleListViewHolder(this);
			holder.avatar = (ImageView) row
					.findViewById(R.id.peoplelist_avatar);
			holder.name = (TextView) row.findViewById(R.id.peoplelist_user);
			holder.time = (TextView) row.findViewById(R.id.peoplelist_time);
			holder.badge = (ImageView) row.findViewById(R.id.badge);
			holder.status = (TextView) row.findViewById(R.id.peoplelist_status);
			holder.distance = (TextView) row
					.findViewById(R.id.peoplelsit_distance);
			holder.followButton = (Button) row
					.findViewById(R.id.peoplelsit_followbutton);
			row.setTag(holder);
		} else {
			row = convertView;
		}

		PeopleListViewHolder holder = (PeopleListViewHolder) row.getTag();

		// bind the person's data into the holder
		People currentMessages = this.getItem(position);

		holder.name.setText(currentMessages.getScreenName());
		holder.avatar.setTag(Integer.valueOf(position));
		// show the profile image
		MyAuraApplication.getImageLoader().displayImage(
				currentMessages.getProfile().getAvatar(), holder.avatar,
				MyAuraApplication.displayOptions);
		holder.time.setVisibility(View.GONE);

		// -1 means no logo for this source, and the badge then keeps whatever image the recycled
		// row already had.
		int snsLogo = ImageUtils.getNetworkLogo(currentMessages.getSource());
		if (snsLogo != -1) {
			holder.badge.setImageResource(snsLogo);
		}

		// display geolocation info
		TextView geoValue = (TextView) row
				.findViewById(R.id.peoplelist_geodistance);
		// A negative geo value hides the field; zero and above show as " | " followed by
		// formatCount's text.
		if (currentMessages.getGeoValue() < 0) {
			geoValue.setVisibility(View.GONE);
		} else {
			geoValue.setVisibility(View.VISIBLE);
			geoValue.setText(" | " + formatter.formatCount(currentMessages.getGeoValue()));
		}

		// show the latest status from the people

		String statusText = currentMessages.getLastActivity();
		if (statusText != null) {
			holder.status.setVisibility(View.VISIBLE);

			// Trim very long messages
			if (statusText.length() > 140) {
				// Keeps the first 139 characters, not 140: a 200-character status becomes
				// characters 0 to 138, while exactly 140 characters are kept whole.
				statusText = statusText.substring(0, 139);
			}

			// Trim whitespace
			statusText = statusText.trim();

			// Parsed as HTML, so markup in the status is rendered and entities are decoded.
			holder.status.setText(Html.fromHtml(statusText));
		} else {
			holder.status.setVisibility(View.GONE);
		}
		
		if (currentMessages.getLastActiveTime() == null) {
			// The distance view holds the time since last activity, measured from lastRefresh.
			holder.distance.setVisibility(View.GONE);
		} else {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(formatter.formatTimeAgo(this.lastRefresh, 
					currentMessages.getLastActiveTime()));	
		}


	

		holder.followButton.setTag(currentMessages);
		holder.followButton.setText(R.string.chat_title);
		// A new listener is attached on every bind; it reads the person from the button tag set
		// just above.
		holder.followButton.setOnClickListener(new ChatClickListener(this));
		
		// Read from preferences on each bind; the button is hidden when the row's foreign id
		// equals the signed-in user's id.
		this.userId2 = this.formatter.getProfileString("Aura_User_ID");
		if (this.userId2.equals(currentMessages.getForeignId())) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
		}
		return row;
	}

	/**
	 * Keeps ObserverBase observers in a separate list as well as registering them with the base
	 * adapter.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		if ((observer instanceof ObserverBase)) {
			this.observers.add((ObserverBase) observer);
		}
	}

}
