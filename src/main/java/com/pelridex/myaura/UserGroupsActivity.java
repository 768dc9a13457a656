/*
 * Hosts a list of organization groups in a fragment and, for the current user's own list, adds a
 * create-group button. onCreate sets the title from the isMy extra and attaches the content
 * fragment. showGroupListFragment builds a channel tree picker on first use, then adds and shows
 * it. onActivityResult closes that picker and reloads the content after an OK result for request
 * code 2. Either fragment field may be null, so each use checks first.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.fragment.ChannelTreeDialog;
import com.pelridex.myaura.fragment.UserGroupsFragment;

public class UserGroupsActivity extends FragmentActivity {
    private ChannelTreeDialog groupListFragment;
    private UserGroupsFragment contentFragment;

    /**
     * Reuses one picker instance, and its arguments are set only when it is first built. Any
     * exception from the transactions is printed and swallowed.
     */
    protected final void showGroupListFragment() {

        try {
            if (this.groupListFragment == null) {
                this.groupListFragment = new ChannelTreeDialog();
                Bundle args = new Bundle();
                args.putInt("type", 2);
                groupListFragment.setArguments(args);
            }

            if (!groupListFragment.isAdded()) {
                // Container id 0 adds the picker without placing it in a layout container, and the
                // isAdded check stops it from being added twice on repeat calls.
                getSupportFragmentManager().beginTransaction().add(0, groupListFragment).commit();
            }

            // The show step runs on every call, in a transaction separate from the add.
            getSupportFragmentManager().beginTransaction().show(groupListFragment).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 2) && (resultCode == RESULT_OK)) {
            if (groupListFragment != null) {
                groupListFragment.dismiss();
            }
            if (contentFragment != null) {
                contentFragment.reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_list);
        ImageButton closeButton = (ImageButton) findViewById(R.id.titlebar_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new UserGroupsCloseClickListener(this));
        TextView actionTileView = (TextView) findViewById(R.id.titlebar_title);
        // A missing isMy extra defaults to false, which gives the general title and no create
        // button.
        boolean isMy = getIntent().getBooleanExtra("isMy", false);
        if (isMy) {
            actionTileView.setText(R.string.title_my_org_groups);
        } else {
            actionTileView.setText(R.string.title_org_groups);
        }

        if (isMy) {
            Button createGroupButton = (Button) findViewById(R.id.create_group);
            createGroupButton.setText(R.string.create_group);
            createGroupButton.setVisibility(View.VISIBLE);
            createGroupButton.setOnClickListener(new UserGroupsClickListener(this));
        }

        // Runs only on a fresh start. After recreation the manager restores the content fragment,
        // and contentFragment is looked up from it.
        if (savedInstanceState == null) {
            Bundle contentArgs = new Bundle();
            contentArgs.putBoolean("loadData", true);
            contentFragment = (UserGroupsFragment) Fragment.instantiate(this, UserGroupsFragment.class.getName(), contentArgs);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, contentFragment)
                    .commit();
        } else {
            contentFragment = (UserGroupsFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }
}
