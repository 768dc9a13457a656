/*
 * Follow button handler on a profile view that sends a follow at once, or an unfollow only after
 * the user confirms.
 */
package com.pelridex.myaura.view;

import android.view.View;

final class FollowClickListener2
implements View.OnClickListener
{
	final PeopleProfileView owner;

	FollowClickListener2(PeopleProfileView peopleProfileView)
	{
		this.owner = peopleProfileView;
	}

	public final void onClick(View paramView)
	{
		// When the person is already followed, the unfollow waits for the confirm dialog's
		// callback.
		if ((this.owner.people != null) && (this.owner.people.getGuanxi().isFollowing()))
		{
			this.owner.prefs.createConfirmDialog(this.owner.getContext().getString(2131558545), this.owner.getContext().getString(2131558855), new ConfirmDialogCallback(this));
			return;
		}
		this.owner.sendFollowRequest(this.owner.userId, this.owner.people.getForeignId());
	}
}
