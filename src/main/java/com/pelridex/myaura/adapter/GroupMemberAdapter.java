/*
 * Backs a ListView of a group's members, binding each People into a reused
 * list_item_with_extra_action row through a ListItemHolder stored as the row's tag. When
 * group.isMine() is true, every member other than the owner gets an action view. Its
 * MemberClickListener opens a one-item popup for taking the member out. The owner's row shows the
 * extra view instead. Avatars are taken from the memory cache, then the disc cache, then the
 * network, and every field is reset on each bind because rows are reused.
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
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.BitmapLoader;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class GroupMemberAdapter extends BaseAdapter {
    /**
     * Package-private so other classes in this package can reach it through the adapter.
     */
    MemberListener listener;
    /**
     * Package-private so MemberClickListener can build its PopupMenu with it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Formats both the time-ago text and the distance count.
     */
    private AppHelper dateFormatter;
    /**
     * Held by reference; changes to the caller's list show after notifyDataSetChanged.
     */
    private List<People> members;
    private Group group;

    public GroupMemberAdapter(Context context, List<People> list, Group group, MemberListener lis) {
        this.context = context;
        this.group = group;
        members = list;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
        dateFormatter = new AppHelper(context);
        listener = lis;
    }

    @Override
    public final int getCount() {
        return members.size();
    }

    @Override
    public final Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, not member ids, so they shift when the list changes.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // One timestamp per bind is used for the time-ago text.
        Date now = new Date();
        // Child lookups run only for newly inflated rows; recycled rows carry their holder as the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_with_extra_action, parent, false);
            ListItemHolder holder = new ListItemHolder(this);
            holder.avatar = ((ImageView) convertView.findViewById(R.id.avatar));
            holder.title = ((TextView) convertView.findViewById(R.id.screen_name));
            holder.subtitle = ((TextView) convertView.findViewById(R.id.description));
            holder.time = ((TextView) convertView.findViewById(R.id.date));
            holder.distance = ((TextView) convertView.findViewById(R.id.view_count));
            // The field named divider holds the R.id.reconsile view, which is the clickable action
            // target below.
            holder.divider = convertView.findViewById(R.id.reconsile);
            holder.content = convertView.findViewById(R.id.action_container);
            // The field named extra holds the R.id.address view, used below to mark the owner's
            // row.
            holder.extra = ((TextView) convertView.findViewById(R.id.address));
            convertView.setTag(holder);
        }

        ListItemHolder viewHolder = (ListItemHolder) convertView.getTag();
        People applyUser = members.get(position);
        
        // Same rule as the apply list: actions appear only when the group isMine and the member is
        // not the owner. Both branches set state so a recycled row does not keep the other case's
        // look.
        if (!group.isMine() || applyUser.getForeignId().equals(group.getOwner())) {
		    viewHolder.content.setVisibility(View.INVISIBLE);
		    viewHolder.divider.setBackgroundDrawable(null);
		} else {
		    // Rebound on every bind, so the popup targets this position's member.
		    viewHolder.divider.setOnClickListener(new MemberClickListener(this, convertView, applyUser));
		    viewHolder.content.setVisibility(View.VISIBLE);
		    viewHolder.divider.setBackgroundResource(R.drawable.list_option_button_bg);
		}

        // Shown only on the owner's row. In a group that is not mine, actions are hidden for
        // everyone but the owner's row still shows the extra view.
        if (applyUser.getForeignId().equals(group.getOwner())) {
        	viewHolder.extra.setVisibility(View.VISIBLE);
        } else {
        	viewHolder.extra.setVisibility(View.GONE);
        }
        
        // A null URL shows the launcher icon. A missing or recycled memory-cache bitmap leads to
        // the disc cache, and the network is used only when decoding gives no usable bitmap.
        String avatarUrl = applyUser.getProfile().getAvatarUrl();
        if (avatarUrl != null) {
            if (MyAuraApplication.isFirstLaunch()) {
                // 程序刚启动的时候从网络添加
                MyAuraApplication.getImageLoader().displayImage(avatarUrl, viewHolder.avatar,
                        MyAuraApplication.displayOptions);
            } else {
                // 先从内存缓存中获取头像显示
                Bitmap bitmap = MyAuraApplication.getImageLoader().getMemoryCache().get(avatarUrl);
                if (bitmap != null && !bitmap.isRecycled()) {
                    viewHolder.avatar.setImageBitmap(bitmap);
                } else {
                    // 内存缓存中没有，则从本地获取头像显示
                    File previousImage = MyAuraApplication.getImageLoader().getDiscCache().get(avatarUrl);
                    if (previousImage != null) {
                        bitmap = BitmapLoader.decodeFile(previousImage);
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                    	viewHolder.avatar.setImageBitmap(bitmap);
                    } else {
                        // 本地没有头像，才又从网络获取
                    	String largePreviousImageUrl = applyUser.getProfile().getAvatarUrl();
                        MyAuraApplication.getImageLoader().displayImage(largePreviousImageUrl, viewHolder.avatar,
                                MyAuraApplication.displayOptions);
                    }
                }
            }
        } else {
        	viewHolder.avatar.setImageResource(R.drawable.ic_launcher);
        }
        
        viewHolder.title.setText(applyUser.getScreenName());
        // The subtitle is the profile's signature, unlike the apply list, which shows a reason
        // there.
        viewHolder.subtitle.setText(applyUser.getProfile().getSigunature());
        // A null last-active time hides the time view; both branches run because rows are reused.
        if (applyUser.getLastActiveTime() == null) {
            viewHolder.time.setVisibility(View.GONE);
        } else {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(dateFormatter.formatTimeAgo(now, applyUser
                    .getLastActiveTime()));
        }

        // A negative geo value hides the distance; 0 or more shows " | " followed by formatCount's
        // text.
        if (applyUser.getGeoValue() < 0) {
            viewHolder.distance.setVisibility(View.GONE);
        } else {
            viewHolder.distance.setVisibility(View.VISIBLE);
            viewHolder.distance
                    .setText(new StringBuilder().append(" | ").append(dateFormatter.formatCount(applyUser.getGeoValue()))
                            .toString());
        }
        return convertView;
    }
}
