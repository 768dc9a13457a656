/*
 * Shows one topic and its comment thread, and lets the user add comments with text, emoji and an
 * attached photo. onCreate wires the views and dialogs, binds the header from the intent's topic
 * if it already carries an author, requests the full topic, and binds the push service; comments
 * are first loaded when the window first gains focus. Server calls go through RestRequest and
 * RequestManager, and the named callback classes deliver the results back to static helpers here,
 * such as showTopic and stopLoading. Photo attachment runs from onActivityResult through
 * loadPhotoFromPath and, on API 11 and later, through ImageEffectActivity via its static
 * sharedBitmap before applyPhoto turns it into JPEG bytes in pendingPicture. Shared state includes
 * the comments list, which backs commentAdapter, and commentOffset, which pages the comment
 * requests.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextMenu;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.adapter.CommentAdapter;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.service.IChatService;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.HtmlImageGetter;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.util.UrlHelper;
import com.pelridex.myaura.view.EmotionSelectListener;
import com.pelridex.myaura.view.EmotionView;
import com.pelridex.myaura.view.ItemPopupMenu;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Topic detail screen with comment input field and keyboard handling. */
public class TopicDetailActivity extends BaseActivity implements
		AbsListView.OnScrollListener, RefreshListener {
	/**
	 * Request codes checked in onActivityResult; EFFECT is the return from ImageEffectActivity
	 * after either photo source has been decoded.
	 */
	static final int PHOTO_OPERATION_PICK = 101;
	static final int PHOTO_OPERATION_ALBUM = 102;
	static final int PHOTO_OPERATION_EFFECT = 103;
	/**
	 * Indexed by image quality level, so level 0 maps to 1600, 1 to 1024 and 2 to 512;
	 * loadPhotoFromPath then caps the chosen value at 1024.
	 */
	private static final int[] maxImageSizes = { 1600, 1024, 512 };

	/**
	 * Static, so a single receiver is shared by every instance of this screen;
	 * registerPushReceiver points it at whichever instance registered last.
	 */
	static CommentMessageSender pushReceiver;
	private DisplayImageOptions displayOptions;
	private AlertDialog actionDialog;
	private View expandedActions;
	private View expandedFooter;
	private ImageView expandedIcon;
	Button attachButton;
	boolean expanded;
	CommentAdapter commentAdapter;
	ArrayList<TopicComment> comments;
	/**
	 * Set when the header is expanded and cleared again through clearSuppressLoad.
	 */
	boolean suppressLoad;
	TextView footerText;
	/**
	 * Holds the decoded bitmap while it passes through the effect screen, and afterwards the small
	 * thumbnail that applyPhoto creates for the attach button.
	 */
	private Bitmap pendingBitmap;
	ImageButton expandButton;
	AlertDialog multiChoiceDialog;
	EmotionView emotionView;
	private Button emojiButton;
	EditText commentInput;
	XListView commentList;
	Topic topic;
	private TextView contentText;
	private View topicHeader;
	MediaPlayer mediaPlayer;
	People currentUser;
	private HtmlImageGetter sessionHelper;
	private Button confirmButton;
	private LoadingOverlay commentLoader;
	/**
	 * Offset sent with getTopicComments; it starts at 0 and grows by BaseApi.pageSize on each
	 * pull-to-refresh, and onNewIntent resets it to 0.
	 */
	protected int commentOffset;
	protected IChatService pushService;
	/**
	 * JPEG bytes sent with the next comment; null means no picture is attached, and sendComment
	 * then requires non-blank text.
	 */
	Uri tempPhotoUri;
	boolean notifyChecked;
	byte[] pendingPicture;
	/**
	 * Guards onWindowFocusChanged so the first comment page is requested only once, on the first
	 * focus change after creation.
	 */
	private boolean loaded;
	/**
	 * Bound on the application context in onCreate and unbound on the same context in onDestroy,
	 * where it is then nulled so the unbind runs only once.
	 */
	private ServiceConnection serviceConnection = new TopicDetailServiceConnection(
			this);
	InputMethodManager inputMethodManager;
	private EmotionSelectListener emotionListener = new TopicDetailGifListener(
			this);
	View.OnClickListener groupClickListener = new TopicDetailGroupClickListener(
			this);
	View.OnClickListener channelClickListener = new TopicDetailChannelClickListener(
			this);
	Handler refreshHandler = new TopicCommentHandler(this);

	/** Called when activity starts. */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.topic_detail_screen);

		ImageButton closeButton = (ImageButton) findViewById(R.id.close);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new TopicDetailCloseClickListener(this));

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Backing list for commentAdapter; it must be created before the adapter, which receives
		// this same instance.
		comments = new ArrayList();
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.cacheInMemory()
				.cacheOnDisc().build();

		sessionHelper = new HtmlImageGetter(this);

		// The intent topic may be only partial; when it has no author, the header stays hidden
		// until loadTopicDetail returns.
		topic = (Topic) getIntent().getSerializableExtra("topic");

		expandButton = (ImageButton) findViewById(R.id.action);
		expandButton.setImageResource(R.drawable.reply_icon);
		expandButton.setOnClickListener(new TopicDetailReplyClickListener(this));
		TextView actionLabel = (TextView) findViewById(R.id.action_label);
		actionLabel.setText(R.string.reply);

		commentList = (XListView) findViewById(android.R.id.list);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		commentInput = (EditText) findViewById(R.id.comment_input);
		confirmButton.setOnClickListener(new TopicDetailOptionsClickListener(
				this));
		attachButton = (Button) findViewById(R.id.attach_button);
		attachButton
				.setOnClickListener(new TopicDetailMenuClickListener(this));

		emotionView = (EmotionView) findViewById(R.id.emotion_view);
		emotionView.setListener(emotionListener);
		emojiButton = (Button) findViewById(R.id.emoji_button);
		emojiButton.setOnClickListener(new TopicDetailToggleClickListener(this));
		commentInput.setOnTouchListener(new TopicDetailTouchListener(this));
		commentInput
				.setOnClickListener(new TopicDetailHideInputClickListener(this));

		// Builds a People object for the signed-in user from stored profile strings; sendComment
		// uses it as the author of locally added comments so they can be shown before the server
		// responds.
		People self = new People();
		Profile profile = new Profile();
		self.setProfile(profile);

		String selfId = getSessionManager().getProfileString("Aura_User_ID");
		String selfName = getSessionManager().getProfileString("Aura_User_NAME");
		String selfAvatar = getSessionManager().getProfileString("Aura_User_AVATAR");
		profile.setAvatar(selfAvatar);
		profile.setScreenName(selfName);
		self.setForeignId(selfId);
		currentUser = self;

		commentAdapter = new CommentAdapter(this, comments,
				new TopicDetailUserActionListener(this));
		commentLoader = new LoadingOverlay(this, (byte) 0);

		// Only pull-to-refresh is enabled, and onRefresh uses it to page forward through comments;
		// the pull-to-load-more path is switched off, and onLoadMore is empty.
		commentList.setPullRefreshEnable(true);
		commentList.setPullLoadEnable(false);
		commentList.setRefreshListener(this);
		commentList.setOnScrollListener(this);
		commentList.setAdapter(commentAdapter);

		topicHeader = findViewById(R.id.topic_header);
		topicHeader.setOnClickListener(new TopicDetailActionClickListener(this));
		topicHeader.setOnLongClickListener(new TopicDetailLongClickListener(this));
		
		expandedFooter = findViewById(R.id.footer);
		expandedActions = findViewById(R.id.bottombar);
		contentText = (TextView) findViewById(R.id.content_text);
		contentText.setMaxLines(2);
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		expandedIcon = (ImageView) findViewById(R.id.topic_image);
		footerText = (TextView) findViewById(R.id.footer_text);
		footerText.setOnClickListener(new TopicDetailScrollToEndClickListener(
				this));

		View layoutRoot = findViewById(R.id.root);

		// Watches layout changes of the root view, which is how the screen reacts to the soft
		// keyboard opening and closing.
		layoutRoot
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new TopicDetailKeyboardLayoutListener(this, layoutRoot));

		String[] actionItems = new String[] { getString(R.string.comment),
				getString(R.string.repost), getString(R.string.copy_text) };
		AlertDialog.Builder actionBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.TipsDialog));
		actionBuilder
				.setTitle(R.string.action_menu)
				.setItems(actionItems, new ActionItemSelect(this));
		actionDialog = actionBuilder.create();

		String[] multiChoiceItems = new String[] { getString(R.string.mention_repost) };

		// Initial checked state of the single mention-and-repost option; the boolean array below
		// copies this value when the dialog is built.
		notifyChecked = true;

		multiChoiceDialog = new AlertDialog.Builder(TopicDetailActivity.this)
				.setTitle(R.string.mention_alert_title)
				.setMultiChoiceItems(multiChoiceItems,
						new boolean[] { notifyChecked },
						new TopicDetailMultiChoiceListener(this))
				.setPositiveButton(R.string.confirm_button,
						new TopicDetailDeleteConfirmListener(this))
				.setNegativeButton(R.string.cancel_button, null).create();

		// Fixed file under external storage; when a PHOTO_OPERATION_PICK result arrives, the photo
		// is read back from this path.
		tempPhotoUri = Uri.fromFile(new File(Environment
				.getExternalStorageDirectory() + "/MyShine/temp.jpg"));

		// Binds the header right away only when the author is already known, so the user sees the
		// topic while the detail request runs.
		if (topic.getWho() != null) {
			bindTopicHeader(topic);
		}

		mediaPlayer = getSessionManager().createNotificationPlayer(this);

		// Runs without a loading dialog when the header was already bound; see loadTopicDetail.
		loadTopicDetail();

		// The header also gets a long-click listener, and the context menu built in
		// onCreateContextMenu offers copy and share actions for the topic.
		registerForContextMenu(topicHeader);

		Intent pushIntent = new Intent(this, PushNotificationService.class);
		getApplicationContext().bindService(pushIntent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	/** Populate views within topic header with data. */
	private void bindTopicHeader(Topic topic) {
		ImageView avatarView = (ImageView) findViewById(R.id.avatar);
		TextView contentText = (TextView) findViewById(R.id.content_text);
		ImageView topicImage = (ImageView) findViewById(R.id.topic_image);
		TextView sourceView = (TextView) findViewById(R.id.source);
		TextView timeView = (TextView) findViewById(R.id.send_time);
		TextView commentCount = (TextView) findViewById(R.id.comment_count);

		// The avatar image is loaded only when an author exists, but the following getScreenName
		// call still dereferences getWho, so callers must supply a topic whose author is set.
		People people = topic.getWho();
		if (people != null) {
			MyAuraApplication.getImageLoader().displayImage(
					topic.getWho().getProfile().getAvatarUrl(), avatarView,
					MyAuraApplication.displayOptions);
		}

		avatarView.setTag(topic.getWho());

		avatarView.setOnClickListener(new PeopleItemClickListener(this));
		avatarView
				.setOnLongClickListener(new PeopleItemLongClickListener(this));

		String content = topic.getWhat();
		// The plain text is set first and then replaced by HTML in which emoji tags become images
		// that sessionHelper fetches.
		contentText.setText(content);

		contentText.setText(Html.fromHtml(EmojiHelper.toImageHtml(content),
				sessionHelper, null));
		contentText.setOnClickListener(new TopicDetailRefreshClickListener(this));
		contentText
				.setOnLongClickListener(new TopicDetailLongClickListener2(this));

		// A picture is shown only when the topic has a small URL; tapping it opens the big URL.
		if (topic.getImg() != null && topic.getImg().getSmallUrl() != null) {
			MyAuraApplication.getImageLoader().displayImage(topic.getImg().getSmallUrl(),
					topicImage, displayOptions);
			topicImage.setOnClickListener(new TopicImageClickListener(this,
					topic.getImg().getBigUrl()));
		}

		sourceView.setText(topic.getWho().getScreenName());

		Date currentTime = new Date();
		// Time is shown relative to the current moment, so it is only refreshed when the header is
		// bound again.
		timeView.setText(getSessionManager().formatTimeAgo(currentTime, topic.getWhen()));

		commentCount.setText(topic.getCommentCount() + "");

		topicHeader.setVisibility(View.VISIBLE);
	}

	/** Show a loaded topic together with its group or channel buttons. */
	static void showTopic(TopicDetailActivity activity, Topic topic) {
		activity.bindTopicHeader(topic);
		activity.expandButton.setVisibility(View.VISIBLE);
		Button[] buttons = {
				(Button) activity.findViewById(R.id.channel_button1),
				(Button) activity.findViewById(R.id.channel_button2),
				(Button) activity.findViewById(R.id.channel_button3),
				(Button) activity.findViewById(R.id.channel_button4) };
		// Type 2 marks a group topic, which gets one button tagged with its Group; any other type
		// gets one button per channel, tagged with the Channel, with the shared click listeners
		// reading these tags.
		if (topic.getType() == 2) {
			Group group = topic.getGroup();
			Button button = buttons[0];
			button.setText(group.getName());
			button.setTag(group);
			button.setOnClickListener(activity.groupClickListener);
			button.setVisibility(View.VISIBLE);
		} else {
			List<Channel> channels = topic.getChannels();
			// Caps the channel buttons at four; with six channels only the first four are shown,
			// and with two, buttons three and four keep their layout visibility.
			int count = channels.size() < buttons.length ? channels.size()
					: buttons.length;
			for (int index = 0; index < count; index++) {
				Button button = buttons[index];
				Channel channel = channels.get(index);
				button.setText(channel.getName());
				button.setTag(channel);
				button.setOnClickListener(activity.channelClickListener);
				button.setVisibility(View.VISIBLE);
			}
		}
	}

	/** Load comments for topic. If showDialog is true, show loader dialog. */
	private void loadComments(boolean showDialog) {
		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		int topicType = topic.getType();
		// The offset is copied at call time, so onRefresh must bump commentOffset before calling
		// this.
		int currentOffset = commentOffset;
		RestRequest commentsRequest;
		commentsRequest = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraChannel/getTopicComments"),
				RequestMethod.GET);
		commentsRequest.addParam("myAuraId", myAuraId);
		commentsRequest.addParam("topicId", topicId);
		commentsRequest.addParam("type", topicType + "");
		commentsRequest.addParam("offset", currentOffset + "");
		commentsRequest.addParam("pageNum",
				BaseApi.pageSize + "");
		// The loading overlay appears only when showDialog is true; the callback receives the page
		// of comments.
		RequestManager.create(this).setShowLoading(showDialog)
				.setLoadingIndicator(commentLoader)
				.execute(commentsRequest, new TopicDetailCommentsCallback(this));
	}

	/** Stop following new comments of this topic in the push service. */
	static void clearActiveTopic(TopicDetailActivity activity) {
		// Without a connected service there is nothing to clear.
		if (activity.pushService != null) {
			try {
				activity.pushService.setCurrentTopic(null);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/** Load topic detail. */
	private void loadTopicDetail() {
		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		int topicType = topic.getType();
		RestRequest detailRequest;
		detailRequest = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraChannel/getTopicDetail"),
				RequestMethod.GET);
		detailRequest.addParam("myAuraId", myAuraId);
		detailRequest.addParam("topicId", topicId);
		detailRequest.addParam("type", topicType + "");

		// A loading dialog is shown only when the topic has no author, which means the header is
		// still hidden and the screen has nothing to display yet.
		boolean showLoader = topic.getWho() == null;

		RequestManager.create(this).setShowLoading(showLoader)
				.execute(detailRequest, new TopicDetailLoadCallback(this));
	}

	/** Load a photo from a given absolute file path. */
	private void loadPhotoFromPath(String photoPath) {
		try {
			Bitmap temp, scaled;
			int maxImageSize;
			float rotation = ImageUtils.getExifRotation(photoPath);
			// In automatic mode the quality level is 0 on Wi-Fi and 2 otherwise; in manual mode
			// the stored setting is used. For example, automatic mode on mobile data gives level
			// 2, so 512 pixels; on Wi-Fi it gives level 0, so 1600 capped to 1024.
			int qualityLevel = MyAuraApplication.settings.isAutoImageQuality() ? getSessionManager()
					.isWifiConnected() ? 0 : 2 : MyAuraApplication.settings.getImageQualityLevel();
			maxImageSize = maxImageSizes[qualityLevel];

			maxImageSize = maxImageSize > 1024 ? 1024 : maxImageSize;

			// The file is decoded with options sized to the limit and then scaled and rotated by
			// its EXIF angle, so the final bitmap is at most maxImageSize on its long side.
			temp = BitmapFactory.decodeFile(
					photoPath, ImageUtils
					.readFileOptions(photoPath, maxImageSize, maxImageSize));
			scaled = ImageUtils
					.scaleBitmap(temp, maxImageSize, rotation);

			pendingBitmap = scaled;

			// The decoded bitmap is recycled only when scaling returned a new object; if
			// scaleBitmap returned the same instance, recycling it would destroy the bitmap just
			// stored in pendingBitmap.
			if (temp != null && temp != scaled && !temp.isRecycled()) {
				temp.recycle();
			}
			// Below API 11 the effect screen is skipped and the photo is attached directly;
			// otherwise the bitmap is handed over through a static field, and the result comes
			// back as PHOTO_OPERATION_EFFECT.
			if (Build.VERSION.SDK_INT < 11) {
				applyPhoto(pendingBitmap);
			} else {
				ImageEffectActivity.sharedBitmap = scaled;
				Intent effectIntent = new Intent(this,
						ImageEffectActivity.class);
				startActivityForResult(effectIntent,
						PHOTO_OPERATION_EFFECT);
			}
		} catch (Exception e) {
			showToast(R.string.picture_not_found);
			e.printStackTrace();
		}
	}

	/** Start the notification sound. */
	static void playSound(TopicDetailActivity activity) {
		// mediaPlayer is released and nulled in onDestroy, so this check keeps late callers from
		// touching it.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.start();
		}
	}

	/** Create the shared push receiver if needed and route it to this screen. */
	static void registerPushReceiver(TopicDetailActivity activity) {
		if (pushReceiver == null) {
			pushReceiver = new CommentMessageSender();
		}
		// Later push messages for comments are delivered to this activity's TopicCommentHandler
		// until onDestroy calls clearHandler.
		pushReceiver.setHandler(activity.refreshHandler);
	}

	/** Close emojis and soft keyboard and collapse the topic header. */
	static void closeInputPanel(TopicDetailActivity activity) {
		activity.emotionView.hide();
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.commentInput.getWindowToken(), 0);
		activity.collapseTopic();
	}

	static void clearSuppressLoad(TopicDetailActivity activity) {
		activity.suppressLoad = false;
	}

	/** Set pendingPicture and other members when user attaches a photo. */
	private void applyPhoto(Bitmap bitmap) {
		// pendingBitmap is replaced by a thumbnail scaled to 50 for the attach button's
		// background, while the full bitmap is compressed into pendingPicture.
		pendingBitmap = ImageUtils.scaleBitmap(
				bitmap, 50, 0);

		Drawable drawable = new BitmapDrawable(pendingBitmap);

		attachButton.setBackgroundDrawable(drawable);

		// The quality level is chosen by the same rule as in loadPhotoFromPath, and it selects the
		// JPEG compression level.
		int qualityLevel = MyAuraApplication.settings.isAutoImageQuality() ? getSessionManager()
				.isWifiConnected() ? 0 : 2 : MyAuraApplication.settings.getImageQualityLevel();

		pendingPicture = ImageUtils
				.compressJpegWithLevel(bitmap, qualityLevel);

		// The bitmap passed in is recycled after compression, so callers must not use it
		// afterwards; pendingBitmap already points to the thumbnail by this point.
		if (!bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/** Add a comment to comment list and send to server. */
	private void addComment(TopicComment comment, boolean silent) {
		// The comment is shown first and then sent, so it appears at once at the bottom of the
		// list; TopicCommentCallback receives this same object with the server's result.
		commentList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		comments.add(comment);
		commentAdapter.notifyDataSetChanged();
		commentList.setSelection(commentList.getCount() - 1);

		// A silent send, used by resendComment, keeps the user's current input and attachment; a
		// normal send clears the text, the attach button background and pendingPicture.
		if (!silent) {
			commentInput.setText("");
			attachButton
					.setBackgroundResource(R.drawable.pic_btn_bg);
			pendingPicture = null;
		}

		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		String content = comment.getWhat();
		byte[] data = comment.getData();
		int type = topic.getType();
		String gif = comment.getGif();
		RequestMethod method;

		// A comment carrying picture bytes is sent as a file upload, with the bytes in the "pic"
		// part; otherwise it is a plain POST.
		method = data != null ? RequestMethod.POST_FILE : RequestMethod.POST;
		RestRequest commentRequest;

		commentRequest = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraChannel/commentTopic"), method);
		commentRequest.addParam("myAuraId", myAuraId);
		commentRequest.addParam("topicId", topicId);
		commentRequest.addParam("content", content);
		if (data != null) {
			commentRequest.addFile("pic", data);
		}
		commentRequest.addParam("type", type + "");
		// The gif parameter is sent only when the comment carries one, as set by the emotion
		// picker path.
		if (gif != null) {
			commentRequest.addParam("gif", gif);
		}
		RequestManager.create(this).setShowLoading(false)
				.execute(commentRequest, new TopicCommentCallback(this, comment));

	}

	/** Send a comment again without clearing the input. */
	static void resendComment(TopicDetailActivity activity, TopicComment comment) {
		activity.addComment(comment, true);
	}

	/** Concatenate topic with limit to 139 characters. */
	static protected String appendWithLimit(String prefix, String suffix) {
		// When the prefix must be cut, it is trimmed to 139 minus the suffix length and a space is
		// added; when it fits, the two parts are joined directly. For example, a 150-character
		// prefix with a 20-character suffix gives 119 + 1 + 20 = 140 characters, while a
		// 50-character prefix gives 70. A suffix longer than 139 makes remaining negative, and
		// substring then throws.
		int totalLen = 139;
		boolean hasSpace = true;

		int remaining = totalLen - suffix.length();

		if (prefix.length() > remaining) {
			prefix = prefix.substring(0, remaining);
		} else {
			hasSpace = false;
		}

		return hasSpace ? prefix + " " + suffix : prefix + suffix;
	}

	/** Collapse the topic header. */
	final void collapseTopic() {
		contentText.setMaxLines(2);
		topicHeader.setBackgroundResource(R.drawable.topic_header_bg);
		expandedFooter.setVisibility(View.GONE);
		expandedActions.setVisibility(View.GONE);
		expandedIcon.setVisibility(View.GONE);
		expanded = false;
	}

	/** Ask whether the attached picture should be removed. */
	static void confirmRemovePicture(TopicDetailActivity activity) {
		// The dialog is shown only while a picture is attached; confirming it goes through
		// TopicDetailPictureConfirmListener.
		if (activity.pendingPicture != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.tips_title);
			builder.setMessage(R.string.delete_picture_confirm);
			builder.setPositiveButton(R.string.ok_button,
					new TopicDetailPictureConfirmListener(activity));
			builder.setNegativeButton(R.string.cancel_button,
					new DismissDialogListener(activity));
			builder.show();
		}
	}

	/** Open the report screen for this topic. */
	static void reportTopic(TopicDetailActivity activity) {
		Intent intent = new Intent(activity, ReportActivity.class);
		// The report type mirrors showTopic's split: type 2 is a group topic, and every other type
		// is a channel topic.
		if (activity.topic.getType() == 2) {
			intent.putExtra("type", "group_topic");
		} else {
			intent.putExtra("type", "channel_topic");
		}
		intent.putExtra("id", activity.topic.getId());
		activity.startActivity(intent);
	}

	/** Ask before reporting this topic. */
	protected final void showContentReport() {
		new AlertDialog.Builder(this).setTitle(R.string.tips_title).setMessage(R.string.label_report_topic)
				.setPositiveButton(R.string.ok_button, new TopicDetailReportConfirmListener(this))
				.setNegativeButton(R.string.cancel_button, null).show();
	}

	/** Drop the attached picture. */
	static void removePicture(TopicDetailActivity activity) {
		activity.attachButton.setBackgroundResource(R.drawable.pic_btn_bg);
		activity.pendingPicture = null;
	}

	/** Stop the list's loading indicators and update the refresh time. */
	static void stopLoading(TopicDetailActivity activity) {
		activity.commentList.stopRefresh();
		activity.commentList.stopLoadMore();
		activity.commentList.setRefreshTime(new Date().toLocaleString());
	}

	/** Load more comments from server. */
	@Override
	public final void onRefresh() {
		// Pull-to-refresh moves forward one page; for example, with a page size of 20, offsets go
		// 0, 20, 40, and the list's indicators are stopped by stopLoading.
		commentOffset += BaseApi.pageSize;
		loadComments(false);
	}

	/** Show menu of actions for self topics vs others. */
	protected final void showTopicMenu(View anchor) {
		ItemPopupMenu popupMenu = new ItemPopupMenu(this);

		// Item ids are what TopicDetailMenuItemListener receives: 0 deletes, 1 toggles
		// notifications (its icon reflects isPush), 2 removes from followed, 3 adds, and 4 shares,
		// which is always present. Id 1 is offered only for the user's own or followed topics.
		if (topic.isMy()) {
			popupMenu.addItem(0, R.string.delete_topic_button);
			if (topic.isPush()) {
				popupMenu.addDefaultTitleItem(1,
						R.drawable.notification_unlike_icon);
			} else {
				popupMenu.addDefaultTitleItem(1, R.drawable.notification_like_icon);
			}
		} else if (topic.isFollow()) {
			popupMenu
					.addItem(2, R.string.menu_option_remove_stream);
			if (topic.isPush()) {
				popupMenu.addDefaultTitleItem(1,
						R.drawable.notification_unlike_icon);
			} else {
				popupMenu.addDefaultTitleItem(1, R.drawable.notification_like_icon);
			}
		} else {
			popupMenu.addItem(3, R.string.menu_option_add_stream);
		}

		popupMenu.addItem(4, R.string.menu_option_share_stream);

		popupMenu.setItemSelectListener(new TopicDetailMenuItemListener(this));

		popupMenu.show(anchor);
	}

	/** Open the context menu for the given view. */
	protected final void openContextMenuFor(View target) {
		openContextMenu(target);
	}

	/** Mention user associated with a comment. */
	protected final void mentionUser(People who) {
		String comment = commentInput.getText().toString();
		// The mention is appended with no separator before it and a trailing space; "hi" plus the
		// user Ann becomes "hi@Ann ", and the cursor moves to the end.
		String mention = "@" + who.getScreenName() + " ";

		comment = comment + mention;
		commentInput.setText(comment);
		commentInput.setSelection(commentInput.getText().toString().length());
	}

	/** Add this topic to my topics. */
	protected final void addToMyTopics(boolean forward) {
		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		int type = topic.getType();
		RestRequest groupsRequest;
		// The forward flag is sent as isPush and is also handed to the callback.
		String isPush = forward ? "true" : "false";
		groupsRequest = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraChannel/addMyTopic"),
				RequestMethod.GET);
		groupsRequest.addParam("myAuraId", myAuraId);
		groupsRequest.addParam("topicId", topicId);
		groupsRequest.addParam("isPush", isPush);
		groupsRequest.addParam("type", type + "");
		RequestManager.create(this).execute(groupsRequest,
				new TopicDetailFavoriteOnCallback(this, forward));
	}

	/** Empty event handler. */
	@Override
	public final void onLoadMore() {
	}

	/** Empty event handler. */
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/** Handler for scroll state changes. */
	@Override
	public void onScrollStateChanged(AbsListView absListView, int state) {
		// Image loading is paused while the list is touch-scrolled or flung; when scrolling stops,
		// TopicDetailTaskRunnable is posted to run after 500 ms.
		switch (state) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			new Handler().postDelayed(new TopicDetailTaskRunnable(this), 500);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			MyAuraApplication.getImageLoader().pause();
			break;

		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			MyAuraApplication.getImageLoader().pause();
			break;

		}
	}

	/** Callback when activity window gets focus. */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The first comment page is requested here rather than in onCreate, with the loading
		// overlay, and only once because loaded stays true afterwards, including across later
		// focus changes.
		if (!loaded) {
			try {
				loadComments(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			loaded = true;
		}
	}

	/** Hide emojis and soft keyboard. */
	protected final void hideEmotions() {
		emotionView.hide();
		inputMethodManager.hideSoftInputFromWindow(
				commentInput.getWindowToken(), 0);
	}

	/** Hide soft keyboard and show emojis. */
	protected final void showEmotions() {
		inputMethodManager.hideSoftInputFromWindow(
				commentInput.getWindowToken(), 0);
		emotionView.show();
	}

	/** Hide emojis and show soft keyboard. */
	protected final void showKeyboard() {
		emotionView.hide();
		inputMethodManager.showSoftInput(commentInput, 0);
	}

	/** Add a notification to this topic. */
	protected final void addNotification() {
		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		int type = topic.getType();
		RestRequest toggleRequest;

		toggleRequest = new RestRequest(UrlBuilder
				.of("/AuraMesh/auraChannel/addTopicNotification"),
				RequestMethod.GET);
		toggleRequest.addParam("myAuraId", myAuraId);
		toggleRequest.addParam("topicId", topicId);
		toggleRequest.addParam("type", type + "");

		RequestManager.create(this).execute(toggleRequest,
				new TopicDetailLikeCallback(this));
	}

	/** Remove a notification from this topic. */
	protected final void removeNotification() {
		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		int type = topic.getType();
		RestRequest toggleRequest;

		toggleRequest = new RestRequest(UrlBuilder
				.of("/AuraMesh/auraChannel/removeTopicNotification"),
				RequestMethod.GET);
		toggleRequest.addParam("myAuraId", myAuraId);
		toggleRequest.addParam("topicId", topicId);
		toggleRequest.addParam("type", type + "");
		RequestManager.create(this).execute(toggleRequest,
				new TopicDetailUnlikeCallback(this));
	}

	/** Show confirm dialog before deleting topic. */
	protected final void showDeleteConfirm() {
		getSessionManager()
				.createConfirmDialog(getString(R.string.tips_title),
						getString(R.string.confirm_delete),
						new TopicDetailPermissionListener(this));

	}

	/** Delete a topic. */
	protected final void deleteTopic() {
		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		int type = topic.getType();
		RestRequest deleteRequest;

		deleteRequest = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraChannel/deleteTopic"),
				RequestMethod.GET);
		deleteRequest.addParam("myAuraId", myAuraId);
		deleteRequest.addParam("topicId", topicId);
		deleteRequest.addParam("type", type + "");
		RequestManager.create(this).execute(deleteRequest,
				new TopicDetailDeleteCallback(this));
	}

	/** Remove a topic from myTopics. */
	protected final void removeFromMyTopics() {
		String myAuraId = MyAuraApplication.userId;
		String topicId = topic.getId();
		int type = topic.getType();
		RestRequest favoriteRequest;

		favoriteRequest = new RestRequest(
				UrlBuilder.of("/AuraMesh/auraChannel/removeMyTopic"),
				RequestMethod.GET);
		favoriteRequest.addParam("myAuraId", myAuraId);
		favoriteRequest.addParam("topicId", topicId);
		favoriteRequest.addParam("type", type + "");
		RequestManager.create(this).execute(favoriteRequest,
				new TopicDetailFavoriteOffCallback(this));
	}

	/** Show dialog with actions relating to this topic. */
	protected final void showActionMenu() {
		actionDialog.show();
	}

	/** Toggle expansion and collapse of topic header. */
	protected final void toggleExpand() {
		if (expanded) {
			collapseTopic();
		} else {
			// Expanding shows the full text and the footer, shows the image only when the topic
			// has one, and dismisses the comment loader and the emoji panel.
			suppressLoad = true;
			contentText.setMaxLines(Integer.MAX_VALUE);
			topicHeader.setBackgroundResource(R.drawable.topic_expand_bg);
			expandedFooter.setVisibility(View.VISIBLE);
			expandedActions.setVisibility(View.VISIBLE);
			if (topic.getImg() != null) {
				expandedIcon.setVisibility(View.VISIBLE);
			}
			expanded = true;
			commentLoader.dismiss();
			emotionView.hide();
		}
	}

	/** Add a comment locally and send it to server. */
	protected final void sendComment() {
		String content = commentInput.getText().toString();

		// Whitespace-only text counts as empty; with no picture it is rejected, and with a picture
		// the "sent a pic" string is used as the text.
		if ("".equals(content.trim()) && pendingPicture == null) {
			showToast(R.string.empty_comment_message);
		} else {
			if ("".equals(content.trim()) && pendingPicture != null) {
				content = getString(R.string.sent_a_pic);
			}
			// Emoji tags typed in the text are converted before the comment is built, and the
			// locally added comment is marked as the user's own.
			content = EmojiHelper.replaceTagsWithEmoji(content);
			TopicComment comment = new TopicComment();
			comment.setWhat(content);
			comment.setWho(currentUser);
			comment.setData(pendingPicture);
			comment.markMy();
			comment.setViewType(0);
			comment.setWhen(new Date());

			addComment(comment, false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results from the album, the picked photo or the effect screen are
		// ignored.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == PHOTO_OPERATION_ALBUM) {
			try {
				Uri photoUri = data.getData();
				String selectedImagePath;
				// File URIs give their path directly; content URIs are resolved through the
				// MediaStore DATA column, and an empty path is used when the cursor is null or has
				// no rows.
				if ("file".equals(photoUri.getScheme())) {
					selectedImagePath = photoUri.getPath();
				} else {
					Cursor cursor = getContentResolver().query(photoUri,
							new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					selectedImagePath = cursor != null && cursor.moveToFirst() ? cursor.getString(0)
							: "";
				}

				loadPhotoFromPath(selectedImagePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == PHOTO_OPERATION_PICK) {
			try {
				loadPhotoFromPath(tempPhotoUri.getPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == PHOTO_OPERATION_EFFECT) {
			// When the effect screen returned a different bitmap, the previous one is recycled and
			// any earlier JPEG bytes are dropped before the new bitmap is taken.
			if (pendingBitmap != ImageEffectActivity.sharedBitmap) {
				pendingPicture = null;
				if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
					pendingBitmap.recycle();
				}
			}
			pendingBitmap = ImageEffectActivity.sharedBitmap;
			// The static handoff is cleared so that ImageEffectActivity no longer holds the
			// bitmap, which applyPhoto recycles once it has been compressed.
			ImageEffectActivity.sharedBitmap = null;

			try {
				if (false) {
					throw (IOException) null;
				}
				applyPhoto(pendingBitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** Back button behavior. */
	@Override
	public void onBackPressed() {
		// Back first closes an open emoji panel; only a second press finishes the activity.
		if (emotionView.isShown()) {
			emotionView.hide();
		} else {
			finish();
		}
	}

	/** Callback for menu item selection. */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Ids match those added in onCreateContextMenu: 1 copies the topic text, 2 runs
		// TopicShareTask with the topic's permalink, and 3 shares the text, image and link through
		// Weixin.
		switch (item.getItemId()) {
		case 1:
			getSessionManager().copyToClipboard(topic.getWhat());
			break;
		case 2: {
			Topic topic = this.topic;

			String permalink = UrlHelper.buildTopicUrl(topic.getId(),
					topic.getType());

			new TopicShareTask(this, permalink, topic).execute(new Void[0]);
			break;
		}
		case 3:
			String text = topic.getWhat();
			String link = UrlHelper.buildTopicUrl(topic.getId(),
					topic.getType());
			getSessionManager().shareToWeixin(text, topic.getImg(), link);
			break;
		}

		return super.onContextItemSelected(item);
	}

	/** Create context menu to copy and share topics. */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View target,
			ContextMenu.ContextMenuInfo contextInfo) {
		super.onCreateContextMenu(menu, target, contextInfo);
		menu.setHeaderTitle(R.string.stream_options);
		menu.add(0, 1, 0, R.string.copy);
		menu.add(0, 2, 0, R.string.share_stream);
		menu.add(0, 3, 0, R.string.share_to);
	}

	/** Destroy this activity. */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Teardown releases the sound player, detaches the push receiver and clears the current
		// topic, unregisters the callback, unbinds the service, and dismisses both dialogs.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (pushService != null) {
			try {
				// The handler is cleared first so that push messages arriving during teardown are
				// not delivered to this finishing activity.
				pushReceiver.clearHandler();
				pushService.setCurrentTopic(null);
				pushService.unregisterCallback(pushReceiver);
				pushService = null;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		if (serviceConnection != null) {
			getApplicationContext().unbindService(serviceConnection);
			serviceConnection = null;
		}

		if (actionDialog != null) {
			actionDialog.dismiss();
		}

		if (multiChoiceDialog != null) {
			multiChoiceDialog.dismiss();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This screen is reused for a new topic: the header is hidden, the comments and paging
		// offset are reset, and the detail and first comment page are reloaded. Comments are
		// requested directly here because loaded is already true.
		topic = (Topic) intent.getSerializableExtra("topic");
		topicHeader.setVisibility(View.GONE);
		comments.clear();
		commentOffset = 0;
		commentAdapter.notifyDataSetChanged();
		loadTopicDetail();
		loadComments(true);
	}

	/** Pause this activity. */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/** Resume this activity. */
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reports this topic's id to the push service as the current topic;
		// clearActiveTopic and onDestroy set it back to null.
		if (pushService != null) {
			try {
				pushService.setCurrentTopic(topic.getId());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
}
