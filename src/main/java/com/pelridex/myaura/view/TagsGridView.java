/*
 * Plain grid view that keeps a reference to its owning tags view.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.widget.GridView;

final class TagsGridView extends GridView {

  TagsView owner;

  public TagsGridView(TagsView onwer, Context context) {
    super(context);
    this.owner = onwer;
  }

}
