/*
 * Shares a topic as plain text. onPreExecute shows a loading overlay, and doInBackground shortens
 * the given text through UrlHelper off the main thread. onPostExecute hides the spinner and opens
 * a share chooser with the topic text and the link combined by
 * GroupTopicFragment.appendWithinLimit.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;

import com.pelridex.myaura.R;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.util.UrlHelper;

final class ShareTopicTask extends BaseAsyncTask {

    final GroupTopicFragment fragment;
    private LoadingOverlay dialog;
    private final String text;
    private final Topic topic;

    ShareTopicTask(GroupTopicFragment fragment, String text, Topic topic) {
        this.fragment = fragment;
        this.text = text;
        this.topic = topic;
        this.dialog = new LoadingOverlay(fragment.getActivity(), (byte) 0);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return UrlHelper.shortenUrl(text);
    }

    @Override
    protected final void onPostExecute(Object result) {

        String url = (String) result;
        dialog.hideSpinner();

        // If shortening returns null, the original text is shared in its place.
        if (url == null) {
            url = text;
        }

        String route = GroupTopicFragment.appendWithinLimit(topic.getWhat(),
                url);

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, route);
        // The chooser title comes from a string resource, and the chooser lets the user pick the
        // app that receives the text.
        fragment.startActivity(Intent.createChooser(intent, fragment
                .getString(R.string.action_share_to)));
    }

    @Override
    protected final void onPreExecute() {
        dialog.show();
    }
}
