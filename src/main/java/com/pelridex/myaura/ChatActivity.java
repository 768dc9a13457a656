/*
 * Runs a one-to-one chat screen. It reads the peer from the launching intent, stores that peer in
 * MessageStore, pages stored messages into `messages` (shown through ChatMessageAdapter) and sends
 * new text, GIF or image messages through background tasks. It binds to PushNotificationService;
 * once `remoteService` is set, the screen tells the service which user is open and registers the
 * static `pushCallback`, whose handler is `callbackHandler`. Images go from camera or album
 * through processImage, then optionally the effect screen, then setPreviewImage, which fills
 * `pendingImage`; the next sendMessage attaches it. onPause and onResume stop and restart
 * `refreshTask` and flip `paused`.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.service.IChatService;
import com.pelridex.myaura.service.MessageStore;
import com.pelridex.myaura.service.PeopleMessage;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.view.EmotionSelectListener;
import com.pelridex.myaura.view.EmotionView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.holoeverywhere.app.AlertDialog;

public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so one instance is shared by every ChatActivity; onDestroy sets it to null, and
     * registerCallback creates a new one when it is missing.
     */
    static ChatMessageNotifier pushCallback = new ChatMessageNotifier();
    EditText inputEditText;
    String userId;
    String userAvatar;
    private View clearButton;
    private Button followButton;
    /* package */static IChatService remoteService;
    /* package */ PeopleMessage peopleMessage;
    /* package */ MediaPlayer mediaPlayer;

    /* package */ ListView listView;
    /* package */ ChatMessageAdapter chatAdapter;
    /* package */ int pageOffset = 0;
    /* package */ int pageSize = 20;

    /* package */Handler handler = new ChatRefreshHandler(this);

    /* package */boolean paused;

    EmotionView emotionView;
    private EmotionSelectListener emotionListener = new ChatMessageCallback(this);

    // callback handler for push notification
    /* package */ Handler callbackHandler = new ChatEventHandler(this);

    /* package */Runnable refreshTask = new ChatPeriodicRefresh(this);

    /**
     * Built in onCreate; countCharacters uses it to count each brace-wrapped token as two
     * characters.
     */
    private Pattern placeholderPattern;

    private AlertDialog photoDialog;
    /* package */ Uri tempImageUri;
    /* package */ Runnable updateTask = new ChatFailedMarkRunnable(this);
    /* package */TextView statusTextView;
    /**
     * When false, confirmExit finishes at once without asking.
     */
    protected boolean exitConfirmEnabled;
    private RelativeLayout inputContainer;
    private Button attachButton;
    Button avatarButton;
    /* package */byte[] pendingImage;
    private String userName;
    /* package */LinearLayout loadingHeader;
    /* package */int loadingHeight;
    private int loadingWidth;
    /**
     * Holds the bitmap being previewed or edited; processImage and onActivityResult replace it and
     * recycle the old one when it is a different object.
     */
    private Bitmap previewBitmap;
    private Button historyButton;
    /* package */boolean shouldShowFollow;
    /*
     * whether this chat is with the official account
     */
    boolean isOfficialChat = false;


    private TextView emptyView;
    InputMethodManager inputMethodManager;

    /**
     * onDestroy unbinds this connection and then nulls it, so the unbind runs at most once.
     */
    private ServiceConnection serviceConnection = new ChatServiceConnection(this);

    /**
     * Sets up the screen for the peer carried in the "peopleMessage" extra. It runs from onCreate
     * and again from onNewIntent, so every view and the adapter must already exist when it is
     * called.
     */
    private void handleIntent(Intent intent) {

        peopleMessage = intent.getParcelableExtra("peopleMessage");
        shouldShowFollow = intent.getBooleanExtra("shouldShowFollow", false);

        // Returns before any view setup, so nothing below runs with a null peer.
        if (peopleMessage == null) {
            Toast.makeText(this, "no people", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The static service is null until the bind completes, so on a first launch this call is
        // skipped.
        try {
            if (remoteService != null) {
                remoteService.setCurrentChatUser(peopleMessage.getUserId());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        AnalyticsHelper.trackEventLabel(this, "chatBu", peopleMessage.getSource());

        // The "pelridex" source marks the official account; that flag suppresses follow notices.
        if ("pelridex".equals(peopleMessage.getSource())) {
            isOfficialChat = true;
        }

        TextView titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText(peopleMessage.getAvatar());

        // On first contact the peer is saved; otherwise the stored record is overwritten with the
        // intent's copy.
        if (MessageStore.hasPeopleMessage(peopleMessage.getUserId()) == false) {

            // new message
            MessageStore.savePeopleMessage(peopleMessage);

            // send follow notice if needed
            if (isOfficialChat == false && peopleMessage.getRemark() != null
                                && peopleMessage.getStatusText() != null) {
                // Runs only when both the remark and the status text are present, because the
                // status text becomes the notice body.
                sendFollowNotice(peopleMessage);
            }

        } else {

            PeopleMessage pm = MessageStore.getPeopleMessage(peopleMessage.getUserId());

            MessageStore.updatePeopleMessage(peopleMessage);

            // send follow notice if needed
            if (isOfficialChat == false && pm.getUserId().equals(peopleMessage.getUserId()) == false
                                && peopleMessage.getRemark() != null
                                && peopleMessage.getStatusText() != null) {
                sendFollowNotice(peopleMessage);
            }
        }

        // Loads one page starting at `pageOffset`: on the first call this is rows 0 to 19.
        List<ChatMessage> messages = MessageStore.loadChatMessages(peopleMessage.getUserId(),
                            pageOffset, pageSize);
        if (messages != null && messages.size() > 0) {
            this.messages.addAll(messages);
            emptyView.setVisibility(View.GONE);
        }

        if (this.messages.size() == 0) {
            historyButton.setVisibility(View.GONE);
        }

        // Non-official peers get the visible input box and a text watcher; for the official chat
        // only the empty view is hidden.
        if (!"pelridex".equals(peopleMessage.getSource())) {
            inputContainer.setVisibility(View.VISIBLE);
            inputEditText.addTextChangedListener(new ChatTextWatcher(this));

        } else {
            emptyView.setVisibility(View.GONE);
        }

        followButton.setOnClickListener(new ChatSendClickListener(this));
        String items[] = new String[] { getString(R.string.take_photo_from_camera),
                getString(R.string.take_photo_from_album), getString(R.string.redraw) };
        // Camera captures are written to this path; request 101 in onActivityResult reads it back.
        tempImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                            + "/MyShine/temp.jpg"));
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, 2131624275);
        photoDialog = new AlertDialog.Builder(ctw)
                            .setTitle(R.string.choice_source)
                            .setItems(items, new ChatPhotoSourceListener(this))
                            .create();

        // This button is both an action trigger and the preview surface: setPreviewImage paints
        // the thumbnail onto it, and clearing restores the default background.
        avatarButton = (Button)findViewById(R.id.photo_button);
        avatarButton.setOnClickListener(new ChatActionClickListener(this));
        attachButton = (Button)findViewById(R.id.attach_button);
        attachButton.setOnClickListener(new ChatPanelToggleListener(this));

        // add listener to chat service
        try {
            if (remoteService != null) {
                remoteService.setCurrentChatUser(peopleMessage.getUserId());
                remoteService.registerCallback(pushCallback);
            }
        } catch (RemoteException e) {
            Log.e("CHAT", "", e);
        }

        int cnt = MessageStore.getMessageCount(peopleMessage.getUserId());
        if (cnt > 0) {
            MessageStore.deleteChatMessages(peopleMessage.getUserId());
            MyAuraApplication.pushEnabled = true;
        }

        // reload messages after add to push callback
        messages = MessageStore.loadChatMessages(peopleMessage.getUserId(), pageOffset, pageSize);
        // Replaces the list rather than appending, which drops the page added earlier. The
        // selection index equals the list size because the loading header holds adapter position
        // 0, so this scrolls to the newest message.
        if (messages != null) {
            this.messages.clear();
            this.messages.addAll(messages);
            chatAdapter.notifyDataSetChanged();
            listView.setSelection(this.messages.size());
        }
    }

    /* package */List<ChatMessage> messages = new ArrayList<ChatMessage>();

    /**
     * Scales `bmp` to a 50-pixel thumbnail for the button, then compresses the full bitmap to JPEG
     * into `pendingImage`. Automatic mode picks level 0 on Wi-Fi and level 2 otherwise; manual
     * mode uses the stored level.
     */
    private void setPreviewImage(Bitmap bmp) {
        previewBitmap = ImageUtils.scaleBitmap(bmp, 50, 0.0F);
        avatarButton.setBackgroundDrawable(new BitmapDrawable(previewBitmap));
        int quality = 0;
        if (MyAuraApplication.settings.isAutoImageQuality()) {
            if (getSessionManager().isWifiConnected()) {
                quality = 0;
            } else {
                quality = 2;
            }
        } else {
            quality = MyAuraApplication.settings.getImageQualityLevel();
        }
        pendingImage = ImageUtils.compressJpegWithLevel(bmp, quality);
        // The passed bitmap is recycled here, so callers must not draw it afterwards.
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Linear search by id: only the first match is updated, and an unknown id changes nothing.
     */
    void updateMessageStatus(long messageId, int status) {
        for (ChatMessage cm : messages) {
            if (cm.getId() == messageId) {
                cm.setStatus(status);
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Resets the status to 0 and refreshes the row, then uploads again with the message's own
     * image data and the flag set to true.
     */
    void resendMessage(ChatMessage msg) {
        msg.setStatus(0);
        chatAdapter.notifyDataSetChanged();
        sendToServer(msg, msg.getImageData(), true);
    }

    /**
     * Copies the status onto the list entry with the same id. It does not notify the adapter;
     * callers such as retryMessage do that.
     */
    void syncMessage(ChatMessage msg) {
        // update chat messages
        for (ChatMessage cm : messages) {
            if (cm.getId() == msg.getId()) {
                cm.setStatus(msg.getStatus());
                break;
            }
        }
    }

    /**
     * Saves the peer first so the conversation exists in the store. The official peer goes through
     * ChatImageSendTask; everyone else goes through ChatMessageUploadTask, and the list scrolls to
     * the end.
     */
    void sendMessage(ChatMessage msg, boolean isEmotion) {
        MessageStore.savePeopleMessage(peopleMessage);

        if ("pelridex".equals(peopleMessage.getSource())) {

            // The image is captured before `pendingImage` is cleared at the end, because the task
            // uses it later.
            byte[] image = pendingImage;

            if (pendingImage != null) {
                msg.markHasImage();
            }

            msg.setStatus(0);
            messages.add(msg);
            chatAdapter.notifyDataSetChanged();

            new ChatImageSendTask(this, image).start(new ChatMessage[] { msg });
        } else {
            byte[] image = pendingImage;

            messages.add(msg);
            if (pendingImage != null) {
                msg.markHasImage();
            }
            chatAdapter.notifyDataSetChanged();
            listView.setSelection(messages.size());

            emptyView.setVisibility(View.GONE);

            sendToServer(msg, image, false);
        }

        // GIF sends pass true, so an image already chosen stays attached for the next message.
        if (!isEmotion) {
            pendingImage = null;
            avatarButton.setBackgroundResource(R.drawable.chat_avatar_bg);
        }
    }

    private void sendToServer(ChatMessage msg, byte[] image, boolean isEmotion) {
        new ChatMessageUploadTask(this, image, isEmotion, msg).execute(new ChatMessage[] { msg });
    }

    /**
     * Stores an incoming message (direction 1, from the peer to the local user) holding the peer's
     * status text, already marked synced (syncState 1) with status 3. It is only saved; it is not
     * added to `messages`.
     */
    private void sendFollowNotice(PeopleMessage pm) {

        ChatMessage cm = new ChatMessage();
        cm.setFrom(pm.getUserId());
        cm.setTo(userId);
        cm.setContent(pm.getStatusText());
        cm.setTime((new Date()).getTime());
        cm.setDirection(1);
        cm.setSyncState(1);
        cm.setStatus(3);

        MessageStore.saveChatMessage(cm);
    }

    /**
     * Works like resendMessage but also pushes the reset status into the list entry with the same
     * id, which covers the case where `msg` is a different object from the one in the list.
     */
    void retryMessage(ChatMessage msg) {
        msg.setStatus(0);
        syncMessage(msg);
        chatAdapter.notifyDataSetChanged();
        sendToServer(msg, msg.getImageData(), true);
    }

    /**
     * Reads the EXIF rotation, picks a quality level as setPreviewImage does, maps it to a pixel
     * size and decodes with down-sampling options. Below API 11 the result goes straight to the
     * preview; otherwise it is handed over through the static `ImageEffectActivity.sharedBitmap`
     * and the effect screen starts with request 103.
     */
    private void processImage(String filePath) {
        try {
            float rotate = ImageUtils.getExifRotation(filePath);

            int level = MyAuraApplication.settings.isAutoImageQuality()
                                ? (getSessionManager().isWifiConnected() ? 0 : 2)
                                : MyAuraApplication.settings.getImageQualityLevel();
            // A configured size above 1024 is capped: an entry of 2048 gives 1024, so the image is
            // decoded and scaled to 1024.
            int size = SnsSettings.imageSizes[level];
            // max 1024 x 1024
            if (size > 1024) {
                size = 1024;
            }
            BitmapFactory.Options options = ImageUtils.readFileOptions(filePath, size,
                                size);
            Bitmap original = BitmapFactory.decodeFile(filePath, options);
            previewBitmap = ImageUtils.scaleBitmap(original, size, rotate);

            // The decoded original is recycled only when scaleBitmap returned a different object,
            // so `previewBitmap` itself is never recycled here.
            if (original != null && original != previewBitmap && !original.isRecycled()) {
                original.recycle();
            }

            if (Build.VERSION.SDK_INT < 11) {
                setPreviewImage(previewBitmap);
            } else {
                ImageEffectActivity.sharedBitmap = previewBitmap;
                startActivityForResult(new Intent(this, ImageEffectActivity.class), 103);
            }
        } catch (Exception e) {
            getSessionManager().showToastRes(R.string.photo_load_failed);
            e.printStackTrace();
        }
    }

    /**
     * Sound and vibration play only when notifications are on and outside quiet hours, and each
     * one also has its own setting. `mediaPlayer` is null after onDestroy.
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
     * Static and usable without an instance; it does nothing until the service is bound, and any
     * exception is only logged.
     */
    static void requestServiceSync() {
        if (remoteService != null) {
            try {
                remoteService.requestSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Advances the offset before loading: from 0 it becomes 20 and rows 20 to 39 are read. The
     * offset moves forward even when nothing comes back.
     */
    void loadMoreMessages() {
        pageOffset += pageSize;
        List<ChatMessage> list = MessageStore.loadChatMessages(peopleMessage.getUserId(),
                            pageOffset, pageSize);
        if (list.size() > 0) {
            new ChatHistoryLoadTask(this, list).execute(new Void[0]);
        }
    }

    /**
     * Asks only when an image is pending; the positive button is handled by
     * ChatDeleteConfirmListener.
     */
    void confirmDiscardImage() {
        if (pendingImage != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_title_info);
            builder.setMessage(2131558771);
            builder.setPositiveButton(2131558490, new ChatDeleteConfirmListener(this));
            builder.setNegativeButton(2131558504, new ChatDialogDismissListener(this));
            builder.show();
        }
    }

    void switchToEmotionPanel() {
        emotionView.show();
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    void deleteMessage(ChatMessage msg) {
        messages.remove(msg);
        chatAdapter.notifyDataSetChanged();
    }

    void clearPendingImage() {
        avatarButton.setBackgroundResource(R.drawable.chat_avatar_bg);
        pendingImage = null;
    }

    void clearShouldShowFollow() {
        shouldShowFollow = false;
    }

    /**
     * Counts each placeholder as two characters and every other character as one. For example,
     * "hi{smile}" is 9 characters with one 7-character match, giving 1*2 + (9-7) = 4.
     */
    public final int countCharacters(Editable text) {
        SpannableString span = new SpannableString(text);
        Matcher matcher = placeholderPattern.matcher(span);
        int phLength = 0;
        int phCount = 0;
        while (matcher.find()) {
            phLength += matcher.group().length();
            phCount++;
        }
        return (phCount * 2 + (text.length() - phLength));
    }

    protected final void confirmExit() {
        if (!exitConfirmEnabled) {
            finish();
        } else {
            getSessionManager().createConfirmDialog(getString(R.string.dialog_title_info),
                                getString(R.string.exit_confirm_info), new ChatFinishCallback(this));
        }
    }

    /**
     * Builds an outgoing message (direction 0) whose text is the GIF name in brackets, and sends
     * it as an emotion so any pending image is kept.
     */
    protected final void sendGif(GifInfo gif) {
        ChatMessage msg = new ChatMessage();
        msg.setFrom(userId);
        msg.setTo(peopleMessage.getUserId());
        msg.setContent("[" + gif.getName() + "] ");
        msg.setTime(new Date().getTime());
        msg.setDirection(0);
        msg.setGifPath(gif.getPath());
        this.sendMessage(msg, true);
    }

    protected final void submitForm(String title, String url, String type) {
        new ChatRequestTask(this, title, url, type).start(new Void[0]);
    }

    protected final void confirmClearChat() {
        getSessionManager().createConfirmDialog(
                            getString(R.string.dialog_title_info),
                            getString(R.string.confirm_clear_chat_msg),
                            new ChatClearCallback(this));
    }

    protected final void hideEmotionPanel() {
        emotionView.hide();
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * Hides the emotion panel and brings up the soft keyboard on the input box.
     */
    protected final void showEmotionPanel() {
        emotionView.hide();
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    @Override
    protected final void clearLoginFlag() {
    }

    protected final void showPhotoDialog() {
        photoDialog.show();
    }

    protected final void syncMessages() {
        new ChatUserInfoTask(this).execute(new Void[0]);
    }

    protected final void confirmBlockUser() {
        getSessionManager().createConfirmDialog(getString(R.string.dialog_title_info),
                            getString(R.string.block_user_msg), new ChatLoginCallback(this));
    }

    /**
     * Creates the shared callback again if onDestroy cleared it, then points it at this instance's
     * handler so push events reach this screen.
     */
    protected final void registerCallback() {
        if (pushCallback == null) {
            pushCallback = new ChatMessageNotifier();
        }
        pushCallback.setHandler(callbackHandler);
    }

    /**
     * Handles three requests: 102 is an album pick, 101 is a camera capture and 103 is the effect
     * screen's result. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) { // 相册选择
                try {
                    Uri uri = data.getData();
                    String filePath;
                    // A "file" URI already holds the path; any other URI is resolved through the
                    // MediaStore DATA column.
                    if ("file".equals(uri.getScheme())) {
                        filePath = uri.getPath();
                    } else {
                        Cursor cursor = super.getContentResolver().query(uri, null, null, null, null);
                        cursor.moveToFirst();
                        if (cursor != null) {
                            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        } else {
                            filePath = "";
                        }
                    }

                    // Failures here are only logged; processImage shows its own toast for decode
                    // errors.
                    processImage(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 101) { // 拍照
                try {
                    processImage(tempImageUri.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 103) {
                // If the effect screen returned a different bitmap, the old preview is recycled
                // and the pending image is dropped; the same object is kept as it is.
                if (previewBitmap != ImageEffectActivity.sharedBitmap) {
                    pendingImage = null;

                    if ((previewBitmap != null) && !previewBitmap.isRecycled()) {
                        previewBitmap.recycle();
                    }
                }

                previewBitmap = ImageEffectActivity.sharedBitmap;

                // Clears the static reference so it does not keep the bitmap alive after the
                // handoff.
                ImageEffectActivity.sharedBitmap = null;

                setPreviewImage(previewBitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open emotion panel; the next one finishes.
        if (emotionView.isShown()) {
            emotionView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear-input button is handled, and it acts only after a confirm dialog.
        switch (v.getId()) {
        case R.id.clear_input:
            getSessionManager().createConfirmDialog(getString(R.string.dialog_title_info),
                                getString(R.string.confirm_clear_input_msg),
                                new ChatInputClearCallback(this));
            break;
        default:
            break;
        }
    }

    /**
     * The order matters: views, adapter and listeners are created before handleIntent, which uses
     * all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.chat_view);

        ImageButton backButton = (ImageButton)findViewById(R.id.btn_close);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ChatFirstButtonListener(this));

        historyButton = (Button)findViewById(R.id.btn_user_list);
        historyButton.setText(R.string.title_chat_user_list);
        historyButton.setVisibility(View.VISIBLE);
        historyButton.setOnClickListener(new ChatSecondButtonListener(this));
        // The local user's id becomes the sender of outgoing messages and the recipient of follow
        // notices.
        userId = getPreference("Aura_User_ID");
        userName = getPreference("Aura_User_NAME");
        userAvatar = getPreference("Aura_User_AVATAR");
        // Matches the shortest run of non-space characters inside braces, so "{a}{b}" gives two
        // separate matches.
        placeholderPattern = Pattern.compile("\\{(\\S+?)\\}");

        mediaPlayer = getSessionManager().createNotificationPlayer(this);

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        listView = (ListView)findViewById(android.R.id.list);

        // The loading header is measured up front and then hidden by a negative top padding equal
        // to its height; `loadingHeight` keeps that size for later use.
        loadingHeader = new LinearLayout(this);
        loadingHeader.setGravity(Gravity.CENTER);

        ProgressBar progressBar = new ProgressBar(this);
        loadingHeader.addView(progressBar, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View v = loadingHeader;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int lpHeight = lp.height;
        int lpWidth = lp.width;
        // The header is not attached yet, so it is measured against an unspecified parent. Its
        // height is WRAP_CONTENT, which is not positive, so the height spec is UNSPECIFIED.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lpWidth);
        int lpHeightSpec;
        if (lpHeight > 0) {
            lpHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            lpHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        v.measure(childWidthSpec, lpHeightSpec);
        loadingHeight = loadingHeader.getMeasuredHeight();
        loadingWidth = loadingHeader.getMeasuredWidth();
        loadingHeader.setPadding(0, loadingHeight * -1, 0, 0);
        loadingHeader.invalidate();
        // Added as a non-selectable header, so it takes adapter position 0 ahead of every message.
        listView.addHeaderView(loadingHeader, null, false);

        emptyView = (TextView)findViewById(android.R.id.empty);
        chatAdapter = new ChatMessageAdapter(this, messages);
        listView.setAdapter(chatAdapter);
        listView.setOnScrollListener(scrollListener);

        inputEditText = (EditText)findViewById(R.id.input_edit);
        inputContainer = (RelativeLayout)findViewById(R.id.input_container);
        statusTextView = (TextView)findViewById(R.id.input_status);
        clearButton = findViewById(R.id.clear_input);
        clearButton.setOnClickListener(this);
        followButton = (Button)findViewById(R.id.follow_button);
        emotionView = (EmotionView)findViewById(R.id.emotion_view);
        emotionView.setListener(emotionListener);

        inputEditText.setOnTouchListener(new ChatTouchListener(this));
        inputEditText.setOnClickListener(new ChatClickListener(this));

        // Binding is asynchronous, so `remoteService` stays null for the rest of onCreate.
        bindService(new Intent(this, PushNotificationService.class), serviceConnection,
                            Context.BIND_AUTO_CREATE);

        handleIntent(getIntent());
    }

    /**
     * Releases the player, then detaches from the service: it clears the callback's handler,
     * clears the current chat user, unregisters and nulls the static callback. Finally it unbinds
     * once and nulls the static service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (remoteService != null) {
            try {
                pushCallback.clearHandler();
                remoteService.setCurrentChatUser((String) null);
                remoteService.unregisterCallback(pushCallback);
                pushCallback = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (serviceConnection != null) {
            unbindService(serviceConnection);
            remoteService = null;
            serviceConnection = null;
        }

        if (photoDialog != null) {
            photoDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        handleIntent(intent);

        super.onNewIntent(intent);
    }

    /**
     * Stops the periodic refresh; other code reads `paused` to learn that the screen is in the
     * background.
     */
    @Override
    protected void onPause() {
        handler.removeCallbacks(refreshTask);

        paused = true;
        super.onPause();
    }

    /**
     * Registers the callback again on every resume, because onDestroy in another instance may have
     * unregistered the shared callback.
     */
    @Override
    protected void onResume() {
        super.onResume();

        paused = false;

        if (remoteService != null) {
            try {
                remoteService.setCurrentChatUser(peopleMessage.getUserId());
                remoteService.registerCallback(pushCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // resume periodic refresh
        handler.postDelayed(refreshTask, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * This is a field initializer, so it is set before onCreate passes it to setOnScrollListener.
     */
    AbsListView.OnScrollListener scrollListener = new ChatScrollListener(this);

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
