/*
 * Notified with the AuraUser once a profile's details have been parsed.
 */
package com.pelridex.myaura.view;

import com.pelridex.myaura.bean.AuraUser;

public abstract interface UserCallback
{
  public abstract void onUserLoaded(AuraUser auraUser);
}
