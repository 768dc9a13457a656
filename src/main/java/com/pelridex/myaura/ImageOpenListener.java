/*
 * Opens ImageViewActivity for one chat image URL. If the chat service is bound, it then clears the
 * current chat user and unregisters the chat push callback.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.RemoteException;
import android.view.View;

final class ImageOpenListener
implements View.OnClickListener {
    final ChatMessageAdapter owner;
    private String imageUrl;

    public ImageOpenListener(ChatMessageAdapter c, String url) {
        this.owner = c;
        this.imageUrl = url;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.activity, ImageViewActivity.class);
        intent.putExtra("imageUrl", this.imageUrl);
        this.owner.activity.startActivity(intent);
        // The image screen is already started at this point, so a RemoteException only loses this
        // cleanup and not the navigation.
        if (ChatActivity.remoteService != null) {
            try {
                ChatActivity.remoteService.setCurrentChatUser((String) null);
                ChatActivity.remoteService.unregisterCallback(ChatActivity.pushCallback);
                return;
            }
            catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
