/*
 * Click handler that opens ImageViewActivity on the loaded auraUser's head image and logs a
 * "headImage" event labelled "PeopleDetail".
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class ViewImageClickListener
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  ViewImageClickListener(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  public final void onClick(View paramView)
  {
    Intent intent = new Intent(this.owner.getContext(), ImageViewActivity.class);
    // Needs auraUser to be set, since the URL is read at click time.
    intent.putExtra("imageUrl", this.owner.auraUser.getProfile().getHeadImageUrl());
    this.owner.getContext().startActivity(intent);
    // Tracking casts the context to Activity, so the owning view must sit in an Activity.
    AnalyticsHelper.trackEventLabel((Activity)this.owner.getContext(), "headImage", "PeopleDetail");
  }
}
