/*
 * Maps the checked radio button to a distance and writes it to both sortCondition and radius. Any
 * ID other than the two known buttons gives 0, including -1 when the group is cleared.
 */
package com.pelridex.myaura;

import android.widget.RadioGroup;

/** Keeps the chosen search distance: auto (0), 500 m or 1000 m. */
final class SortRadioListener implements RadioGroup.OnCheckedChangeListener {
  final PoiFragment fragment;

  SortRadioListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    if (checkedId == R.id.radio_short) {
      fragment.sortCondition = 500;
    } else if (checkedId == R.id.radio_long) {
      fragment.sortCondition = 1000;
    } else {
      fragment.sortCondition = 0;
    }
    fragment.radius = fragment.sortCondition;
  }
}
