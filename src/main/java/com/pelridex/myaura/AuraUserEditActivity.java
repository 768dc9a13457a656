/*
 * Lets the user edit their profile. The fields are filled from an AuraUser passed in the intent,
 * or a load task runs when there is none. Each row opens a text, choice, date, tag or voice
 * dialog, and saveProfile copies the views back into the Profile and starts an upload task. Star
 * sign, blood type, education and marriage are kept as Integer tags on their views; each tag is an
 * index into a string array that onCreate reads before populateViews runs. A new avatar goes
 * through loadPhotoFromPath, an optional effect screen and setAvatarBitmap, which leaves JPEG
 * bytes in avatarBytes, and those bytes make saveProfile pick the avatar task.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.util.CacheDirs;
import com.pelridex.myaura.util.DateUtils;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.view.LoadingDialog;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.DatePickerDialog;

public class AuraUserEditActivity extends BaseActivity {
	private InputMethodManager inputMethodManager;

	private Button saveButton;
	private ImageView avatarView;
	private TextView bioView;

	private TextView nicknameView;
	TextView birthdayView;
	private TextView locationView;
	private TextView workView;
	private TextView schoolView;
	private TextView emailView;
	private TextView tagsView;
	private TextView hobbyView;
	private TextView optionView;
	TextView optionOneView;
	private TextView optionTwoView;
	private TextView optionThreeView;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	String[] optionOneNames;
	private String[] optionTwoNames;
	private String[] optionThreeNames;
	private String[] optionNames;
	/**
	 * JPEG bytes of the newly chosen avatar. Null means the avatar is unchanged, and saveProfile
	 * then runs the plain save task instead of the avatar task.
	 */
	byte[] avatarBytes;
	AuraUser auraUser;
	/**
	 * Set by markProfileChanged and by every RESULT_OK activity result. confirmExitIfChanged also
	 * sets it on a gender change, and when it is true leaving asks for confirmation.
	 */
	boolean changed;
	private Bitmap pendingBitmap;
	private Bitmap editedBitmap;
	private AlertDialog photoChoiceDialog;
	/**
	 * Points to a fixed file under external storage; the result of request 101 is read back from
	 * this path.
	 */
	Uri tempPhotoUri;

	private MediaRecorder recorder = null;
	MediaPlayer player = null;
	/**
	 * Static, so every instance shares it. onCreate rebuilds it as the recording file in the cache
	 * directory, and record writes there.
	 */
	static String audioFilePath;
	File audioFile;
	static File cacheDir;

	ImageView indicatorView;
	ImageView recordStatusView;
	Button recordButton;
	Button playButton;
	Button stopButton;
	ImageView recordCloseView;
	AnimationDrawable recordingAnimation;
	LoadingDialog recordDialog;
	boolean recordDialogDismissed;
	Handler handler;
	Runnable recordTimerTask;

	/**
	 * Receives the date chosen in the picker opened from the birthday row.
	 */
	private DatePickerDialog.OnDateSetListener birthdayListener = new AuraUserDateSetListener(this);

	/**
	 * Crops the bitmap square, keeps its JPEG bytes in avatarBytes and shows the cropped copy,
	 * then recycles the input unless it is already recycled. Callers must not use the bitmap they
	 * passed in afterwards.
	 */
	private void setAvatarBitmap(Bitmap avatarBitmap) {
		Bitmap oldBitmap = avatarBitmap;
		editedBitmap = ImageUtils.cropSquare(avatarBitmap, 0.0F);
		avatarBytes = ImageUtils.compressJpeg(editedBitmap);
		avatarView.setImageBitmap(editedBitmap);
		if (!oldBitmap.isRecycled()) {
			oldBitmap.recycle();
		}
	}

	/**
	 * The EditText starts with the view's current text and the cursor at the end. The done
	 * listener gets the edit box, the view and the old value so it can write the edit back; cancel
	 * only dismisses.
	 */
	private void showEditTextDialog(TextView textView, int titleResource) {
		EditText editText = new EditText(this);
		String oldValue = textView.getText().toString();
		editText.setText(oldValue);
		editText.setSelection(editText.getText().length());
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(titleResource).setView(editText).setPositiveButton(R.string.done,
				new AuraUserEditInputListener(this, editText, textView, titleResource, oldValue)).setNegativeButton(R.string.cancel, new AuraUserEditDismissListener(this)).create();
		alertDialog.show();
	}

	/**
	 * The view's tag is the selected index and is passed as the checked item, so populateViews or
	 * onActivityResult must have set it first. The listener gets that index and the item array to
	 * update the view.
	 */
	private void showChoiceDialog(TextView textView, int titleRes, int itemsRes) {
		Integer index = (Integer) textView.getTag();
		String[] itemValues = getResources().getStringArray(itemsRes);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(titleRes).setSingleChoiceItems(itemValues, index, new AuraUserEditChoiceListener(this, index, textView, itemValues)).create().show();
	}

	/**
	 * Reads the EXIF rotation, decodes with options sized toward 800x800, then scales to 480 while
	 * applying the rotation. Any exception, a null path included, shows an error toast and leaves
	 * the avatar unchanged.
	 */
	private void loadPhotoFromPath(String path) {
		String filePath = path;
		try {
			float degrees = ImageUtils.getExifRotation(filePath);
			BitmapFactory.Options sizeOptions = ImageUtils.readFileOptionsScaled(filePath, 800, 800);
			Bitmap scaledBitmap = BitmapFactory.decodeFile(filePath, sizeOptions);
			Bitmap resizedBitmap = ImageUtils.scaleBitmap(scaledBitmap, 480, degrees);
			// Before API 11 the effect screen is skipped and the photo is used directly
			if (Build.VERSION.SDK_INT < 11) {
				setAvatarBitmap(resizedBitmap);
			} else {
				// The bitmap is handed over through a static field; the 103 branch of
				// onActivityResult takes it back and clears it.
				ImageEffectActivity.sharedBitmap = resizedBitmap;
				startActivityForResult(new Intent(this, ImageEffectActivity.class), 103);
			}
		} catch (Exception e) {
			showToast(R.string.errorimage);
			e.printStackTrace();
		}
	}

	/**
	 * Needs saveButton and the four option name arrays, which onCreate sets before calling this. A
	 * negative option index means unset: the tag still stores it but the text stays empty. For
	 * example, a star sign of -1 leaves optionOneView blank with tag -1, and saveProfile writes -1
	 * back.
	 */
	final void populateViews() {
		Profile profile = auraUser.getProfile();
		avatarView = (ImageView) findViewById(R.id.aura_user_edit_avatar);
		MyAuraApplication.getImageLoader().displayImage(profile.getAvatarUrl(), avatarView, MyAuraApplication.displayOptions);
		maleRadio = (RadioButton) findViewById(R.id.aura_user_edit_gender_male);
		femaleRadio = (RadioButton) findViewById(R.id.aura_user_edit_gender_female);
		nicknameView = (TextView) findViewById(R.id.aura_user_edit_nickname);
		bioView = (TextView) findViewById(R.id.aura_user_edit_bio);
		birthdayView = (TextView) findViewById(R.id.aura_user_edit_birthday);
		locationView = (TextView) findViewById(R.id.aura_user_edit_location);
		workView = (TextView) findViewById(R.id.aura_user_edit_work);
		schoolView = (TextView) findViewById(R.id.aura_user_edit_school);
		hobbyView = (TextView) findViewById(R.id.aura_user_edit_hometown);
		tagsView = (TextView) findViewById(R.id.aura_user_edit_tags);
		emailView = (TextView) findViewById(R.id.aura_user_edit_email);
		optionOneView = (TextView) findViewById(R.id.aura_user_edit_optiontwo);
		int optionIndex = profile.getStarSign();
		optionOneView.setTag(optionIndex);
		if (optionIndex >= 0) {
			optionOneView.setText(optionOneNames[optionIndex]);
		}
		optionIndex = profile.getBlood();
		optionTwoView = (TextView) findViewById(R.id.aura_user_edit_optionthree);
		optionTwoView.setTag(optionIndex);
		if (optionIndex >= 0) {
			optionTwoView.setText(optionTwoNames[optionIndex]);
		}
		optionThreeView = (TextView) findViewById(R.id.aura_user_edit_optionfour);
		optionIndex = profile.getEducation();
		optionThreeView.setTag(optionIndex);
		if (optionIndex >= 0) {
			optionThreeView.setText(optionThreeNames[optionIndex]);
		}
		optionView = (TextView) findViewById(R.id.aura_user_edit_optionfive);
		optionIndex = profile.getMarriage();
		optionView.setTag(optionIndex);
		if (optionIndex >= 0) {
			optionView.setText(optionNames[optionIndex]);
		}
		int marriageIndex = profile.getMarriage();
		optionView.setTag(marriageIndex);
		// Gender 1 checks male and 2 checks female; any other value leaves both radios unchecked.
		if (profile.getGender() == 1) {
			maleRadio.setChecked(true);
		} else if (profile.getGender() == 2) {
			femaleRadio.setChecked(true);
		}
		nicknameView.setText(profile.getScreenName());
		bioView.setText(profile.getSigunature());

		GregorianCalendar birthdayCalendar = new GregorianCalendar();
		// Without a stored birthday the birthday text stays as laid out.
		if (profile.getBirthday() != null) {
			birthdayCalendar = new GregorianCalendar();
			birthdayCalendar.setTime(profile.getBirthday());
			birthdayView.setText(DateUtils.formatDateGmt8(birthdayCalendar.getTime()));
		}
		// These views hold fields other than their names suggest: locationView shows occupation,
		// workView school, schoolView location and hobbyView hometown. saveProfile uses the same
		// pairing, so both places must change together.
		locationView.setText(profile.getOccupation());
		workView.setText(profile.getSchool());
		schoolView.setText(profile.getLocation());
		hobbyView.setText(profile.getHometown());
		tagsView.setText(profile.getTagsCsv());
		emailView.setText(profile.getEmail());
		findViewById(R.id.aura_user_edit_survey_block).setVisibility(View.VISIBLE);
		saveButton.setVisibility(View.VISIBLE);
		indicatorView = (ImageView) findViewById(R.id.aura_user_edit_record_indicator);
		// The indicator appears only when the profile has a voice URL.
		if (profile.getVoiceURL() != null) {
			indicatorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Registers the upload task with lifecycleTracker so the base activity can cancel it.
	 */
	final void startVoiceUpload() {
		AsyncTask<Void, Void, Boolean> task = new AuraUserEditTask(this).executeCompat(new Void[0]);
		lifecycleTracker.addTask(task);
	}

	final void markProfileChanged() {
		changed = true;
	}

	/**
	 * Copies every view back into the profile. Gender is written only if a radio is checked, so an
	 * unset gender stays unset. The option tags are unboxed here, so each option view must carry a
	 * tag.
	 */
	protected final void saveProfile() {
		Profile profile = auraUser.getProfile();
		if (maleRadio.isChecked()) {
			profile.setGender(1);
		} else if (femaleRadio.isChecked()) {
			profile.setGender(2);
		}
		profile.setScreenName(nicknameView.getText().toString());
		profile.setSigunature(bioView.getText().toString());

		profile.setOccupation(locationView.getText().toString());
		profile.setSchool(workView.getText().toString());
		profile.setLocation(schoolView.getText().toString());
		profile.setHometown(hobbyView.getText().toString());
		profile.setBlood((Integer) optionTwoView.getTag());
		profile.setEducation((Integer) optionThreeView.getTag());
		profile.setStarSign((Integer) optionOneView.getTag());
		profile.setTags(tagsView.getText().toString());
		profile.setMarriage((Integer) optionView.getTag());
		profile.setEmail(emailView.getText().toString());
		// A new avatar is uploaded together with the profile
		if (avatarBytes == null) {
			// Running tasks are cancelled before the task is created, and the task is added only after execute.
			lifecycleTracker.cancelRunning();
			AuraUserEditSaveTask saveTask = new AuraUserEditSaveTask(this);
			saveTask.execute(new Void[0]);
			lifecycleTracker.addTask(saveTask);
		} else {
			lifecycleTracker.cancelRunning();
			AuraUserEditAvatarTask avatarTask = new AuraUserEditAvatarTask(this);
			avatarTask.execute(new Void[0]);
			lifecycleTracker.addTask(avatarTask);
		}
	}

	/**
	 * With no user loaded it just finishes. Otherwise the stored gender is compared with the
	 * radios. A stored 1 with female checked, or a stored 0 with either radio checked, counts as a
	 * change; a stored 0 with neither checked does not.
	 */
	protected final void confirmExitIfChanged() {
		if (auraUser == null) {
			finish();
		} else {
			int oldGender = auraUser.getProfile().getGender();
			boolean isMale = maleRadio.isChecked();
			boolean isFemale = femaleRadio.isChecked();
			if ((oldGender == 1) && (!isMale)) {
				changed = true;
			}
			if ((oldGender == 2) && (!isFemale)) {
				changed = true;
			}
			if ((oldGender == 0) && ((isMale) || (isFemale))) {
				changed = true;
			}

			if (changed) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.confirm);
				builder.setMessage(R.string.confirmcancel);
				builder.setPositiveButton(R.string.ok, new AuraUserEditDismissFinishListener(this));
				builder.setNegativeButton(R.string.cancel, new AuraUserEditCancelListener2(this));
				builder.show();
			} else {
				finish();
			}
		}
	}

	// Cases are the ids of the clickable rows, not of the value views inside them
	public void editClick(View view) {
		switch (view.getId()) {
		case 2131230902:
			showEditTextDialog(nicknameView, R.string.nickname);
			break;
		case 2131230905:
			showEditTextDialog(emailView, R.string.email2);
			break;
		// Raises the music stream to its maximum volume, then opens the record dialog and wires
		// its record, play, stop and close controls. Play starts disabled.
		case R.id.aura_user_edit_record_play:
			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
			recordDialog = new LoadingDialog(this);
			recordDialog.setContentView(R.layout.dialog_record);
			handler = new Handler();
			recordTimerTask = new AuraUserPlayerResetRunnable(this);
			recordDialog.show();
			recordDialogDismissed = false;
			recordStatusView = (ImageView) recordDialog.findViewById(R.id.dialogloadingimg);
			recordButton = (Button) recordDialog.findViewById(R.id.audio_record);
			playButton = (Button) recordDialog.findViewById(R.id.audio_play);
			stopButton = (Button) recordDialog.findViewById(R.id.audio_stop);
			recordCloseView = (ImageView) recordDialog.findViewById(R.id.dialogclose);
			recordCloseView.setOnClickListener(new AuraUserEditCancelListener(this));
			playButton.setEnabled(false);
			// The saved voice is fetched only for a non-null, non-empty URL.
			if ((auraUser.getProfile().getVoiceURL() != null) && (!auraUser.getProfile().getVoiceURL().equals(""))) {
				new AvatarFileLoadTask(this, auraUser.getProfile().getVoiceURL(), this).executeCompat(new Void[0]);
			}
			recordButton.setOnClickListener(new VoiceRecordClickListener(this));
			playButton.setOnClickListener(new AuraPlayToggleListener(this));
			stopButton.setOnClickListener(new AuraUserEditCloseListener(this));
			break;
		// The picker defaults to 18 years before today, or to the stored birthday if there is one.
		// Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
		// is what DatePickerDialog expects.
		case R.id.aura_user_edit_birthdaybtn:
			GregorianCalendar calendar = new GregorianCalendar();
			int i = -18;
			calendar.add(Calendar.YEAR, i);
			long time = calendar.getTimeInMillis();
			if (auraUser.getProfile().getBirthday() != null) {
				time = auraUser.getProfile().getBirthday().getTime();
			}
			calendar.setTimeInMillis(time);
			try {
				int year = calendar.get(1);
				int month = calendar.get(2);
				int day = calendar.get(5);
				DatePickerDialog dialog = new DatePickerDialog(this, birthdayListener, year, month, day);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2131230924:
			showChoiceDialog(optionOneView, R.string.starsign, R.array.starsign_option);
			break;
		case 2131230927:
			showChoiceDialog(optionTwoView, R.string.bloodtype, R.array.blood_option);
			break;
		case 2131230933:
			showChoiceDialog(optionThreeView, R.string.educationalbackground, R.array.educationalbackground_option);
			break;
		case 2131230936:
			showEditTextDialog(workView, R.string.work);
			break;
		case 2131230939:
			showEditTextDialog(schoolView, R.string.school);
			break;
		case 2131230930:
			showEditTextDialog(locationView, R.string.location);
			break;
		// The row id is also the request code, so the requestCode switch in onActivityResult puts
		// the returned "data" into tagsView.
		case 2131230921:
			Intent intent = new Intent(this, TagActivity.class);
			intent.putExtra("data", tagsView.getText().toString());
			intent.putExtra("type", 6);
			intent.putExtra("id", view.getId());
			startActivityForResult(intent, view.getId());
			break;
		case 2131230942:
			showEditTextDialog(hobbyView, R.string.hobby);
			break;
		case 2131230908:
			showEditTextDialog(bioView, R.string.bio);
			break;
		case 2131230918:
			showChoiceDialog(optionView, R.string.marriage, R.array.marriage_option);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String extra = "";
		String filePath = null;
		if (resultCode == RESULT_OK) {
			if (requestCode == 102) {
				try {
					Uri dataUri = data.getData();
					// File URIs give the path directly. For other URIs the data column of the
					// first row is taken as the path.
					if ("file".equals(dataUri.getScheme())) {
						filePath = dataUri.getPath();
					} else {
						Cursor cursor = getContentResolver().query(dataUri, null, null, null, null);
						cursor.moveToFirst();
						if (cursor != null) {
							filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
						}
					}
					loadPhotoFromPath(filePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 101) {
				try {
					// The photo is read from the fixed temp path, not from the returned intent.
					filePath = tempPhotoUri.getPath();
					loadPhotoFromPath(filePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 103) {
				// When the returned bitmap is a different object, the old edited bitmap is
				// recycled and avatarBytes is cleared. setAvatarBitmap then recomputes both from
				// the new bitmap.
				if (editedBitmap != ImageEffectActivity.sharedBitmap) {
					avatarBytes = null;
					if ((editedBitmap != null) && (!editedBitmap.isRecycled())) {
						editedBitmap.recycle();
					}
				}
				Bitmap newBitmap = ImageEffectActivity.sharedBitmap;
				// Clearing the static field drops the shared reference once this activity owns the
				// bitmap.
				ImageEffectActivity.sharedBitmap = null;
				setAvatarBitmap(newBitmap);
			} else {
				// Request codes here are the ids of the rows that started the edit
				extra = data.getStringExtra("data");
				// The index defaults to 0 when the extra is absent, and 0 clears an option view.
				int index = data.getIntExtra("index", 0);
				switch (requestCode) {
				case 2131230902:
					nicknameView.setText(extra);
					break;
				case 2131230905:
					emailView.setText(extra);
					break;
				case 2131230942:
					hobbyView.setText(extra);
					break;
				case 2131230939:
					schoolView.setText(extra);
					break;
				case 2131230908:
					bioView.setText(extra);
					break;
				case 2131230918:
					// Index 0 clears the text and any other index shows its name. For example,
					// index 3 shows optionNames[3] and stores tag 3.
					if (index != 0) {
						optionView.setText(optionNames[index]);
					} else {
						optionView.setText("");
					}
					optionView.setTag(index);
					break;
				case 2131230924:
					if (index != 0) {
						optionOneView.setText(optionOneNames[index]);
					} else {
						optionOneView.setText("");
					}
					optionOneView.setTag(index);
					break;
				case 2131230927:
					if (index != 0) {
						optionTwoView.setText(optionTwoNames[index]);
					} else {
						optionTwoView.setText("");
					}
					optionTwoView.setTag(index);
					break;
				case 2131230933:
					if (index != 0) {
						optionThreeView.setText(optionThreeNames[index]);
					} else {
						optionThreeView.setText("");
					}
					optionThreeView.setTag(index);
					break;
				case 2131230936:
					workView.setText(extra);
					break;
				case 2131230921:
					tagsView.setText(extra);
					break;
				case 2131230930:
					locationView.setText(extra);
					break;
				case R.id.aura_user_edit_birthdaybtn:
					birthdayView.setText(extra);
					break;
				}
			}
			// Reached for every RESULT_OK result, even when the request code matches no case.
			changed = true;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: the save button and the option name arrays are set before
		// populateViews uses them, and the photo chooser is built now so that uploadClick only has
		// to show it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aura_user_edit);
		cacheDir = CacheDirs.getCacheDirectory(MyAuraApplication.appContext);
		((TextView) findViewById(R.id.head_title)).setText(R.string.personalinfo);
		ImageButton imageButton = (ImageButton) findViewById(R.id.iv_titleaction);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setOnClickListener(new AuraUserEditActionClickListener(this));
		saveButton = (Button) findViewById(R.id.head_button_save);
		saveButton.setText(R.string.save);
		saveButton.setOnClickListener(new AuraUserEditSaveClickListener(this));
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		auraUser = (AuraUser) getIntent().getSerializableExtra("auraUserDetail");
		optionOneNames = getResources().getStringArray(R.array.starsign_option);
		optionTwoNames = getResources().getStringArray(R.array.blood_option);
		optionThreeNames = getResources().getStringArray(R.array.educationalbackground_option);
		optionNames = getResources().getStringArray(R.array.marriage_option);
		audioFilePath = CacheDirs.getCacheDirectory(this) + "/myshine.amr";
		String[] pictureChoiceItems = { getString(R.string.camera), getString(R.string.photo) };
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.HoloLightThemeDialog));
		photoChoiceDialog = builder.setTitle(R.string.uploadphoto).setItems(pictureChoiceItems, new PhotoSourceListener3(this)).create();
		tempPhotoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/MyShine/temp.jpg"));

		// With no user in the intent, a load task runs instead of populating now.
		if (auraUser != null) {
			populateViews();
		} else {
			new AuraUserEditLoadTask(this).execute(new Void[0]);
		}
	}

	@Override
	protected void onDestroy() {
		photoChoiceDialog.dismiss();
		if (recordDialog != null) {
			recordDialog.dismiss();
		}
		if ((pendingBitmap != null) && (!pendingBitmap.isRecycled())) {
			pendingBitmap.recycle();
		}
		super.onDestroy();
	}

	/**
	 * Acts only when audioFile exists: it prepares a player on that file and attaches completion
	 * and error listeners. Failures are logged and not shown to the user.
	 */
	public void play(View view) {
		if ((audioFile != null) && (audioFile.exists())) {
			try {
				String filePath = audioFile.getAbsolutePath();
				player = new MediaPlayer();
				player.setDataSource(filePath);
				player.prepare();
				player.setOnCompletionListener(new AuraUserEditCompletionListener(this));
				player.setOnErrorListener(new AuraUserEditErrorListener(this));
			} catch (Exception e) {
				Log.e("AudioRecorder", "Failed to play()", e);
			}
		}

	}

	/**
	 * Records mono AMR narrowband at 8000 Hz into audioFilePath, replacing the previous recording.
	 * If prepare or start fails, the recorder is released and set to null, so stop skips it.
	 */
	public void record(View view) {
		Log.d("AudioRecorder", "record");
		recorder = new MediaRecorder();
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setOutputFile(audioFilePath);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Releases the player first, then the recorder. MediaRecorder.stop throws a RuntimeException
	 * when nothing valid was recorded; that is only logged, and the recorder is still released.
	 */
	public void stop(View view) {
		Log.d("AudioRecorder", "stop()");

		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}

		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				Log.e("AudioRecorder", "Failed to stop()", e);
			}
			recorder.release();
			recorder = null;
		}
	}


	/**
	 * Shows the two-item picture source chooser built in onCreate.
	 */
	public void uploadClick(View view) {
		photoChoiceDialog.show();
	}
}
