/*
 * Click handler that opens ImageViewActivity on the head image of the owner's people record and
 * logs a "headImage" event labelled "PeopleDetail".
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class ViewAvatarClickListener
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  ViewAvatarClickListener(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  public final void onClick(View paramView)
  {
    Intent intent = new Intent(this.owner.getContext(), ImageViewActivity.class);
    // Reads the URL from people, not from auraUser as ViewImageClickListener does.
    intent.putExtra("imageUrl", this.owner.people.getProfile().getHeadImageUrl());
    this.owner.getContext().startActivity(intent);
    // Tracking casts the context to Activity, so the owning view must sit in an Activity.
    AnalyticsHelper.trackEventLabel((Activity)this.owner.getContext(), "headImage", "PeopleDetail");
  }
}
