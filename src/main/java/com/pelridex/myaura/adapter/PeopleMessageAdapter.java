/*
 * Shows chat conversation entries, one row per PeopleMessage, with an avatar carrying a status,
 * the sender text and the message rendered with emoji images. Tapping an avatar reads the message
 * back from the view's tag and opens the detail screen for a People object built from the
 * message's user id and source.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.view.ImageTip;

import java.util.ArrayList;
import java.util.List;

public final class PeopleMessageAdapter extends BaseAdapter implements
		View.OnClickListener
{

	private Context context;
	private List<PeopleMessage> messages;
	private LayoutInflater inflater;
	private HtmlImageGetter htmlImageGetter;

	public PeopleMessageAdapter(Context context)
	{
		messages = new ArrayList<PeopleMessage>();
		
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		htmlImageGetter = new HtmlImageGetter(this.context);
	}
	
	public void setMessages(List<PeopleMessage> rMessages) {
		// Replaces the list reference only; callers must call notifyDataSetChanged for the list to
		// redraw.
		this.messages = rMessages;
	}

	public int getCount()
	{
		return messages.size();
	}

	public Object getItem(int position)
	{
		return messages.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		PeopleMessage message = (PeopleMessage) messages.get(position);

		// Inflates a fresh row for every call and ignores convertView, so no state from another
		// message carries over.
		View inflate = inflater
				.inflate(R.layout.chat_list_item, parent, false);

		ImageTip avatar = (ImageTip) inflate.findViewById(R.id.list_item_avatar);
		avatar.setStatus(message.getStatus());
		avatar.setOnClickListener(this);
		// onClick relies on this tag to know which message was tapped.
		avatar.setTag(message);

		TextView author = (TextView) inflate
				.findViewById(R.id.list_item_author);
		TextView content = (TextView) inflate
				.findViewById(R.id.list_item_text);
		

		// getAvatar holds the display text here and getNickname the image URL, matching how
		// ChatClickListener fills a PeopleMessage.
		author.setText(message.getAvatar());

		// load the image and bind into view
		MyAuraApplication.getImageLoader().displayImage(message.getNickname(), avatar,
				MyAuraApplication.displayOptions);

		// EmojiHelper turns emoji into HTML image markup, and htmlImageGetter supplies the
		// drawable for each image tag while parsing.
		content.setText(Html.fromHtml(EmojiHelper.toImageHtml(message.getStatusText()), this.htmlImageGetter, null));

		return inflate;
	}

	public void onClick(View v)
	{
		PeopleMessage message = (PeopleMessage) v.getTag();
		People people = new People();
		// Only the foreign id and source are set; the detail screen receives this partial People
		// under the key people.
		people.setForeignId(message.getUserId());
		people.setSource(message.getSource());
		Intent intent = new Intent(context, PeopleDetailActivity.class);
		intent.putExtra("people", people);
		context.startActivity(intent);
	}
}
