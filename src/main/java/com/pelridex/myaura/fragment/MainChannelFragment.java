/*
 * Main grid of the user's channels. onCreate reads the user id from the profile preferences, and
 * onCreateView builds the title bar and the grid. onActivityCreated loads channels from the local
 * database, appends a level-99 placeholder when there are any, and asks the server for the user's
 * channels through ChannelsCallback, which rewrites the database and the list. Clicking a channel
 * opens ChannelDetailActivity, while a max-level cell or the add button opens ChannelTreeDialog. A
 * long click on a level-0 channel turns on the adapter's editing mode, which a touch on the root
 * view or either edit-mode method turns off.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.ChannelDetailActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.ChannelAdapter;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;

import java.util.List;

public final class MainChannelFragment extends Fragment implements
        View.OnTouchListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    /**
     * Created in onActivityCreated. onTouch, the click handlers and the edit-mode methods all
     * assume it exists.
     */
    ChannelAdapter adapter;
    /**
     * Shared with ChannelsCallback, which replaces it with the reread list. Grid positions index
     * into this list.
     */
    protected List<Channel> channels;
    private GridView gridView;
    private ViewGroup loadingContainer;
    private AppHelper preferences;
    /**
     * Read from the "Aura_User_ID" profile preference and sent as myAuraId.
     */
    private String userId;
    private ImageButton editButton;
    /**
     * Kept so that later openings reuse the same dialog instance.
     */
    private ChannelTreeDialog treeDialog;

    /**
     * Passing false lets the request refresh channels already shown from the database without
     * covering them with the overlay in loadingContainer.
     */
    private void loadChannels(boolean showLoading) {
        String userId = this.userId;
        RestRequest request = new RestRequest(UrlBuilder.of(
                "/AuraMesh/auraChannel/getMyChannels"), RequestMethod.GET);
        request.addParam("myAuraId", userId);
        LoadingOverlay overlay = new LoadingOverlay(getActivity(),
                loadingContainer);
        RequestManager.create(getActivity()).setShowLoading(showLoading)
                .setLoadingIndicator(overlay)
                .execute(request, new ChannelsCallback(this));
    }

    /**
     * Adds the dialog to the child fragment manager only if it is not already added, then shows it
     * in a second transaction. Any exception from these transactions is printed and ignored.
     */
    protected final void showTreeDialog() {
        try {
            if (treeDialog == null) {
                treeDialog = new ChannelTreeDialog();
            }

            if (!treeDialog.isAdded()) {
                getChildFragmentManager().beginTransaction()
                        .add(0, treeDialog).commit();
            }
            getChildFragmentManager().beginTransaction().show(treeDialog).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if editing was on and has now been turned off. A caller can use this to
     * tell whether there was anything to leave.
     */
    public final boolean exitEditMode() {
        boolean editing = false;
        if (this.adapter.isEditing()) {
            this.adapter.setEditing(false);
            editing = true;
        }

        return editing;
    }

    /**
     * Same behaviour as exitEditMode: it returns true only when it actually turned editing off.
     */
    public final boolean cancelEditMode() {
        boolean editing = false;
        if (this.adapter.isEditing()) {
            this.adapter.setEditing(false);
            editing = true;
        }

        return editing;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        channels = MyAuraApplication.database.listChannels();
        // With an empty database, the request runs with the overlay and no placeholder is added
        // here, because ChannelsCallback adds it. Otherwise the placeholder is appended now and
        // the refresh runs silently.
        if (channels.size() == 0) {
            loadChannels(true);
        } else {
            Channel channel = new Channel();
            channel.setLevel(99);
            channels.add(channel);

            loadChannels(false);
        }

        // The adapter gets this same list object. ChannelsCallback later hands it the reread list
        // through setChannels.
        adapter = new ChannelAdapter(getActivity(), channels);

        gridView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = new AppHelper(getActivity());
        this.userId = preferences.getProfileString("Aura_User_ID");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {

        View viewLayout = inflater.inflate(R.layout.activity_title,
                container, false);

        TextView title = (TextView) viewLayout.findViewById(R.id.title_text);

        title.setText(R.string.main_tab_title);

        ImageButton messageButton = (ImageButton) viewLayout
                .findViewById(R.id.btn_back);
        messageButton.setImageResource(R.drawable.ic_action_view_as_list);
        messageButton.setVisibility(View.VISIBLE);
        // The left title button posts a toggle event on the event bus rather than acting on this
        // fragment.
        messageButton.setOnClickListener(new MessageToggleListener(this));

        editButton = (ImageButton) viewLayout.findViewById(R.id.btn_more);
        editButton.setImageResource(R.drawable.ic_action_add);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(new TreeButtonListener(this));

        gridView = (GridView) viewLayout
                .findViewById(R.id.channel_grid);

        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);

        loadingContainer = (ViewGroup) viewLayout
                .findViewById(R.id.loading_container);

        // A touch on the root view ends editing. Returning false lets the touch carry on to other
        // handlers.
        viewLayout.setOnTouchListener(this);
        return viewLayout;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent,
                                  View view, int position, long id) {

        // Item clicks are ignored while editing is on.
        if (!this.adapter.isEditing()) {
            Channel channel = channels.get(position);
            // A max-level channel opens the tree dialog instead of the detail screen.
            if (channel.isMaxLevel()) {
                showTreeDialog();
            } else {
                Intent intent = new Intent(getActivity(),
                        ChannelDetailActivity.class);
                // ChannelGroupsFragment reads this extra back under the same "channel" key with
                // getSerializableExtra.
                intent.putExtra("channel", channel);
                startActivity(intent);
            }
        }

    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent,
                                         View view, int position, long id) {
        Channel channel = channels.get(position);
        // Only level-0 channels switch the grid into editing.
        if (channel.getLevel() == 0) {
            adapter.setEditing(true);
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // networkConnected is a one-shot flag. When something else has set it, this resume reloads
        // with the overlay and clears the flag, so the next resume does not reload again.
        if (MyAuraApplication.networkConnected) {
            loadChannels(true);
            MyAuraApplication.networkConnected = false;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Any touch on the root view turns editing off.
        adapter.setEditing(false);
        return false;
    }
}
