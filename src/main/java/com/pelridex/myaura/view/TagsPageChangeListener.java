/*
 * Reports each newly selected pager page to the owner's page listener when one is set. Scroll
 * progress and scroll-state changes are ignored.
 */
package com.pelridex.myaura.view;

import android.support.v4.view.ViewPager;

final class TagsPageChangeListener implements ViewPager.OnPageChangeListener {

  TagsView owner;

  TagsPageChangeListener(TagsView view) {
    this.owner = view;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    if (owner.pageListener != null) {
      owner.pageListener.setCurrentPage(position);
    }
  }

}
