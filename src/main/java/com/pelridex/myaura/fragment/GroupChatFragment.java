/*
 * Runs a group chat screen: it shows the group's history in a list that pages backwards, lets the
 * user type text or emoji or attach one picture and post it, and shows a join bar or a pending tip
 * instead of the member bar for non-members. Sending appends the message to the list first and
 * posts it afterwards, and a callback later updates the message's view type with the outcome. Live
 * messages come from a bound chat service through a notifier that is given messageHandler, which
 * appends them to the same comments list. Many fields are package-private and are read and written
 * directly by the listener and callback classes in this package.
 */
package com.pelridex.myaura.fragment;

import android.app.Activity;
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
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelridex.myaura.ImageEffectActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.CommentAdapter;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.service.IChatService;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.EmotionSelectListener;
import com.pelridex.myaura.view.EmotionView;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.holoeverywhere.app.AlertDialog;

public class GroupChatFragment extends Fragment implements OnScrollListener, RefreshListener {
	/**
	 * Posted on the event bus by MessageHandler after each live message is appended.
	 */
	public static final Object newMessageEvent = new Object();
	/**
	 * True between onPause and onResume; MessageHandler plays the notification sound only while
	 * this is set.
	 */
	boolean paused;
	/**
	 * Set by GroupServiceConnection when the service binds and cleared on disconnect or in
	 * onDestroy, so the methods here check it for null before use.
	 */
	protected IChatService chatService;
	/**
	 * Largest bitmap side in pixels, indexed by image quality level 0 to 2.
	 */
	private static final int[] sizeLevels = new int[] { 1600, 1024, 512 };
	View memberView;
	AppHelper appHelper;
	People currentUser;
	Button photoButton;
	/**
	 * JPEG bytes of the picture waiting to be sent; null means no picture, which sendMessage and
	 * confirmClearPicture test.
	 */
	byte[] pendingPic;
	TextView newMessageTip;
	private Button moreButton;
	XListView listView;
	private Button emotionButton;
	EditText inputText;
	EmotionView emotionView;
	InputMethodManager inputMethodManager;
	/**
	 * Offset of the next history page; starts at 0 and grows by BaseApi.pageSize on each
	 * load-more.
	 */
	int offset;
	/**
	 * Set after the first history request so later onActivityCreated calls skip it.
	 */
	private boolean historyLoaded;
	/**
	 * Older pages are inserted at the front and sent or received messages appended at the end, so
	 * the list reads oldest to newest.
	 */
	ArrayList<TopicComment> comments;
	CommentAdapter adapter;
	private AlertDialog pickDialog;
	/**
	 * Fixed file in external storage; onActivityResult decodes this path for request code 101.
	 */
	Uri tempUri;
	private ViewGroup overlayParent;
	/**
	 * Bitmap of the chosen picture, handed to ImageEffectActivity and replaced by a small
	 * thumbnail once applyBitmap runs.
	 */
	private Bitmap pendingBitmap;
	private EmotionSelectListener emotionListener = new EmotionInputListener(
			this);
	private ServiceConnection serviceConnection = new GroupServiceConnection(
			this);
	/**
	 * Created on the first service connection and reused on later ones; released and unregistered
	 * in onDestroy.
	 */
	MessageNotifier notifier;
	Group group;
	View joinView;
	View pendingView;
	/**
	 * Given to the notifier on each service connection; it applies incoming messages to the list.
	 */
	Handler messageHandler = new MessageHandler(this);
	MediaPlayer mediaPlayer;

	/**
	 * Makes bitmap the pending picture: a thumbnail scaled with limit 50 goes on the photo button,
	 * the full bitmap is compressed to JPEG bytes in pendingPic at the chosen quality level, and
	 * the source bitmap is then recycled, so callers must not use it afterwards.
	 */
	private void applyBitmap(Bitmap bitmap) throws IOException {
		pendingBitmap = ImageUtils.scaleBitmap(bitmap, 50, 0);
		photoButton.setBackgroundDrawable(new BitmapDrawable(pendingBitmap));
		int sampleLevel;
		if (MyAuraApplication.settings.isAutoImageQuality()) {
			// Automatic quality uses level 0 on Wi-Fi and level 2 otherwise.
			sampleLevel = (appHelper.isWifiConnected()) ? 0 : 2;
		} else {
			sampleLevel = MyAuraApplication.settings.getImageQualityLevel();
		}

		pendingPic = ImageUtils.compressJpegWithLevel(bitmap, sampleLevel);

		if(!bitmap.isRecycled()){
			bitmap.recycle();
		}
	}

	/**
	 * The comment is added and shown at the bottom before the request goes out, and
	 * PostCommentCallback later sets its view type to 1 on success or 2 on error. fastPost true,
	 * used for GIFs, leaves the input text and pending picture untouched; false clears both after
	 * sendMessage has copied them into the comment.
	 */
	final void sendComment(TopicComment comment, boolean fastPost) {
		// Always-scroll mode keeps the list pinned to the new last row.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		comments.add(comment);
		adapter.notifyDataSetChanged();
		listView.setSelection(listView.getCount() - 1);
		if (!fastPost) {
			this.inputText.setText("");
			photoButton.setBackgroundResource(R.drawable.appmsg_reply);
			pendingPic = null;
		}
		String myAuraId = MyAuraApplication.userId;
		String groupId = group.getId();
		String comt = comment.getWhat();
		byte[] pic = comment.getData();
		String gif = comment.getGif();
		RequestMethod method = null;
		// A picture switches the request to the file-upload method; text and GIF messages use a
		// plain POST.
		if (pic != null) {
			method = RequestMethod.POST_FILE;
		} else {
			method = RequestMethod.POST;
		}
		RestRequest request = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraGroup/postGroupMessage"), method);
		request.addParam("myAuraId", myAuraId);
		request.addParam("groupId", groupId);
		request.addParam("content", comt);
		if (pic != null) {
			request.addFile("pic", pic);
		}
		if (gif != null) {
			request.addParam("gif", gif);
		}

		RequestManager.create(getActivity()).setShowLoading(false)
				.execute(request, new PostCommentCallback(this, comment));
	}

	/**
	 * Requests one page of history at the current offset, BaseApi.pageSize messages long;
	 * LoadMessagesCallback inserts the result at the top. loadDlg decides whether the loading
	 * overlay on the root view is shown, true for the first page and false for later pages.
	 */
	private void loadMessages(boolean loadDlg) {
		LoadingOverlay loadingIndicator = new LoadingOverlay(getActivity(),
				overlayParent);
		String myAuraId = MyAuraApplication.userId;
		String groupId = group.getId();
		int offset = this.offset;
		RestRequest request = null;
		request = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraGroup/getGroupMessage"),
				RequestMethod.GET);
		request.addParam("myAuraId", myAuraId);
		request.addParam("groupId", groupId);
		request.addParam("offset", offset + "");
		request.addParam("pageNum", BaseApi.pageSize + "");

		RequestManager.create(getActivity()).setShowLoading(loadDlg)
				.setLoadingIndicator(loadingIndicator)
				.execute(request, new LoadMessagesCallback(this));
	}

	/**
	 * Decodes the image at path into pendingBitmap, downsampled while reading, then scaled and
	 * rotated by its EXIF angle. On SDK 11 and above the bitmap goes through ImageEffectActivity
	 * with request code 103; below that it is applied at once. Any exception, including a quality
	 * level outside the sizeLevels range, ends in the image-loading error toast.
	 */
	private void loadImageFile(String path) {
		int maxResolution = 0;
		try {
			Context context = getActivity();
			// 获取图片的方向信息
			float degrees = ImageUtils.getExifRotation(path);
			int sampleLevel;
			if (MyAuraApplication.settings.isAutoImageQuality()) {
				sampleLevel = (appHelper.isWifiConnected()) ? 0 : 2;
			} else {
				sampleLevel = MyAuraApplication.settings.getImageQualityLevel();
			}
			// Example: level 0 picks 1600, which the next check caps to 1024; level 2 picks 512.
			maxResolution = sizeLevels[sampleLevel];
			if (maxResolution > 1024) {
				maxResolution = 1024;
			}
			BitmapFactory.Options options = ImageUtils.readFileOptions(path, maxResolution,
					maxResolution);
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			pendingBitmap = ImageUtils.scaleBitmap(bitmap, maxResolution,
					degrees);
			// The decoded bitmap is freed only when scaling returned a different object, since
			// otherwise it is the pending bitmap itself.
			if(bitmap != null && bitmap != pendingBitmap){
				if(!bitmap.isRecycled()){
					bitmap.recycle();
				}
			}

			if (Build.VERSION.SDK_INT < 11) {
				applyBitmap(pendingBitmap);
			} else {
				// The bitmap travels through a static field; onActivityResult for code 103 takes
				// it back and clears the field.
				ImageEffectActivity.sharedBitmap = pendingBitmap;
				startActivityForResult(new Intent(context,
						ImageEffectActivity.class), 103);
			}

		} catch (Exception e) {
			appHelper.showToastRes(R.string.exception_loading_image);
			e.printStackTrace();
		}
	}

	/**
	 * Shows exactly one of the member bar, the pending tip and the join bar: joined takes priority
	 * over pending, and a group that is neither gets the join bar.
	 */
	private void updateStatusViews() {

		if (group.isJoined()) {
			memberView.setVisibility(View.VISIBLE);
			pendingView.setVisibility(View.GONE);
			joinView.setVisibility(View.GONE);
		} else {
			if (group.isPending()) {
				pendingView.setVisibility(View.VISIBLE);
				memberView.setVisibility(View.GONE);
				joinView.setVisibility(View.GONE);
			} else {
				joinView.setVisibility(View.VISIBLE);
				pendingView.setVisibility(View.GONE);
				memberView.setVisibility(View.GONE);
			}
		}
	}

	// Asks before discarding the picture that is waiting to be sent
	final void confirmClearPicture() {
		// With no pending picture no dialog is shown.
		if (pendingPic != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(2131558545);
			builder.setMessage(2131558771);
			builder.setPositiveButton(2131558490, new DialogConfirmListener(this));
			builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
			builder.show();
		}
	}

	final void showEmotionPanel() {
		this.emotionView.show();
		this.inputMethodManager.hideSoftInputFromWindow(
				this.inputText.getWindowToken(), 0);
	}

	@Override
	public final void onLoadMore() {
		onRefresh();
	}

	/**
	 * Advances the offset before loading, so the first load-more asks for offset pageSize while
	 * the initial load used 0.
	 */
	@Override
	public final void onRefresh() {
		this.offset += BaseApi.pageSize;
		loadMessages(false);
	}

	protected final void insertMention(People who) {
		String input = this.inputText.getText().toString();
		input += "@" + who.getScreenName() + " ";
		this.inputText.setText(input);
		this.inputText.setSelection(this.inputText.getText().toString()
				.length());
	}

	/**
	 * The reason may be empty; JoinStatusCallback then switches the status bars and posts the
	 * updated group on the event bus.
	 */
	protected final void applyJoin(String reason) {
		RestRequest request = GroupApi.applyJoinGroup(
                MyAuraApplication.userId, this.group.getId(), reason);

		RequestManager.create(getActivity()).execute(request,
				new JoinStatusCallback(this));
	}

	protected final void hideInputPanels() {
		this.emotionView.hide();
		this.inputMethodManager.hideSoftInputFromWindow(
				this.inputText.getWindowToken(), 0);
	}

	protected final void showKeyboard() {
		this.emotionView.hide();
		this.inputMethodManager.showSoftInput(this.inputText, 0);
	}

	/**
	 * Returns whether the panel was open and has now been hidden.
	 */
	public final boolean hideEmotionIfShown() {
		if (this.emotionView.isShown()) {
			this.emotionView.hide();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * InputDialogConfirmListener reads the text field built here and calls applyJoin only for a
	 * non-blank reason.
	 */
	protected final void showJoinReasonDialog() {
		EditText input = new EditText(getActivity());
		input.setHint(R.string.write_join_reason);

		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.please_write_join_reason).setView(input)
				.setPositiveButton(R.string.ok, new InputDialogConfirmListener(this, input))
				.setNegativeButton(R.string.cancel, new DialogDismissListener(this))
				.create().show();
	}

	/**
	 * Tells the chat service that no group is current; nothing happens before the service binds,
	 * and a remote failure is only printed.
	 */
	protected final void clearCurrentGroup() {
		if (this.chatService != null) {
			try {
				this.chatService.setCurrentGroup(null);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	protected final void showPickDialog() {
		this.pickDialog.show();
	}

	/**
	 * Empty text with a pending picture is sent with a placeholder caption; emoji tags in the text
	 * are replaced before the comment is built, and the picture bytes travel as the comment's
	 * data.
	 */
	protected final void sendMessage() {
		String content = this.inputText.getText().toString();
		// Only the exact empty string counts as empty, so text made only of spaces is still sent.
		if ("".equals(content) && this.pendingPic == null) {
			AppHelper.showToast(getString(R.string.please_input_content));
		} else {
			if ("".equals(content) && this.pendingPic != null) {
				content = getString(R.string.send_a_picture);
			}
			content = EmojiHelper.replaceTagsWithEmoji(content);
			TopicComment comment = new TopicComment();
			comment.setWhat(content);
			comment.setWho(currentUser);
			comment.setData(pendingPic);
			comment.markMy();
			comment.setViewType(0);
			comment.setWhen(new Date());
			sendComment(comment, false);
		}
	}

	/**
	 * Sets the status bars from the group read in onCreate and loads the first history page with
	 * the overlay once; if starting the request throws, the error is printed and history is still
	 * marked as loaded.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateStatusViews();
		if (!historyLoaded) {
			try {
				loadMessages(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			historyLoaded = true;
		}
	}

	/**
	 * Non-OK results are ignored. Code 102 resolves the returned URI to a file path, 101 decodes
	 * the fixed temp file, and 103 takes back the bitmap from ImageEffectActivity and makes it the
	 * pending picture.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 102) {
				try {
					Uri uri = data.getData();
					String path = "";
					// A file: URI carries the path itself; any other URI is resolved through the
					// content resolver by reading the data column of the first row.
					if ("file".equals(uri.getScheme())) {
						path = uri.getPath();
					} else {
						Cursor cursor = getActivity()
								.getContentResolver()
								.query(uri,
										null,
										null,
										null,
										null);
						cursor.moveToFirst();
						if (cursor != null) {
							path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
						}
					}
					loadImageFile(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 101) {
				try {
					loadImageFile(this.tempUri.getPath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 103) {
				// When the effect screen returned a different bitmap, the old pending picture is
				// dropped and its bitmap recycled before the new one replaces it.
				if (pendingBitmap != ImageEffectActivity.sharedBitmap) {
					pendingPic = null;
					if(pendingBitmap != null && !pendingBitmap.isRecycled()){
						pendingBitmap.recycle();
					}
				}
				pendingBitmap = ImageEffectActivity.sharedBitmap;
				// Clearing the static field stops it from holding the bitmap once this fragment
				// has taken it over.
				ImageEffectActivity.sharedBitmap = null;
				try {
					applyBitmap(pendingBitmap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds the local sender from the stored user id, name and avatar, reads the group from the
	 * activity intent, prepares the three-item picture-source dialog and binds the push
	 * notification service, whose connection fills chatService. Event-bus registration here is
	 * undone in onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appHelper = new AppHelper(getActivity());
		mediaPlayer = appHelper.createNotificationPlayer(getActivity());
		People currentPeople = new People();
		Profile profile = new Profile();
		currentPeople.setProfile(profile);
		String uid = this.appHelper.getProfileString("Aura_User_ID");
		String name = this.appHelper.getProfileString("Aura_User_NAME");
		profile.setAvatar(this.appHelper.getProfileString("Aura_User_AVATAR"));
		profile.setScreenName(name);
		currentPeople.setForeignId(uid);
		this.currentUser = currentPeople;

		// Nearly every other method reads group, so the hosting activity must supply this "group"
		// extra.
		this.group = (Group) this.getActivity().getIntent()
				.getSerializableExtra("group");

		String[] items = {
				getString(R.string.take_photo),
				getString(R.string.pick_from_library),
				getString(R.string.take_screen) };

		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService("input_method");
		this.tempUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/MyShine/temp.jpg"));
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(getActivity(),
						R.style.Theme_Transparent)).setTitle(
				R.string.select_picture).setItems(items, new PictureSourceListener(this));

		pickDialog = builder.create();

		MyAuraApplication.eventBus.register(this);

		Intent intent = new Intent(getActivity(), PushNotificationService.class);
		getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Inflates the layout, wires the buttons and the input box to their listener classes, and sets
	 * up the list with load-more on and pull-to-refresh off, so paging comes through onLoadMore.
	 * comments is created before the adapter that wraps it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.activity_group_chat, container,
				false);

		comments = new ArrayList<TopicComment>();

		listView = (XListView) view.findViewById(android.R.id.list);

		// 表情选择
		emotionButton = (Button) view.findViewById(R.id.emotion_btn);
		inputText = (EditText) view.findViewById(R.id.input_txt);
		emotionView = (EmotionView) view.findViewById(R.id.emotion_panel);

		emotionView.setListener(this.emotionListener);
		emotionButton.setOnClickListener(new EmotionButtonClickListener(this));

		// 照片
		photoButton = (Button) view.findViewById(R.id.photo_btn);
		photoButton.setOnClickListener(new PhotoButtonClickListener(this));

		// 更多
		moreButton = (Button) view.findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new MoreButtonClickListener(this));
		
		// Touch and click both open the keyboard; the touch listener returns false, so the
		// EditText still handles the touch itself.
		inputText.setOnTouchListener(new InputTouchListener(this));
		inputText.setOnClickListener(new InputClickListener(this));

		adapter = new CommentAdapter(getActivity(), comments, new MentionSelectListener(this));
		listView.setLoadMoreEnabled(true);
		listView.setRefreshEnabled(false);
		listView.setRefreshListener(GroupChatFragment.this);
		listView.setOnScrollListener(GroupChatFragment.this);
		listView.setAdapter(adapter);
		overlayParent = (ViewGroup) view.findViewById(R.id.root);

		memberView = view.findViewById(R.id.member_bar);
		joinView = view.findViewById(R.id.join_group_bar);
		pendingView = view.findViewById(R.id.pending_tip);

		newMessageTip = (TextView) view.findViewById(R.id.pop_notice);

		Button sendButton = (Button) view.findViewById(R.id.send_act);
		sendButton.setOnClickListener(new SendActionClickListener(this));
		return view;
	}

	/**
	 * The notifier is released and unregistered only while the service is bound, and
	 * serviceConnection is nulled after unbinding so it cannot be unbound twice.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		clearCurrentGroup();
		MyAuraApplication.eventBus.unregister(this);
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (chatService != null) {
			try {
				notifier.release();
				this.chatService.unregisterCallback(notifier);
				chatService = null;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		if (this.serviceConnection != null) {
			getActivity().unbindService(serviceConnection);
			serviceConnection = null;
		}
		if(pickDialog != null){
			pickDialog.dismiss();
		}
	}

	/**
	 * Event-bus subscriber for posted Group objects, including the one JoinStatusCallback posts;
	 * it adopts the posted group and refreshes the status bars unless the group is the user's own.
	 */
	public void onEvent(Group event) {
		this.group = event;
		if (!this.group.isMine()) {
			updateStatusViews();
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		paused = true;
	}
	
	/**
	 * Marks this group as current in the chat service again after a pause; onPause itself only
	 * sets the paused flag.
	 */
	@Override
	public void onResume(){
		super.onResume();
		if(chatService != null){
			try {
				chatService.setCurrentGroup(group.getId());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		paused = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Pauses the image loader while the list is dragged or flung and resumes it through
	 * ReloadRunnable half a second after scrolling stops.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:

			new Handler().postDelayed(new ReloadRunnable(this), 500);

			break;
		// 滚动时
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			MyAuraApplication.getImageLoader().pause();
			break;
		// 开始滚动
		case OnScrollListener.SCROLL_STATE_FLING:
			MyAuraApplication.getImageLoader().pause();
			break;
		default:
			break;
		}
	}
}
