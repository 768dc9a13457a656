/*
 * Feeds the tag grid. Every position gets a newly built ToggleButton, and convertView is never
 * reused. All reads of the tag list lock the owner's allTags, which ties them to any other code
 * synchronized on that object. Ordinary tags become colored toggles that report to the owner's
 * checked-change listener and start checked when their name is among the owner's selected tags.
 */
package com.pelridex.myaura.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Tag;

import java.util.List;

final class TagsAdapter extends BaseAdapter {

  TagsView owner;

  private List<Tag> tags;

  public TagsAdapter(TagsView onwer, List<Tag> list) {
    super();
    this.owner = onwer;
    this.tags = list;
  }

  public int getCount() {
    int count = 0;
    synchronized (owner.allTags) {
      count = tags.size();
    }
    return count;
  }

  public Object getItem(int position) {
    Object result = null;
    synchronized (owner.allTags) {
      result = tags.get(position);
    }
    return result;
  }

  public long getItemId(int position) {
    return position;
  }

  // create a toggle button for each tag, or the add button as first item
  public View getView(int position, View convertView, ViewGroup parent) {
    ToggleButton btn = new ToggleButton(owner.getContext(), null, 2131624263);

    btn.setClickable(true);

    Tag tag;
    synchronized (owner.allTags) {
      tag = tags.get(position);

      // All three conditions are needed for the add button: an addable owner, position 0 and the
      // TAG_ADD_BUTTON name. A tag with that name at any other position is drawn as a normal tag.
      if (owner.addable && position == 0 && "TAG_ADD_BUTTON".equals(tag.getName())) {
        btn.setOnClickListener(owner);
        btn.setBackgroundResource(R.drawable.add_tag_btn);
        btn.setText(R.string.add_tag);
      } else {

        // Tag types with no entry in the background map fall back to the "other" background.
        Integer tagColor = TagsView.tagBackgrounds.get(tag.getType());
        if (tagColor == null) {
          tagColor = TagsView.tagBackgrounds.get("other");
        }
        btn.setBackgroundResource(tagColor);

        btn.setOnCheckedChangeListener(owner);

        String name = tag.getName();

        btn.setTag(name);
        btn.setTextSize(14);
        btn.setTextColor(owner.getResources().getColorStateList(2131361898));
        btn.setGravity(Gravity.CENTER);
        btn.setText(name);
        btn.setTextOn(name);
        btn.setTextOff(name);

        // Matching is by tag name, so two tags with the same name are checked together.
        if (owner.selectedTags.contains(name)) {
          btn.setChecked(true);
        }
      }
    }
    return btn;
  }

}
