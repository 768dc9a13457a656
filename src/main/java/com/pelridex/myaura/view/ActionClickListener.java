/*
 * Click handler holding one PeopleProfileView, which every click hands to the static showOnMap
 * call; the clicked view argument is ignored.
 */
package com.pelridex.myaura.view;

import android.view.View;

/**
 * Forwards clicks to PeopleProfileView.showOnMap with the owning view.
 */
final class ActionClickListener
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  ActionClickListener(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  public final void onClick(View paramView)
  {
    PeopleProfileView.showOnMap(this.owner);
  }
}
