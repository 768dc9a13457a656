/*
 * Hosts a ChannelGroupsFragment for the channel passed in the launch intent, with a back button
 * and a create-group button. A successful return from GroupEditActivity, started with request code
 * 0, reloads that fragment's list.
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

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.fragment.ChannelGroupsFragment;

public class ChannelGroupsActivity extends FragmentActivity {
    private Channel channel;
    /**
     * Must point at the fragment currently in the frame, or a reload after a group edit would go
     * to a detached instance; onCreate sets it on both the fresh path and the restored path.
     */
    private ChannelGroupsFragment groupFragment;

    protected final void openGroupEdit() {
        Intent intent = new Intent(this, GroupEditActivity.class);
        intent.putExtra("channel", this.channel);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the group-edit request code 0 with RESULT_OK goes on to reload; every other result
        // is ignored.
        if (requestCode != 0 || resultCode != RESULT_OK) {
            return;
        }
        if (this.groupFragment != null) {
            this.groupFragment.reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_groups);

        this.channel = (Channel) getIntent().getSerializableExtra("channel");

        ImageButton finishButton = (ImageButton) findViewById(R.id.toolbar_finish_button);
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(new ChannelGroupsFinishListener(this));
        Button createButton = (Button) findViewById(R.id.save_button);
        createButton.setText(R.string.group_create_group);
        createButton.setVisibility(View.VISIBLE);
        createButton.setOnClickListener(new ChannelGroupsCreateListener(this));

        TextView titleText = (TextView) findViewById(R.id.title_text_view);
        titleText.setText(this.channel.getName());

        // On first creation a new fragment is added with loadData set to true. After recreation
        // the fragment manager has already restored the fragment into the frame, so it is looked
        // up instead of a second copy being added.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("loadData", true);
            this.groupFragment = (ChannelGroupsFragment) Fragment
                    .instantiate(this, ChannelGroupsFragment.class.getName(), arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame_layout, this.groupFragment)
                    .commit();
        } else {
            this.groupFragment = (ChannelGroupsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_frame_layout);
        }
    }
}
