package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.PeoplePostsActivity;

final class PostsClickListener
  implements View.OnClickListener
{
  final PeopleProfileView owner;

  PostsClickListener(PeopleProfileView paramPeopleProfileView)
  {
    this.owner = paramPeopleProfileView;
  }

  public final void onClick(View paramView)
  {
    // Passes the whole auraUser as the "peopleDetail" extra, so it must be loaded before this
    // click.
    Intent localIntent = new Intent(this.owner.getContext(), PeoplePostsActivity.class);
    localIntent.putExtra("peopleDetail", this.owner.auraUser);
    this.owner.getContext().startActivity(localIntent);
  }
}
