/*
 * Builds a row of network badge buttons that drives a ViewPager: populate stores the pager,
 * listens to its own check changes and adds a button per entry with a badge, and each check moves
 * the pager to the button's id, so populate must run before any check change.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelridex.myaura.R;
import com.pelridex.myaura.util.ImageUtils;

import java.util.List;

public class NavigationSnsView extends RadioGroup implements
		RadioGroup.OnCheckedChangeListener {

	private ViewPager pager;

	public NavigationSnsView(Context context) {
		super(context);
	}

	public NavigationSnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The int is boxed to Integer and matched by equality against the tags populate sets; an
	 * unknown tag changes nothing.
	 */
	public final void checkByTag(int checkItemTag) {
		RadioButton targetBtn = (RadioButton) this
				.findViewWithTag(checkItemTag);
		if (targetBtn != null) {
			targetBtn.setChecked(true);
		}
	}

	public final void populate(ViewPager pager, List<String> snsList) {
		this.pager = pager;
		this.setOnCheckedChangeListener(this);

		for (int i = 0; i < snsList.size(); i++) {
			String net = snsList.get(i);

			RadioButton rb = new RadioButton(getContext(), null,
					R.style.snsBarButtonStyle);
			rb.setClickable(true);

			int networkBadge = ImageUtils.getNetworkBadge(net);
			// Entries without a badge are skipped but i still advances, so ids and tags equal list
			// positions; with three entries and no badge for the second, the buttons get ids 0 and
			// 2, and checking the second shows page 2.
			if (networkBadge != -1) {

				rb.setId(i);
				
				Drawable snsIconDrawable = getContext().getResources().getDrawable(networkBadge);

				RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				rp.setMargins(2, 0, 2, 0);

				// set tag
				rb.setTag(i);
				// set gravity
				rb.setGravity(Gravity.CENTER);

				rb.setBackgroundDrawable(snsIconDrawable);

				// Only entry 0 is preselected, and only when it has a badge.
				if (i == 0) {
					rb.setChecked(true);
				}

				// add to group
				this.addView(rb, rp);
			}
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		pager.setCurrentItem(checkedId, true);
	}
}
