/*
 * Shows the current user's posts under a title bar with a back button. onCreate reads the user id
 * from preferences and creates a LoadingOverlay before starting a MyPostsLoadTask and registering
 * it with a TaskTracker. onDestroy cancels whatever the tracker still holds. The task is given
 * this activity, so the package-visible fields must be set before it starts.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.util.AppHelper;

public class MyPostsActivity extends FragmentActivity {
    private TaskTracker taskQueue;

    String userId;
    AppHelper preferences;
    LoadingOverlay fetcher;

    public MyPostsActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_list_posts);
        ((TextView) this.findViewById(R.id.title_text)).setText(
                R.string.my_post_message);
        ImageButton backButton = (ImageButton) this.findViewById(R.id.title_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new MyPostsBackListener(this));
        preferences = new AppHelper(this);
        userId = preferences.getProfileString("Aura_User_ID");
        fetcher = new LoadingOverlay(this, (byte) 0);
        // setup task managers
        taskQueue = new TaskTracker();
        taskQueue.cancelRunning();
        // Started before being added to the tracker; onDestroy relies on it being registered to
        // cancel it.
        MyPostsLoadTask loader = new MyPostsLoadTask(this);
        loader.execute();
        taskQueue.addTask(loader);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        taskQueue.cancelRunning();
    }
}
