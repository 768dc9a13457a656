/*
 * Lets a user complete a profile over steps held in a ViewFlipper. The first step takes an avatar,
 * gender, name and birthday, and checkInput moves to the next step only when all are present.
 * saveProfile then copies tags, name and gender into the AuraUser and starts the save task. A new
 * avatar comes from the camera or gallery through processPhoto; from API 11 on, it passes through
 * ImageEffectActivity using a static bitmap field before setPhoto crops and compresses it. A
 * separate dialog records or plays a voice clip with MediaRecorder and MediaPlayer in an AMR file
 * in the cache directory, and initRecordDialog must run before record or play, since it creates
 * audioFile.
 */
package com.pelridex.myaura;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.pelridex.myaura.base.LoadingDialog;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Profile;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.CacheDirs;
import com.pelridex.myaura.util.DateUtils;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.view.PageControl;
import com.pelridex.myaura.view.TagsView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.DatePickerDialog;
import org.json.JSONObject;

public class CompleteUserInfoActivity extends BaseActivity {
    
    RadioButton maleButton;
    RadioButton femaleButton;
    EditText nameField;
    EditText nicknameField;
    EditText birthdayField;
    private ViewFlipper stepFlipper;
    private View backView;
    private View locationRow;
    private LinearLayout avatarRow;
    private Button photoButton;
    private Button tagsButton;
    private ImageView avatarView;
    TagsView tagsView;
    private PageControl tagsPageControl;
    private Bitmap pendingBitmap;
    /**
     * The square avatar currently shown; it is recycled when the effect editor returns a different
     * bitmap.
     */
    private Bitmap photoBitmap;
    /**
     * JPEG bytes of photoBitmap; null means no new photo has been chosen, in which case checkInput
     * accepts an existing avatar URL instead.
     */
    byte[] avatarBytes;
    /**
     * The camera writes to this one fixed file, so each capture overwrites the previous one;
     * request 101 reads it back.
     */
    Uri tempPhotoUri;
    static File storageDir;
    Button recordButton;
    Button playButton;
    Button saveButton;
    ImageView recordIcon;
    com.pelridex.myaura.view.LoadingDialog audioDialog;
    
    /**
     * Static and assigned in every onCreate, so all instances share the last path set.
     */
    private static String audioPath;
    /**
     * Created in initRecordDialog; record writes to it and play reads from it.
     */
    File audioFile;
    
    Handler timerHandler;
    Runnable timerTask;
    AnimationDrawable recordAnimation;
    /**
     * Reset to false each time the record dialog is built.
     */
    boolean isRecording;
    MediaPlayer player = null;
    ImageView dialogAvatar;
    private InputMethodManager inputManager;
    AuraUser user;
    LoadingDialog loadingDialog;
    LoadingOverlay cacheManager;
    
    /**
     * Holds a recorder only while one is running; a failed record and every stop release it and
     * set it back to null.
     */
    private MediaRecorder recorder = null;
    
    AppHelper helper;
    
    DatePickerDialog.OnDateSetListener dateListener = new BirthdayDateSetListener(this);
    
    AlertDialog pickerDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_userinfo);
        
        helper = getSessionManager();
        cacheManager = new LoadingOverlay(this);
        inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The intent must carry an AuraUser under "auraUser", since its profile is read directly
        // further down.
        user = (AuraUser)getIntent().getSerializableExtra("auraUser");
        
        File sdCard = Environment.getExternalStorageDirectory();
        
        File outputFile = new File(sdCard + "/MyShine/temp.jpg");
        audioPath = CacheDirs.getCacheDirectory(this) + "/myshine.amr";
        tempPhotoUri = Uri.fromFile(outputFile);
        loadingDialog = new LoadingDialog(this);
        
        storageDir = CacheDirs.getCacheDirectory(MyAuraApplication.appContext);
        
        stepFlipper = (ViewFlipper)findViewById(R.id.profile_view_flipper);
        
        nicknameField = (EditText)findViewById(R.id.profile_nickname);
        maleButton = (RadioButton)findViewById(R.id.button_gender_male);
        femaleButton = (RadioButton)findViewById(R.id.button_gender_female);
        nameField = (EditText)findViewById(R.id.profile_name);
        birthdayField = (EditText)findViewById(R.id.profile_birthday);
        birthdayField.setOnClickListener(new BirthdayPickerClickListener(this));
        
        photoButton = (Button)findViewById(R.id.button_photo);
        avatarView = (ImageView)findViewById(R.id.profile_avatar);
        
        tagsView = (TagsView)findViewById(R.id.profile_tag);
        tagsPageControl = (PageControl)findViewById(R.id.profile_tag_controller);
        tagsView.setPageControl(tagsPageControl);
        
        avatarRow = (LinearLayout)findViewById(R.id.profile_avatar_row);
        
        // Item order matters: PhotoSourceListener receives index 0 for taking a photo and 1 for
        // choosing one.
        String[] items = {
                getString(R.string.item_take_photo), getString(R.string.item_choose_photo)
        };
        pickerDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.BaseAppTheme2))
                .setTitle(R.string.photo_prompt_title).setItems(items, new PhotoSourceListener(this)).create();
        photoButton.setOnClickListener(new CompleteUserInfoShowDialogClickListener(this));
        
        tagsButton = (Button)findViewById(R.id.button_tag);
        tagsButton.setOnClickListener(new NextClickListener(this));
        
        backView = findViewById(R.id.profile_marker_back);
        backView.setOnClickListener(new CompleteUserInfoSubmitClickListener(this));
        locationRow = findViewById(R.id.profile_location_row);
        locationRow.setOnClickListener(new CompleteUserInfoNextClickListener(this));
        
        findViewById(R.id.profile_skip).setOnClickListener(new CompleteUserInfoSkipClickListener(this));
        
        avatarView.setOnClickListener(new CompleteUserInfoShowDialogClickListener(this));
        avatarRow.setOnClickListener(new CompleteUserInfoToggleClickListener(this));
        
        Profile profile = user.getProfile();
        
        // Only the name field is prefilled; the nickname field starts empty and is sent as typed.
        nameField.setText(profile.getScreenName());
        if (profile.getBirthday() != null) {
            
            GregorianCalendar date = new GregorianCalendar();
            date.setTime(profile.getBirthday());
            
            birthdayField.setText(DateUtils.formatDateGmt8(date.getTime()));
        }
        
        MyAuraApplication.getImageLoader().displayImage(profile.getAvatarUrl(), avatarView, MyAuraApplication.displayOptions);
        // Gender 1 checks male and 2 checks female; any other value leaves both unchecked, and
        // checkInput then blocks the next step.
        if (profile.getGender() == 1) {
            maleButton.setChecked(true);
        } else if (profile.getGender() == 2) {
            femaleButton.setChecked(true);
        }
        tagsView.setTags(MyAuraApplication.tagList, profile.getTags(), 16, false);
        
        // A task is started with the existing voice URL only when the profile has a non-empty one.
        if (user.getProfile().getVoiceURL() != null && user.getProfile().getVoiceURL().length() > 0) {
            CompleteUserInfoAvatarDownloadTask task = new CompleteUserInfoAvatarDownloadTask(this, user.getProfile().getVoiceURL(), this);
            task.start(new Void[0]);
        }
        
    }
    
    /**
     * Builds a fresh record dialog on every call and raises the music stream to its maximum
     * volume, with no volume flags, before anything is played.
     */
    protected final void initRecordDialog() {
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        
        audioFile = new File(audioPath);
        audioDialog = new com.pelridex.myaura.view.LoadingDialog(this);
        audioDialog.setContentView(R.layout.chat_audio_item_send);
        audioDialog.show();
        isRecording = false;
        dialogAvatar = (ImageView)audioDialog.findViewById(R.id.chatting_avatar);
        // recordButton is bound to btn_reset, and saveButton to btn_done, which submits.
        recordButton = (Button)audioDialog.findViewById(R.id.btn_reset);
        playButton = (Button)audioDialog.findViewById(R.id.btn_play);
        saveButton = (Button)audioDialog.findViewById(R.id.btn_done);
        recordIcon = (ImageView)audioDialog.findViewById(R.id.chatting_img);
        
        timerHandler = new Handler();
        timerTask = new ResetPlaybackRunnable(this);
        recordIcon.setOnClickListener(new RecordToggleClickListener(this));
        recordButton.setOnClickListener(new RecordToggleClickListener(this));
        // Play starts enabled only when the profile already has a voice URL; this method does not
        // change it after a new recording.
        if (user.getProfile().getVoiceURL() != null && user.getProfile().getVoiceURL().length() > 0) {
            playButton.setEnabled(true);
        } else {
            playButton.setEnabled(false);
        }
        playButton.setOnClickListener(new PlayToggleClickListener(this));
        
        saveButton.setOnClickListener(new SubmitClickListener(this));
        
    }
    
    @Override
    protected void onDestroy() {
        cacheManager.hideSpinner();
        pickerDialog.dismiss();
        loadingDialog.dismiss();
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
        }
        super.onDestroy();
    }
    
    /**
     * Does nothing unless initRecordDialog has set audioFile and the file exists; any setup
     * failure is only printed.
     */
    public void play(View V) {
        if (audioFile != null && audioFile.exists()) {
            try {
                String filepath = audioFile.getAbsolutePath();
                player = new MediaPlayer();
                player.setDataSource(filepath);
                player.prepare();
                player.setOnCompletionListener(new PlaybackCompletionListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    public void record(View V) {
        Log.d("AudioRecorder", "record");
        recorder = new MediaRecorder();
        // Mono at 8000 Hz, the sampling rate of AMR narrowband. The audio source must be set
        // before the output format, and the format before the output file and encoder.
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setOutputFile(audioFile.getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("AudioRecorder", "Failed to record()", e);
            // Releasing and clearing the recorder on failure means a later stop skips it.
            recorder.release();
            recorder = null;
        }
    }
    
    /**
     * Stops playback and recording alike, and may be called when neither is running.
     */
    public void stop(View V) {
        Log.d("AudioRecorder", "stop()");
        
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
                // example when stopped right after starting, so it is caught and release still
                // runs.
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e("AudioRecorder", "Failed to stop()", e);
            }
            recorder.release();
            recorder = null;
        }
    }
    
    /**
     * Crops to a square, keeps JPEG bytes for upload and shows the result; the input bitmap is
     * recycled afterwards, so callers must not use it again.
     */
    private void setPhoto(Bitmap bitmap) {
        photoBitmap = ImageUtils.cropSquare(bitmap, 0);
        avatarBytes = ImageUtils.compressJpeg(photoBitmap);
        avatarView.setImageBitmap(photoBitmap);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
    
    private void processPhoto(String fileName) {
        try {
            // The rotation is read from the file's EXIF data before decoding, because the decoded
            // Bitmap carries no orientation.
            float orientation = ImageUtils.getExifRotation(fileName);
            
            // The file is decoded with options computed for 800 by 800, then scaled with
            // scaleBitmap to 480 and turned by the EXIF rotation.
            Bitmap b = BitmapFactory.decodeFile(fileName, ImageUtils.readFileOptionsScaled(fileName, 800, 800));
            Bitmap newBitmap = ImageUtils.scaleBitmap(b, 480, orientation);
            
            // the effect editor is only offered from API level 11 on
            if (Build.VERSION.SDK_INT < 11) {
                setPhoto(newBitmap);
            } else {
                // The bitmap is handed over through a static field rather than the intent, and
                // request code 103 picks it up again in onActivityResult.
                ImageEffectActivity.sharedBitmap = newBitmap;
                Intent intent = new Intent(CompleteUserInfoActivity.this, ImageEffectActivity.class);
                startActivityForResult(intent, 103);
            }
        } catch (Exception e) {
            // Any decoding or scaling failure ends in the same toast.
            showToast(R.string.error_photo_processing);
            e.printStackTrace();
        }
    }
    
    /**
     * Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the month is passed
     * through unchanged.
     */
    void showDatePicker(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, dateListener, year, month, day).show();
    }
    
    void saveProfile() {
        String tags = tagsView.getSelectedTags();
        // A tag string that is empty or only whitespace counts as no tags, and nothing is saved.
        if ("".equals(tags.trim())) {
            showToast(R.string.error_empty_tags);
        } else {
            user.getProfile().setTags(tags);
            // The nickname is handed to the task on its own, while the name becomes the profile's
            // screen name.
            String nickname = nicknameField.getText().toString().trim();
            String name = nameField.getText().toString().trim();
            user.getProfile().setScreenName(name);
            // When neither gender button is checked, the profile keeps its earlier gender.
            if (maleButton.isChecked()) {
                user.getProfile().setGender(1);
            } else if (femaleButton.isChecked()) {
                user.getProfile().setGender(2);
            }
            AsyncTask<Void, Void, JsonResponse> task = new SaveUserInfoTask(this, user, nickname).start(new Void[0]);
            lifecycleTracker.addTask(task);
        }
    }
    
    void startRequestTask() {
        // Registering with lifecycleTracker ties the upload to this activity, as the save task is.
        AsyncTask<Void, Void, JSONObject> task = new AvatarUploadTask(this).start(new Void[0]);
        lifecycleTracker.addTask(task);
    }
    
    /**
     * Checks run in a fixed order, and only the first missing field gets a toast; all four must
     * pass before the flipper advances.
     */
    protected final void checkInput() {
        if (user.getProfile().getAvatarUrl() == null && avatarBytes == null) {
            showToast(R.string.error_empty_avatar);
        } else if (!maleButton.isChecked() && !femaleButton.isChecked()) {
            showToast(R.string.error_empty_gender);
        } else if ("".equals(nameField.getText().toString().trim())) {
            showToast(R.string.error_empty_name);
        } else if ("".equals(birthdayField.getText().toString().trim())) {
            showToast(R.string.error_empty_birthday);
        } else {
            stepFlipper.showNext();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                // picked from the gallery
                try {
                    // The gallery result URI is turned into a file path so that processPhoto can
                    // read EXIF data and decode the file.
                    Uri uri = data.getData();
                    String fileName = "";
                    // A file URI gives the path directly. Other URIs are queried, and the DATA
                    // column of the first row is used as the path.
                    if ("file".equals(uri.getScheme())) {
                        fileName = uri.getPath();
                    } else {
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        
                        // 选择了照片
                        cursor.moveToFirst();
                        if (cursor != null) {
                            fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        }
                    }
                    processPhoto(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 101) {
                // taken with the camera
                try {
                    // The camera was told to write to tempPhotoUri, so its path is read instead of
                    // the result data.
                    processPhoto(tempPhotoUri.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 103) {
                // returned from the effect editor
                if (photoBitmap != ImageEffectActivity.sharedBitmap) {
                    avatarBytes = null;
                    if (photoBitmap != null && !photoBitmap.isRecycled()) {
                        photoBitmap.recycle();
                    }
                }
                Bitmap bitmap = ImageEffectActivity.sharedBitmap;
                // The static field is cleared so it holds no bitmap once setPhoto has recycled it.
                ImageEffectActivity.sharedBitmap = null;
                setPhoto(bitmap);
            }
        }
        // The superclass runs for every result, after this class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
