/*
 * Handles the OK button of the join-application dialog by sending the trimmed text as the
 * applicant's message.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelridex.myaura.R;

final class PostDialogClickListener implements DialogInterface.OnClickListener {
    private final EditText input;
    final GroupTopicFragment fragment;

    PostDialogClickListener(GroupTopicFragment fragment2, EditText input2) {
        fragment = fragment2;
        input = input2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String reason = input.getText().toString().trim();
        // Blank or whitespace-only input shows a prompt toast and sends no request.
        if ("".equals(reason)) {
            fragment.localStore.showToastRes(R.string.please_input_post);
            return;
        }
        fragment.postTopic(reason);
        dialog.dismiss();
    }
}
