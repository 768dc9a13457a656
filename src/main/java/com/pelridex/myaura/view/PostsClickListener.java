/*
 * Click handler that opens PeoplePostsActivity for the profile's user, passing the owner's
 * auraUser as the "peopleDetail" extra.
 */
package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.PeoplePostsActivity;

final class PostsClickListener
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  PostsClickListener(PeopleProfileView peopleProfileView)
  {
    this.owner = peopleProfileView;
  }

  public final void onClick(View paramView)
  {
    Intent intent = new Intent(this.owner.getContext(), PeoplePostsActivity.class);
    // auraUser is read at click time, so the extra holds whatever the owner has stored by then.
    intent.putExtra("peopleDetail", this.owner.auraUser);
    this.owner.getContext().startActivity(intent);
  }
}
