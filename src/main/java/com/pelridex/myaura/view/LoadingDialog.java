/*
 * A Dialog created with a fixed theme resource that keeps its creating context in a
 * package-visible field.
 */
package com.pelridex.myaura.view;

import android.app.Dialog;
import android.content.Context;

public final class LoadingDialog extends Dialog
{
  Context context;

  public LoadingDialog(Context paramContext)
  {
    super(paramContext, 2131624264);
    this.context = paramContext;
  }
}
