/*
 * Pages through a fixed list of prebuilt views. Each view is added to the pager when its page is
 * created and removed when the page is destroyed, and the count is the list's size.
 */
package com.pelridex.myaura.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class PhotoPagerAdapter extends PagerAdapter {
	
	private List<? extends View> views;

	public PhotoPagerAdapter(List<? extends View> views) {
		this.views = views;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public final int getCount() {
		return views.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public final boolean isViewFromObject(View container, Object object) {
		return container == object;
	}
}
