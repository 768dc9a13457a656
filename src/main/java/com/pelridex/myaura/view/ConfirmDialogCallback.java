/*
 * Result callback for the unfollow confirmation dialog opened by FollowClickListener2. It reaches
 * the profile view through that listener's owner field.
 */
package com.pelridex.myaura.view;

import com.pelridex.myaura.base.ResultCallback;

final class ConfirmDialogCallback
  implements ResultCallback
{
  final FollowClickListener2 parent;

  ConfirmDialogCallback(FollowClickListener2 followClickListener2)
  {
    this.parent = followClickListener2;
  }

  public final void onResult(boolean paramBoolean)
  {
    // Only a positive answer unfollows; a negative one leaves the follow state as it is.
    if (paramBoolean)
      this.parent.owner.sendUnfollowRequest(this.parent.owner.userId, this.parent.owner.people.getForeignId());
  }
}
