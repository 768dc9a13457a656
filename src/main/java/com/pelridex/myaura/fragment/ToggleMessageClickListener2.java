package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

/**
 * The fragment argument is not kept. Every click hands the fixed TOGGLE_MESSAGE string to the
 * application event bus.
 */
final class ToggleMessageClickListener2
  implements View.OnClickListener
{
  ToggleMessageClickListener2(ProfileFragment fragment)
  {
  }

  public final void onClick(View view)
  {
    MyAuraApplication.eventBus.post("TOGGLE_MESSAGE");
  }
}
