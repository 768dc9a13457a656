/*
 * List adapter that draws each chat message as an outgoing or incoming row. The row layout comes
 * from the message direction, and views are reused through a ChatViewHolder kept in the row tag. A
 * row shows a time label when more than five minutes passed since the previous message, plus the
 * avatar and the text converted from emoji tags to HTML. It also shows a status marker, an
 * optional image thumbnail and an optional GIF. The adapter is its own click listener: an avatar
 * tap opens the person's detail page and detaches the chat from the remote service, and a tap on a
 * failed message asks to delete or resend it.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.config.GifCatalog;
import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.view.GifMovieView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ChatMessageAdapter extends BaseAdapter implements View.OnClickListener,View.OnLongClickListener {
    final ChatActivity activity;

    private LayoutInflater inflater;

    private List<ChatMessage> messages;

    private DisplayImageOptions imageOptions;

    private HtmlImageGetter imageGetter;

    /**
     * Maps status to marker icon. Only statuses 1 and 2 have entries; getView handles statuses 0
     * and 3 before it looks up this map.
     */
    private Map<Integer, Integer> typeIcons = new HashMap<Integer, Integer>();

    /**
     * Stores the given list itself, not a copy, so later changes to that list appear once
     * notifyDataSetChanged is called.
     */
    public ChatMessageAdapter(ChatActivity activity,List messages){
        this.activity=activity;

        this.messages = messages;
        // only failed state we need to show wrong icon
        this.typeIcons.put(1, android.R.color.transparent);
        this.typeIcons.put(2, R.drawable.icon_msg_state_failed_resend);
        // inflater
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // options
        this.imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).cacheInMemory()
                .cacheOnDisc().build();

        this.imageGetter = new HtmlImageGetter(activity);
    }
    @Override
    public final int getCount() {
        return messages.size();
    }
    @Override
    public final Object getItem(int position) {
        return messages.get(position);
    }
    @Override
    public final long getItemId(int id) {
        // The row id is simply its position.
        return id;
    }
    @Override
    public final int getItemViewType(int position) {
        // The direction is used as the view type, so a recycled convertView always comes from the
        // same layout. Because getViewTypeCount returns 2, directions must be 0 or 1.
        return messages.get(position).getDirection();
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // init data
        ChatMessage message = messages.get(position);
        boolean dateVisible = true;
        // The first row always shows its time. Later rows show it only when the gap exceeds 5 * 60
        // * 1000 ms: times 0 and 300000 share one label, while 0 and 300001 get two.
        if (position == 0) {
            dateVisible = true;
        } else {
            ChatMessage lastMessage = messages.get(position - 1);
            dateVisible = (message.getTime() -lastMessage.getTime()) > 5 * 60 * 1000;
        }
        int resourceLayoutId = 0;
        People people = new People();
        String avatarPath = null;
        // Outgoing rows use the user's own avatar with source "pelridex". Incoming rows take
        // sender, source and avatar from the message, falling back to the chat peer's avatar.
        String name = "pelridex";
        if (message.getDirection() == 0) {
            // if i send
            avatarPath = this.activity.userAvatar;
            name = "pelridex";
            people.setForeignId(this.activity.userId);
            people.setSource(name);
            resourceLayoutId = R.layout.chat_row_out_msg;
        } else {
            // other send
            avatarPath = message.getAvatarUrl();
            people.setForeignId(message.getSenderId());
            if (message.getSource() != null) {
                name = message.getSource();
            }
            if(avatarPath==null){
                avatarPath=this.activity.peopleMessage.getAvatar();
            }
            people.setSource(name);
            resourceLayoutId = R.layout.chat_row_in_msg;
        }
        ChatViewHolder holder = null;
        // A row is inflated only when none is recycled. The holder caches the row's child views in
        // the row tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(resourceLayoutId, parent, false);
            holder = new ChatViewHolder(activity);
            holder.avatar = (ImageView) convertView.findViewById(R.id.chatting_avatar_iv);
            holder.nameText = (TextView) convertView.findViewById(R.id.chatting_content_itv);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.chatting_img_content);
            holder.photo = (ImageView) convertView.findViewById(R.id.send_status_photo);
            holder.timeText = (TextView) convertView.findViewById(R.id.chatting_time_tv);
            holder.container = (LinearLayout) convertView.findViewById(R.id.chatting_content_container);
            holder.gifView = (GifMovieView) convertView.findViewById(R.id.gif_view);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.send_status_progress);
            convertView.setTag(holder);
        }
        // fill data
        holder = (ChatViewHolder) convertView.getTag();
        // The avatar tag carries the People object for the detail screen, and the text tag carries
        // the message for the failed-message prompt. onClick reads both of them back.
        holder.avatar.setTag(people);
        holder.avatar.setOnClickListener(this);
        holder.nameText.setTag(message);
        holder.nameText.setOnClickListener(this);
        holder.nameText.setOnLongClickListener(this);
        if (dateVisible) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(new Date(message.getTime()).toLocaleString());
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        MyAuraApplication.getImageLoader().displayImage(avatarPath, holder.avatar, MyAuraApplication.avatarOptions);
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.nameText.setVisibility(View.VISIBLE);
            // 如果有网址，需要处理一下链接
            if (content.indexOf("myshine://group") != -1) {
                holder.nameText.setAutoLinkMask(0);
                holder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.nameText.setAutoLinkMask(Linkify.WEB_URLS);
            }
            holder.nameText.setText(Html.fromHtml(EmojiHelper.toHtml(content),
                    imageGetter, null));

            if (content.indexOf("myshine://group") != -1) {
                this.activity.getSessionManager();
                // After the text is set, the URL spans of group-link text are rewritten by
                // AppHelper.
                AppHelper.replaceUrlSpans(holder.nameText);
            }
        } else {
            holder.nameText.setVisibility(View.GONE);
        }
        // fill status type icon
        if (message.getStatus() == 3) {
            holder.photo.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else if (message.getStatus() == 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.photo.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.photo.setVisibility(View.VISIBLE);
            holder.photo.setImageResource(this.typeIcons.get(message.getStatus()));
        }

        // A thumbnail appears for a remote URL or a local image. Only a failed message gets the
        // message tag and this adapter as its listener, which leads to the delete or resend
        // prompt. Others that have a URL open the image.
        if (!TextUtils.isEmpty(message.getImageUrl()) || message.hasLocalImage()) {
            MyAuraApplication.getImageLoader().displayImage(message.getDisplayImageUri(), holder.thumbnail, this.imageOptions);
            if (message.getStatus() == 2) {
                holder.thumbnail.setTag(message);
                holder.thumbnail.setOnClickListener(this);
            } else if (!TextUtils.isEmpty(message.getImageUrl())) {
                holder.thumbnail.setOnClickListener(new ImageOpenListener(ChatMessageAdapter.this, message.getImageUrl()));
            }
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setVisibility(View.GONE);
        }
        // A GIF name found in GifCatalog replaces the content container with the GIF view. An
        // unknown name falls back to the normal container.
        if (!TextUtils.isEmpty(message.getGifName())) {
            holder.gifView.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);
            GifInfo gifInfo = GifCatalog.gifsByName.get(message.getGifName());
            if (gifInfo != null) {
                holder.gifView.setAssetPath(gifInfo.getAssetPath());
            } else {
                holder.gifView.setVisibility(View.GONE);
                holder.container.setVisibility(View.VISIBLE);
            }
        } else {
            holder.gifView.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // Dispatches on the clicked view's id. The avatar id and the text or image ids each read a
        // different tag type.
        switch (v.getId()) {
            case R.id.chatting_avatar_iv:
                People people = (People) v.getTag();
                Intent intent = new Intent(activity, PeopleDetailActivity.class);
                intent.putExtra("people", people);
                this.activity.startActivity(intent);

                // After the profile opens, the current chat user is cleared and the push callback
                // is unregistered. This step is skipped when the service is not bound.
                if (this.activity.remoteService != null) {
                    try {
                        this.activity.remoteService.setCurrentChatUser((String) null);
                        this.activity.remoteService.unregisterCallback(ChatActivity.pushCallback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.chatting_content_itv:
            case R.id.chatting_img_content:
                ChatMessage message = (ChatMessage) v.getTag();
                // Only a failed message, status 2, prompts. ChatDeleteCallback then deletes or
                // resends it depending on the chat source.
                if (message.getStatus() == 2) {
                    this.activity.getSessionManager().createConfirmDialog(this.activity.getString(R.string.tip),this.activity.getString(R.string.delete_one_msg), new ChatDeleteCallback(this, message));
                }
                break;
        }
    }
    @Override
    public final boolean onLongClick(View v) {
        // A long press only logs and returns false, so the event is not consumed.
        Log.d("onLongClick", "onLongClick");
        return false;
    }

}
