/*
 * Opens a map activity for the owning view's person, passing the person as the "people" extra and
 * starting the activity from the view's context.
 */
package com.pelridex.myaura.view;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.map.baidu.BaiduMapPeopleShowActivity;
import com.pelridex.myaura.map.google.GoogleMapPeopleShowActivity;

final class PeopleViewClickListener
  implements View.OnClickListener
{
  final PeopleView owner;

  PeopleViewClickListener(PeopleView peopleView)
  {
    this.owner = peopleView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Use Google Maps when its library is available, Baidu Maps otherwise
    Class<?> localClass;
    try
    {
      // The class lookup runs again on every click.
      Class.forName("com.google.android.maps.MapView");
      localClass = GoogleMapPeopleShowActivity.class;
    }
    catch (ClassNotFoundException classNotFoundException)
    {
      localClass = BaiduMapPeopleShowActivity.class;
    }
    Intent intent = new Intent(this.owner.getContext(), localClass);
    // This call compiles only because People is Serializable or Parcelable, which putExtra
    // requires for an object value.
    intent.putExtra("people", this.owner.people);
    this.owner.getContext().startActivity(intent);
  }
}
