/*
 * Backs a ListView of users who applied to join a group. getView reuses rows through an
 * ApplyViewHolder stored as each row's tag, then rebinds every field, because a recycled row still
 * shows the previous applicant's state. When group.isMine() is true, each applicant other than the
 * group owner gets an action button. Its ApplyClickListener opens the accept/reject menu, and the
 * choice travels through ApplyMenuCallback back to the ApplyListener held here. Avatars are taken
 * from the memory cache first, then the disc cache, then the network.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.GroupApplyUser;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.BitmapLoader;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class GroupApplyAdapter extends BaseAdapter {
    /**
     * Package-private so ApplyMenuCallback can report the choice; it reads this field when an item
     * is picked.
     */
    ApplyListener listener;
    /**
     * Package-private so ApplyClickListener can build its PopupMenu with it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Formats both the time-ago text and the distance count.
     */
    private AppHelper dateFormatter;
    /**
     * Held by reference, so changes to the caller's list show once the caller calls
     * notifyDataSetChanged.
     */
    private List<GroupApplyUser> applyUsers;
    private Group group;

    public GroupApplyAdapter(Context context, List<GroupApplyUser> list, Group group, ApplyListener lis) {
        this.context = context;
        this.group = group;
        applyUsers = list;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
        dateFormatter = new AppHelper(context);
        listener = lis;
    }

    @Override
    public final int getCount() {
        return applyUsers.size();
    }

    @Override
    public final Object getItem(int position) {
        return applyUsers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they are not stable across inserts or removals.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Taken once per bind, so the time-ago text is measured from the moment the row is drawn.
        Date now = new Date();
        // Only freshly inflated rows look up their children; recycled rows reuse the holder stored
        // as their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_with_extra_action, parent, false);
            ApplyViewHolder holder = new ApplyViewHolder(this);
            holder.avatar = ((ImageView) convertView.findViewById(R.id.avatar));
            holder.nameText = ((TextView) convertView.findViewById(R.id.screen_name));
            holder.reasonText = ((TextView) convertView.findViewById(R.id.description));
            holder.dateText = ((TextView) convertView.findViewById(R.id.date));
            holder.distanceText = ((TextView) convertView.findViewById(R.id.view_count));
            holder.actionButton = convertView.findViewById(R.id.reconsile);
            holder.actionContainer = convertView.findViewById(R.id.action_container);
            convertView.setTag(holder);
        }

        ApplyViewHolder viewHolder = (ApplyViewHolder) convertView.getTag();
        GroupApplyUser applyUser = applyUsers.get(position);
        // Re-applied on every bind, so the reason wraps to at most two lines whatever the row
        // showed before.
        viewHolder.reasonText.setSingleLine(false);
        viewHolder.reasonText.setMaxLines(2);
        // Actions are offered only when group.isMine() is true and the applicant is not the owner.
        // For example, the owner's own row, or any row of a group that is not mine, hides the
        // container. Both branches set visibility and background because the row may be recycled
        // from the other case.
        if (!group.isMine() || applyUser.getForeignId().equals(group.getOwner())) {
        	viewHolder.actionContainer.setVisibility(View.INVISIBLE);
        	viewHolder.actionButton.setBackgroundDrawable(null);
        } else {
        	// A new listener is attached on each bind, so the menu acts on this position's
        	// applicant and not on the one the recycled row last showed.
        	viewHolder.actionButton.setOnClickListener(new ApplyClickListener(this, convertView, applyUser));
        	viewHolder.actionContainer.setVisibility(View.VISIBLE);
        	viewHolder.actionButton.setBackgroundResource(R.drawable.list_option_button_bg);
        }

        // A null avatar URL falls through to the launcher icon below.
        String avatarUrl = applyUser.getProfile().getAvatarUrl();
        if (avatarUrl != null) {
            // On first launch the caches are skipped and the image loader fetches the URL
            // directly.
            if (MyAuraApplication.isFirstLaunch()) {
                // 程序刚启动的时候从网络添加
                MyAuraApplication.getImageLoader().displayImage(avatarUrl, viewHolder.avatar,
                        MyAuraApplication.displayOptions);
            } else {
                // 先从内存缓存中获取头像显示
                Bitmap bitmap = MyAuraApplication.getImageLoader().getMemoryCache().get(avatarUrl);
                // A recycled bitmap cannot be drawn, so it counts as a cache miss.
                if (bitmap != null && !bitmap.isRecycled()) {
                    viewHolder.avatar.setImageBitmap(bitmap);
                } else {
                    // 内存缓存中没有，则从本地获取头像显示
                    File previousImage = MyAuraApplication.getImageLoader().getDiscCache().get(avatarUrl);
                    // If the disc cache has no file, bitmap keeps its earlier value (null or the
                    // recycled one), and the check below falls through to the network.
                    if (previousImage != null) {
                        bitmap = BitmapLoader.decodeFile(previousImage);
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                    	viewHolder.avatar.setImageBitmap(bitmap);
                    } else {
                        // 本地没有头像，才又从网络获取
                    	String largePreviousImageUrl = applyUser.getProfile().getAvatarUrl();
                        // The URL is read from the profile again and is the same value as
                        // avatarUrl.
                        MyAuraApplication.getImageLoader().displayImage(largePreviousImageUrl, viewHolder.avatar,
                                MyAuraApplication.displayOptions);
                    }
                }
            }
        } else {
        	viewHolder.avatar.setImageResource(R.drawable.ic_launcher);
        }
        
        viewHolder.nameText.setText(applyUser.getScreenName());    
        // The reason is shown after the localized people_apply_reason_prefix string; null content
        // clears the text so a recycled row does not keep another applicant's reason.
        if (applyUser.getApplyContent() != null) {
            viewHolder.reasonText.setText(new StringBuilder().append(
                    context.getString(R.string.people_apply_reason_prefix)).append(applyUser.getApplyContent())
                    .toString());
        } else {
            viewHolder.reasonText.setText("");
        }
        // A null last-active time hides the date; both branches set visibility because rows are
        // reused.
        if (applyUser.getLastActiveTime() == null) {
            viewHolder.dateText.setVisibility(View.GONE);
        } else {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(dateFormatter.formatTimeAgo(now, applyUser
                    .getLastActiveTime()));
        }

        // A negative geo value hides the distance; zero and above show " | " followed by
        // formatCount's text. For example, -1 hides the view and 0 shows it.
        if (applyUser.getGeoValue() < 0) {
            viewHolder.distanceText.setVisibility(View.GONE);
        } else {
            viewHolder.distanceText.setVisibility(View.VISIBLE);
            viewHolder.distanceText
                    .setText(new StringBuilder().append(" | ").append(dateFormatter.formatCount(applyUser.getGeoValue()))
                            .toString());
        }
        return convertView;
    }
}
