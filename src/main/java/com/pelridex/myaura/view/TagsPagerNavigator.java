/*
 * Moves the owner's pager one item forward or back with animation by offsetting its current item
 * by one.
 */
package com.pelridex.myaura.view;

final class TagsPagerNavigator implements PageNavigationListener {

  TagsView owner;

  TagsPagerNavigator(TagsView tagsView) {
    this.owner = tagsView;
  }

  @Override
  public void next() {
    owner.setCurrentItem(owner.getCurrentItem() + 1, true);
  }

  @Override
  public void previous() {
    owner.setCurrentItem(owner.getCurrentItem() - 1, true);
  }

}
