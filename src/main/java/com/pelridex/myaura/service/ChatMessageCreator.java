/*
 * Rebuilds ChatMessage objects from a Parcel through ChatMessage's Parcel constructor, and
 * allocates ChatMessage arrays of the requested size.
 */
package com.pelridex.myaura.service;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMessageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ChatMessage(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ChatMessage[i];
    }
}
