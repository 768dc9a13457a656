/*
 * List adapter that shows comments. Each row has the author's avatar and name, a relative time,
 * and the comment text. Emoji codes in the text are first turned into HTML images, then rendered
 * with an image getter. Rows are recycled through a holder kept in the view's tag.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;

import java.util.Date;
import java.util.List;

public final class CommentAdapter2 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Comment> comments;
    private AppHelper timeFormatter;
    private HtmlImageGetter imageGetter;

    public CommentAdapter2(Context context, List<Comment> comments) {
        this.context = context;
        // Looks up the inflater once here, not on each getView call.
        this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.comments = comments;
        timeFormatter = new AppHelper(context);
        imageGetter = new HtmlImageGetter(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * Returns the position itself rather than the comment, so callers needing the Comment must
     * index their own list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder2 holder;
        // The first use of a row inflates it and caches its views in a holder; later reuse reads
        // the holder back from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_comment_2, null);
            holder = new CommentViewHolder2(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.comment_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.comment_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.comment_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder2) convertView.getTag();
        }

        final Comment comment = comments.get(position);
        
        // Reset the avatar and name first, because a recycled row may still show the last author
        // and this comment may have none.
        holder.avatar.setImageResource(R.drawable.ic_avatar_normal);
        holder.nameText.setText("");
        
        // The avatar loads asynchronously from the author's profile URL, using the app-wide
        // display options.
        if (comment.getWho() != null) {
            MyAuraApplication.getImageLoader().displayImage(comment.getWho().getProfile().getAvatarUrl(),
                    holder.avatar,
                    MyAuraApplication.displayOptions);
            holder.nameText.setText(comment.getWho().getName());
        }
        // Time is measured against the clock at bind time, so the text updates only when the row
        // is rebound.
        holder.timeText.setText(timeFormatter.formatTimeAgo(new Date(), comment.getWhen()));
        // Html.fromHtml asks the image getter for each img tag that EmojiHelper produced, so the
        // emoji appear inline in the text.
        holder.contentText.setText(Html.fromHtml(EmojiHelper.toImageHtml(comment.getWhat()), imageGetter, null));

        return convertView;
    }
}
