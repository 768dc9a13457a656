/*
 * Lists conversation partners from MessageStore, 15 per page, in an XListView whose header row
 * opens the friends screen; tapping a partner opens ChatActivity for that peer. The screen binds
 * to PushNotificationService, and while resumed and bound it registers the static
 * `userListCallback` and marks itself online. onResume rebuilds the list from the first page when
 * `MyAuraApplication.pushEnabled` is set.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.adapter.PeopleMessageAdapter;
import com.pelridex.myaura.service.IChatService;
import com.pelridex.myaura.service.MessageStore;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatUserListActivity extends BaseActivity implements
                    AdapterView.OnItemClickListener, RefreshListener {
    MediaPlayer mediaPlayer;

    /* package */static ChatRefreshListener userListCallback = new ChatRefreshListener();
    /* package */int pageOffset = 0;
    /* package */int pageSize = 15;
    /* package */List<PeopleMessage> people = new ArrayList<PeopleMessage>();

    // callback handler for push notification
    private Handler refreshHandler = new ChatUserListHandler(this);

    private PeopleMessageAdapter userAdapter;

    protected IChatService remoteService;

    private XListView userListView;

    private ServiceConnection serviceConnection = new ChatServiceConnection2(this);

    /**
     * Sound and vibration play only with notifications on and outside quiet hours, and each one is
     * gated by its own setting.
     */
    void playNotification() {
        if (MyAuraApplication.settings.isOpenNotification()) {
            getSessionManager();
            if (!AppHelper.isInQuietHours(MyAuraApplication.settings)) {
                if (MyAuraApplication.settings.isOpenVoiceNotification() && mediaPlayer != null) {
                    mediaPlayer.start();
                }
                if (MyAuraApplication.settings.isOpenVirateNotification()) {
                    getSessionManager().vibrate2();
                }
            }
        }
    }

    /**
     * Creates the shared callback again if it is missing, then routes its events to this
     * instance's `refreshHandler`.
     */
    final void registerListener() {
        if (userListCallback == null) {
            userListCallback = new ChatRefreshListener();
        }
        userListCallback.setHandler(refreshHandler);
    }

    /**
     * Loads the page at `pageOffset`, appends it to `people` and stops both spinners. A short page
     * turns off load-more: with a page size of 15, getting 9 rows disables it. The method does not
     * move `pageOffset` itself.
     */
    final void reloadPeople() {
        List<PeopleMessage> list = MessageStore.loadPeopleMessages(pageOffset, pageSize);
        userListView.stopRefresh();
        userListView.stopLoadMore();
        userListView.setRefreshTime(new Date().toLocaleString());
        if (list.size() < pageSize) {
            // 数据已经全部加载，隐藏脚布 
            userListView.setLoadMoreEnabled(false);
        } else {
            userListView.setLoadMoreEnabled(true);
        }
        this.people.addAll(list);

        userAdapter.setMessages(people);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until the service is bound. It clears the handler before unregistering and
     * marks this screen offline.
     */
    final void unregisterListener() {
        if (remoteService != null) {
            try {
                userListCallback.clearHandler();
                remoteService.setOnline(false);
                remoteService.unregisterCallback(userListCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty because pull-to-refresh is turned off in onCreate.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        new DelayTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_user_list);

        TextView titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText(R.string.title_chat);

        ImageButton backButton = (ImageButton)findViewById(R.id.btn_close);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CloseClickListener(this));

        ImageButton notifButton = (ImageButton)findViewById(R.id.btn_last);
        notifButton.setImageResource(R.drawable.button_notification);
        notifButton.setVisibility(View.VISIBLE);
        notifButton.setOnClickListener(new NotifClickListener(this));

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.friend_list_header, null);

        userListView = (XListView)findViewById(android.R.id.list);
        userListView.setRefreshEnabled(false);
        userListView.setLoadMoreEnabled(true);
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        userListView.addHeaderView(headerView);
        userListView.setRefreshListener(this);
        userAdapter = new PeopleMessageAdapter(this);
        userListView.setAdapter(userAdapter);
        userListView.setOnItemClickListener(this);

        // The first page is loaded synchronously, before the asynchronous service bind.
        reloadPeople();
        mediaPlayer = getSessionManager().createNotificationPlayer(this);
        setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);

        Intent intent = new Intent(this, PushNotificationService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        unregisterListener();
        unbindService(serviceConnection);
    }

    /**
     * Unregisters first so this list stops receiving pushes while a chat is open; onResume
     * registers it again. Header rows report a negative id, and any other id is used directly as
     * an index into `people`.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        unregisterListener();

        if (id < 0) {
            // header view
            Intent i = new Intent(this, FriendsActivity.class);
            i.putExtra("type", 1);
            i.putExtra("foreignId", MyAuraApplication.userId);
            startActivity(i);
        } else {
            PeopleMessage pm = people.get((int)id);

            // go to chat activity
            Intent i = new Intent(this, ChatActivity.class);
            // An existing ChatActivity is brought to the front instead of a new one being created,
            // and it then receives this peer through onNewIntent.
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.putExtra("peopleMessage", (android.os.Parcelable) pm);
            startActivity(i);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        reloadPeople();

        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the flag is set, the list is rebuilt from the first page and load-more is turned
        // back on.
        if (MyAuraApplication.pushEnabled) {
        	userListView.setLoadMoreEnabled(true);
            pageOffset = 0;
            people.clear();
            reloadPeople();
        }

        // On the first resume the bind has usually not completed, so registration waits until a
        // later resume.
        if (remoteService != null) {
            try {
                registerListener();
                remoteService.registerCallback(userListCallback);
                remoteService.setOnline(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
