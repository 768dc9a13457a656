/*
 * Upper-cases text using the locale taken from the context's configuration when the filter is
 * built. This happens only after reset() has been called; before that, filter logs a warning and
 * returns its input unchanged.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public final class AllCapsTransformation
  implements ResettableTextFilter
{
  /**
   * Starts false, and reset() is the only place that sets it. Nothing in this class sets it back
   * to false.
   */
  private boolean lengthChangeEnabled;
  private Locale locale;

  public AllCapsTransformation(Context context)
  {
    this.locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public final CharSequence filter(CharSequence paramCharSequence)
  {
    CharSequence localCharSequence = null;
    if (this.lengthChangeEnabled)
    {
      // A null input stays null. For example, "abc" becomes "ABC".
      if (paramCharSequence != null)
        localCharSequence = paramCharSequence.toString().toUpperCase(this.locale);
    }
    else
    {
      Log.w("AllCapsTransformationMethod", "Caller did not enable length changes; not transforming text");
      localCharSequence = paramCharSequence;
    }
    return localCharSequence;
  }

  @Override
  public final void reset()
  {
    this.lengthChangeEnabled = true;
  }
}
