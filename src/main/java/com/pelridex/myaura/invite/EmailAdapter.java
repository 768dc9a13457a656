/*
 * List adapter that shows each loaded Email with its address, display name and a checkbox, and
 * keeps the activity's selectedEmails collection in step with those checkboxes. Each row's
 * checkbox carries its Email as a tag, so the one shared change listener can tell which entry was
 * toggled.
 */
package com.pelridex.myaura.invite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelridex.myaura.bean.Email;

import java.util.ArrayList;

public final class EmailAdapter extends BaseAdapter implements android.widget.CompoundButton.OnCheckedChangeListener {

    public EmailAdapter(MobileConnectActivity activity, ArrayList arraylist) {
        super();
        this.activity = activity;
        emails = arraylist;
    }

    public final int getCount() {
        return emails.size();
    }

    public final Object getItem(int i) {
        return emails.get(i);
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    /**
     * A new row is inflated on each call and its checked state is read from selectedEmails, so a
     * row's selection comes only from that collection.
     */
    public final View getView(int i, View view, ViewGroup viewgroup) {
        Email e = (Email)emails.get(i);
        View linearLayout = activity.inflater.inflate(0x7f030066, null);
    	TextView address = (TextView)linearLayout.findViewById(0x7f0801b3);
    	address.setText(e.getAddress());
    	TextView name = (TextView)linearLayout.findViewById(0x7f0801b4);
    	name.setText(e.getDisplayName());
    	CheckBox checkBox = (CheckBox)linearLayout.findViewById(0x7f0801b5);
    	checkBox.setTag(e);
    	// The checked state is set before this adapter is attached as listener, so restoring it
    	// does not add to or remove from selectedEmails.
    	checkBox.setChecked(activity.selectedEmails.contains(e));
    	checkBox.setOnCheckedChangeListener(this);
        return linearLayout;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
    	Email e = (Email)compoundButton.getTag();
    	if(checked) {
    		activity.selectedEmails.add(e);
    	} else {
    		activity.selectedEmails.remove(e);
    	}
    }

    private ArrayList<Email> emails;
    final MobileConnectActivity activity;
}
