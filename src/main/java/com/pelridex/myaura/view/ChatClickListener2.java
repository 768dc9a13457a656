/*
 * Click handler that opens a chat with the user shown in a PeopleProfileView. It reads the owner's
 * loaded auraUser at click time, so that user must be set before a click. The source check then
 * chooses between a dialog and starting ChatActivity.
 */
package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ChatActivity;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.util.AppHelper;

final class ChatClickListener2
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  ChatClickListener2(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  public final void onClick(View paramView)
  {
    // Chat opens only for an authorised SNS source or the "pelridex" source. Any other source
    // shows a dialog keyed by that source.
    if ((!AppHelper.isAuthorizedSns(this.owner.auraUser.getSource())) && (!"pelridex".equals(this.owner.auraUser.getSource())))
    {
      this.owner.prefs.showMessageDialog(this.owner.auraUser.getSource());
      return;
    }
    // The message fields are copied from auraUser and its profile, and the whole PeopleMessage
    // travels as the "peopleMessage" extra.
    Intent intent = new Intent(this.owner.getContext(), ChatActivity.class);
    PeopleMessage localPeopleMessage = new PeopleMessage();
    localPeopleMessage.setUserId(this.owner.auraUser.getForeignId());
    localPeopleMessage.setAvatar(this.owner.auraUser.getProfile().getScreenName());
    localPeopleMessage.setSource(this.owner.auraUser.getSource());
    localPeopleMessage.setNickname(this.owner.auraUser.getProfile().getHeadImageUrl());
    intent.putExtra("peopleMessage", localPeopleMessage);
    this.owner.getContext().startActivity(intent);
  }
}
