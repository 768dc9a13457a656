/*
 * Stops any recording in progress, then either starts startVoiceUpload or just dismisses the
 * recording dialog, depending on the stop button's Boolean tag.
 */
package com.pelridex.myaura;

import android.view.View;

final class AuraUserEditCloseListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    // stop runs first on both paths, whatever the tag holds.
    activity.stop(null);
    // a finished recording is uploaded as the voice intro
    if (activity.audioFile != null && activity.stopButton.getTag() != null
            && (Boolean) activity.stopButton.getTag()) {
      activity.startVoiceUpload();
    } else {
      activity.recordDialog.dismiss();
    }
  }

  AuraUserEditCloseListener(AuraUserEditActivity activity) {
    this.activity = activity;
  }

  final AuraUserEditActivity activity;
}
