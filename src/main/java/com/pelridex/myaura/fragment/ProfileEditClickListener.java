package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.AuraUserEditActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class ProfileEditClickListener
  implements View.OnClickListener
{
  final ProfileFragment owner;

  ProfileEditClickListener(ProfileFragment fragment)
  {
    this.owner = fragment;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(this.owner.getActivity(), AuraUserEditActivity.class);
    intent.putExtra("auraUserDetail", this.owner.user);
    // 101 is the code ProfileFragment.onActivityResult checks, so both must change together. The
    // current user, possibly null, travels as auraUserDetail.
    this.owner.startActivityForResult(intent, 101);
    AnalyticsHelper.trackEvent(this.owner.getActivity(), "profileEdit");
  }
}
