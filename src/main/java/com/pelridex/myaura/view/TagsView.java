/*
 * Turns a tag list into pages of four-column grids and keeps the checked names in selectedTags.
 * setTags builds the shown list in three parts: an optional add button, then selected names
 * missing from allTags, then allTags. It slices that list into pages of pageSize and reports the
 * page count to the PageControl. Each button's check change adds or removes its name, and
 * getSelectedTags joins the names.
 */
package com.pelridex.myaura.view;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.PhotoPagerAdapter;
import com.pelridex.myaura.bean.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of toggle buttons, one per tag. Checked tags make up the selection, which getSelectedTags
 * gives back as "a,b,c". When addable, the first button asks for a tag of the user's own.
 */
public class TagsView extends ViewPager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/** Button background per tag type; types without an entry use "other". */
	static final Map<String, Integer> tagBackgrounds = new HashMap<String, Integer>();
	static {
		tagBackgrounds.put("other", R.drawable.tag_bg_other);
	}

	List<Tag> allTags = new ArrayList<Tag>();
	List<String> selectedTags = new ArrayList<String>();
	/** Tags on one page (guess from the callers, which pass 16). */
	int category;
	boolean addable;
	PageControl pageListener;

	public TagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new TagsPageChangeListener(this));
	}

	public final void setPageControl(PageControl pageControl) {
		pageListener = pageControl;
		// Links both directions: this pager's page changes go to TagsPageChangeListener, set in
		// the constructor, and the control gets a TagsPagerNavigator for this view.
		pageControl.setPageListener(new TagsPagerNavigator(this));
	}

	/** selected is a comma-separated list, or null for none. */
	public final void setTags(List<Tag> tags, String selected) {
		List<String> names = new ArrayList<String>();
		if (selected != null) {
			// Blank entries are dropped and padded ones trimmed: " a, ,b" becomes [a, b].
			for (String name : selected.split(",")) {
				if (name.trim().length() > 0) {
					names.add(name.trim());
				}
			}
		}
		setTags(tags, names, 16, true);
	}

	public final void setTags(List<Tag> tags, List<String> selected, int pageSize, boolean addable) {
		// The selection is copied, so checking buttons never changes the caller's list; null means
		// no selection.
		showTags(tags, selected == null ? new ArrayList<String>() : new ArrayList<String>(selected), pageSize, addable);
		if (pageListener != null) {
			pageListener.setPageCount(getAdapter().getCount());
			pageListener.setCurrentPage(0);
		}
	}

	final void showTags(List<Tag> tags, List<String> selected, int pageSize, boolean addable) {
		allTags = tags;
		selectedTags = selected;
		category = pageSize;
		this.addable = addable;
		List<Tag> shown = new ArrayList<Tag>();
		synchronized (allTags) {
			if (addable) {
				// Always first when addable, so the add button opens the first page.
				shown.add(new Tag("TAG_ADD_BUTTON"));
			}
			// The user's own tags are not in the list; they go first.
			for (String name : selected) {
				Tag tag = new Tag(name);
				// Membership goes by Tag's equals, so a selected name already in allTags is not
				// shown twice.
				if (!allTags.contains(tag) && !shown.contains(tag)) {
					shown.add(tag);
				}
			}
			shown.addAll(allTags);
		}
		List<TagsGridView> pages = new ArrayList<TagsGridView>();
		// Example: an add button, 2 own tags and 30 listed tags make 33; with pageSize 16 the
		// pages hold 16, 16 and 1, and 16 fills four rows of four.
		for (int start = 0; start < shown.size(); start += pageSize) {
			TagsGridView grid = new TagsGridView(this, getContext());
			grid.setNumColumns(4);
			grid.setAdapter(new TagsAdapter(this, shown.subList(start, Math.min(start + pageSize, shown.size()))));
			pages.add(grid);
		}
		int page = getCurrentItem();
		setAdapter(new PhotoPagerAdapter(pages));
		// Keeps the page that was showing, clamped to the new last page.
		setCurrentItem(Math.min(page, pages.size() - 1), false);
	}

	public final String getSelectedTags() {
		StringBuilder tags = new StringBuilder();
		for (String name : selectedTags) {
			if (tags.length() > 0) {
				tags.append(',');
			}
			tags.append(name);
		}
		return tags.toString();
	}

	/** The add button: asks for a new tag. */
	@Override
	public void onClick(View view) {
		EditText input = new EditText(getContext());
		new AlertDialog.Builder(getContext()).setTitle(R.string.add_tag).setView(input)
				.setPositiveButton(android.R.string.ok, new AddTagDialogListener(this, input))
				.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this)).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		String name = (String) button.getTag();
		if (!checked) {
			// The button's view tag carries the name; the contains check keeps the list free of
			// duplicates.
			selectedTags.remove(name);
		} else if (!selectedTags.contains(name)) {
			selectedTags.add(name);
		}
	}
}
