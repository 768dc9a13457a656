/*
 * Composes and sends one of eight kinds of post, chosen by the integer "type" intent extra: post,
 * comment, repost, check-in, broadcast, feedback, topic and group topic. onCreate sets the title,
 * hint and toolbar for that type, registers the location broadcast receiver, builds one toggle per
 * network and loads text or an image shared through ACTION_SEND. Images from the camera, the
 * gallery or a share are decoded and scaled into previewBitmap, and become upload bytes in
 * imageData; on Honeycomb and later, camera and gallery images first go through
 * ImageEffectActivity using its static sharedBitmap. The submit button checks the text, imageData
 * and selectedSns for the current type before starting a PostTask. Each toggle change saves
 * selectedSns as a comma list under "post_sns_config".
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.service.LocationFinder;
import com.pelridex.myaura.view.EmotionSelectListener;
import com.pelridex.myaura.view.EmotionView;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.holoeverywhere.app.AlertDialog;

public class PostActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    /**
     * Indexed directly by type in onCreate for the analytics label, so its order must match the
     * type numbers 0–7 used in the switches below.
     */
    private static final String[] pageTypeNames = {
            "POST",
            "COMMENT",
            "RETWEET",
            "CHECKIN",
            "BROADCAST",
            "FEEDBACK",
            "TOPIC",
            "GROUP_TOPIC"
    };

    /**
     * submitPost parses countText as an integer and refuses to send when the value is negative.
     */
    TextView statusText, countText;
    LinearLayout locationProgress;
    EditText contentEdit;
    ProgressBar progressBar;
    Button submitButton;
    Channel channel;
    Group group;

    /**
     * Null means no location is attached; the location button requests one when this is null and
     * offers to clear it otherwise.
     */
    public Location lastLocation;

    ImageView imagePreview;
    /**
     * Holds the bitmap shown in imagePreview; it is passed to and from ImageEffectActivity and
     * recycled when replaced on request 103.
     */
    private Bitmap previewBitmap;

    private View dialogTrigger;
    private View snsContainer;
    private ImageButton backButton; //返回

    /**
     * 0 post, 1 comment, 2 repost, 3 check-in, 4 broadcast, 5 feedback, 6 topic, 7 group topic; an
     * ACTION_SEND share sets it to 0 after the per-type setup has run.
     */
    int type;

    People people;

    TweetContent tweet;
    Poi poi;

    String userId;

    private InputMethodManager inputMethodManager;
    private Pattern tagPattern;
    /**
     * Holds network source strings, the same values used as toggle tags; a HashSet, so iteration
     * order is not the order of selection.
     */
    private Set<String> selectedSns = new HashSet<String>();

    private LinearLayout toolbarLayout;

    private ImageButton locationButton; //定位与取消定位
    private ImageButton optionsButton;  //选项
    private ImageButton atButton;   //@
    private ImageButton topicButton;    //#
    private ImageButton snsPanelButton; //网络选择按钮
    private ImageButton emojiButton;
    private ImageButton keyboardButton;
    private EmotionView emotionView;

    private LinearLayout snsPanel;
    private LayoutInflater layoutInflater;

    private PostLocationBroadcastReceiver locationReceiver;
    private AlertDialog optionsDialog;

    /**
     * Fixed camera output location, read back as a path when request 101 returns.
     */
    Uri tempImageUri;
    /**
     * Encoded bytes to upload; null means no image is attached, which the submit, exit and
     * remove-image checks all rely on.
     */
    byte[] imageData;


    /**预览图片显示**/
    private void applyBitmap(Bitmap bitmap) {
        // In auto mode the level is 0 on Wi‑Fi and 2 otherwise; without auto mode the user's
        // stored level is used. The same rule appears in loadScaledImage and in the share path of
        // onCreate.
        int maxImage = MyAuraApplication.settings.isAutoImageQuality()
                ? (getSessionManager().isWifiConnected() ? 0 : 2)
                : MyAuraApplication.settings.getImageQualityLevel();
        this.imageData = ImageUtils.compressJpegWithLevel(bitmap, maxImage);

        //generate thumb for preview
        this.previewBitmap = ImageUtils.scaleBitmap(bitmap, 50, 0);
        // The full-size bitmap is compressed first, because the preview only gets the small scaled
        // copy.
        this.imagePreview.setImageBitmap(this.previewBitmap);
        this.imagePreview.setVisibility(View.VISIBLE);

        // The bitmap passed in is recycled here, so callers must not draw or reuse it after this
        // call.
        if (!bitmap.isRecycled())
            bitmap.recycle();
    }

    /**初始化sns panel**/
    private void setupSnsToggles()
    {
        this.snsPanel = (LinearLayout)findViewById(R.id.snsPanel);

        // A saved selection takes priority; when nothing has been saved yet (null), the full
        // session token list is used, so on first use every network is selected.
        String snsConfig = this.getPreference("post_sns_config");

        if (snsConfig == null)
            snsConfig = MyAuraApplication.getSessionToken();

        // An empty saved value means the user cleared every toggle, so nothing is preselected.
        if (!"".equals(snsConfig)) {
            String[] snsInBoundle = snsConfig.split(",");

            // topics start with no network selected
            if (this.type != 6 && this.type != 7) {
                for (String sns : snsInBoundle) {
                    // skip if lbs support does not match the post type
                    if ((this.type == 3 && !"lbs".equals(findSnsName(sns))) || (this.type != 3 && "lbs".equals(findSnsName(sns)))) {
                        continue;
                    } else {
                        this.selectedSns.add(sns);
                    }
                }
            }
        }

        // With no session token there are no networks to show, so the panel gets no toggles.
        if (MyAuraApplication.getSessionToken() == null || "".equals(MyAuraApplication.getSessionToken())) {
            return;
        }

        String[] snsInBoundle = MyAuraApplication.getSessionToken().split(",");

        Resources resources = this.getResources();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // convert the DP into pixel
        int size = (int) (metrics.scaledDensity * 30.0F);

        for (String sns : snsInBoundle) {
            // skip if lbs support does not match the post type
            if ((this.type == 3 && !"lbs".equals(findSnsName(sns))) || (this.type != 3 && "lbs".equals(findSnsName(sns)))) {
                continue;
            }
            ToggleButton button = new ToggleButton(this);

            int badge = ImageUtils.getNetworkBadge(sns);

            // Topic types never start with a network checked, even when the saved preference lists
            // it.
            if (this.type != 6 && this.type != 7
                    && this.selectedSns.contains(sns)) {
                // setChecked runs before the listener is attached below, so this initial state
                // does not trigger onCheckedChanged or rewrite the preference.
                button.setChecked(true);
            }

            // A transparent bottom layer with the network badge on top serves as the toggle's
            // whole look, since all its text is blanked.
            Drawable[] layers = new Drawable[2];

            button.setText("");
            button.setTextOn("");
            button.setTextOff("");
            // The tag carries the source string that onCheckedChanged adds to or removes from
            // selectedSns.
            button.setTag(sns);
            button.setOnCheckedChangeListener(this);
            layers[0] = resources.getDrawable(android.R.color.transparent);
            layers[1] = resources.getDrawable(badge);

            button.setBackgroundDrawable(new LayerDrawable(layers));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(10, 0, 10, 0);

            snsPanel.addView(button, params);
        }
    }

    /**
     * Linear search of MyAuraApplication.snsList for a matching source; returns that entry's type,
     * or null when the list is null or nothing matches.
     */
    private static String findSnsName(String source)
    {
        if (MyAuraApplication.snsList != null)
            for (Sns sns : MyAuraApplication.snsList) {
                if (source.equals(sns.getSource()))
                    return sns.getType();
            }
        return null;
    }

    /**发送定位广播**/
    private void requestLocation()
    {
        // locating
        new LocationFinder(this, 0).start("POST_GET_LOCATION_ACTION");
        // The progress row stays visible and the status text stays cleared until the
        // "POST_GET_LOCATION_ACTION" broadcast arrives; that action string must match the filter
        // registered in onCreate.
        this.locationProgress.setVisibility(View.VISIBLE);
        this.statusText.setText("");
    }

    final void confirmRemoveImage()
    {
        // Prompts only when an image is attached; with no image the call does nothing.
        if (this.imageData != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.dialog_title);
            dialog.setMessage(R.string.remove_image_message);
            dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    removeImage();
                }
            });
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    final void removeImage()
    {
        this.imagePreview.setImageBitmap(null);
        this.imagePreview.setVisibility(View.GONE);
        // Once imageData is null, submit, exit and this dialog all treat the post as having no
        // image.
        this.imageData = null;
    }

    /**
     * Returns the file path a content URI stands for, or null when it cannot be resolved.
     */
    private String queryImagePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null)
            return null;
        try {
            // Only the first row's data column is read, and the finally block closes the cursor on
            // every path, including exceptions.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        finally {
            cursor.close();
        }
    }

    private boolean isAppPrivateFile(String path) {
        // A null path is not treated as private, so the caller goes on to load it.
        if (path == null)
            return false;
        try {
            // Canonical paths resolve ".." and symlinks before comparing. Appending the separator
            // keeps a sibling directory out: ".../app2/x" does not match data dir ".../app".
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        }
        catch (IOException e) {
            // When either path cannot be resolved, the file is treated as private, so the caller
            // refuses it.
            return true;
        }
    }

    /**
     * Used for GIFs: the file bytes are uploaded unchanged rather than re-encoded, and only the
     * preview is decoded.
     */
    private void loadImageFromPath(String imageForUpload) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.outWidth = 100;
        opt.outHeight = 100;
        this.previewBitmap = BitmapFactory.decodeFile(imageForUpload, opt);
        this.imageData = ImageUtils.readFileBytes(new File(imageForUpload));
        this.imagePreview.setImageBitmap(this.previewBitmap);
        this.imagePreview.setVisibility(View.VISIBLE);
        System.gc();
    }

    private void loadScaledImage(String path) {
        try {
            float exifRotation = ImageUtils.getExifRotation(path);
            // Same quality rule as applyBitmap; the level picks an entry from
            // SnsSettings.imageSizes.
            int maxImage = MyAuraApplication.settings.isAutoImageQuality()
                    ? (getSessionManager().isWifiConnected() ? 0 : 2)
                    : MyAuraApplication.settings.getImageQualityLevel();
            int maxSize = SnsSettings.imageSizes[maxImage];
            // The decode size is capped at 1024 px whatever the table entry, so a 1600 entry would
            // still give 1024.
            if (maxSize > 1024) {
                maxSize = 1024;
            }

            Bitmap clipped = BitmapFactory.decodeFile(path, ImageUtils.readFileOptions(path, maxSize, maxSize));
            this.previewBitmap = ImageUtils.scaleBitmap(clipped, maxSize, exifRotation);
            // The intermediate decode is recycled only when scaleBitmap returned a different
            // bitmap, so the bitmap now held in previewBitmap is never recycled here.
            if (clipped != null && clipped != this.previewBitmap && !clipped.isRecycled()) {
                clipped.recycle();
                System.gc();
            }

            // Before Honeycomb the bitmap is compressed at once. Later versions pass it through
            // the static ImageEffectActivity.sharedBitmap and request 103, which onActivityResult
            // finishes.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                applyBitmap(this.previewBitmap);
            else
            {
                ImageEffectActivity.sharedBitmap = this.previewBitmap;
                Intent i = new Intent(this, ImageEffectActivity.class);
                startActivityForResult(i, 103);
            }

        }
        catch (Exception e) {
            // Any failure while reading rotation, decoding or scaling leaves the current image
            // unchanged and shows a toast.
            showToast(R.string.IMAGE_LOAD_FAILED);
            e.printStackTrace();
        }
    }

    /**提交前检测**/
    private void submitPost()
    {
        // A negative count means the text is over the limit. Text that is not a number, such as
        // the Post_NoCountHint shown for types 4–7, fails to parse and is ignored, so the post
        // goes ahead.
        String currentCount = this.countText.getText().toString();
        if (currentCount.length() > 0) {
            try {
                if (Integer.valueOf(currentCount).intValue() < 0) {
                    showToast(R.string.PostHint_Count_OverLimit);
                    return;
                }
            }
            catch (Exception ignored) {
            }
        }
        // submit
        this.lifecycleTracker.cancelRunning();
        // The tracker's running tasks are cancelled just before this new PostTask starts, and the
        // new task is then registered with the tracker.
        PostTask task = new PostTask(this);
        task.execute();
        this.lifecycleTracker.addTask(task);
    }

    /**隐藏sns panel，显示键盘**/
    private void showKeyboard()
    {
        // Closes the network panel and the emoji view and swaps the emoji and keyboard buttons, so
        // only one input panel is open at a time.
        snsPanel.setVisibility(View.GONE);
        snsContainer.setVisibility(View.GONE);
        this.emotionView.hide();
        keyboardButton.setVisibility(View.GONE);
        emojiButton.setVisibility(View.VISIBLE);
        inputMethodManager.showSoftInput(contentEdit, 0);
    }

    final String getSelectedSnsList()
    {
        // Builds ",a,b" from {"a","b"} and then drops the leading comma to give "a,b"; an empty
        // set gives "", which the submit checks treat as no network chosen.
        String result = "";

        for (String selectedSn : selectedSns) {
            result += "," + selectedSn;
        }
        return result.length() > 0 ? result.substring(1) : result;
    }

    // count post length, each {tag} match counts as 2 chars
    public final int countPostLength(Editable text)
    {
        int matchs = 0;
        int specialLength = 0;
        SpannableString span = new SpannableString(text);
        Matcher matcher = tagPattern.matcher(span);
        while (matcher.find()) {
            specialLength += matcher.group().length();
            matchs++;
        }
        // Worked example: "hi {smile}" has length 10, the match "{smile}" has length 7 and there
        // is one match, so 10 − 7 + 2 = 5.
        return text.length() - specialLength + matchs * 2;
    }

    protected final void confirmExit()
    {
        // Asks for confirmation only when there is an image or text that is not just whitespace;
        // otherwise the screen closes at once.
        if (this.imageData != null || this.contentEdit.getText().toString().trim().length() > 0) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(R.string.dialog_title);
            dialog.setMessage(R.string.exit_confirm_message);
            dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    finish();
                }
            });
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the camera, the gallery or the effect editor are
        // ignored.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {

            // image picked from gallery
            case 102:
                try {
                    Uri uri = data.getData();
                    String imageForUpload;
                    // A file URI carries the path directly. Other URIs are queried, and the data
                    // column is taken as the file path.
                    if ("file".equals(uri.getScheme())) {
                        imageForUpload = uri.getPath();
                    }
                    else {
                        // Non-file URIs are queried through the content resolver, and the path
                        // comes from the first row's data column.
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        cursor.moveToFirst();
                        if (cursor != null) {
                            imageForUpload = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)); //获取文件路径
                        }
                        else {
                            imageForUpload = "";
                        }
                    }

                    // Files inside the app's own data directory are refused with the same toast
                    // used for a failed load.
                    if (isAppPrivateFile(imageForUpload)) {
                        showToast(R.string.IMAGE_LOAD_FAILED);
                        break;
                    }

                    getSessionManager();
                    // GIFs keep their raw bytes; every other format is decoded, scaled and may go
                    // through the effect editor.
                    if (AppHelper.isGifFile(imageForUpload)) {
                        loadImageFromPath(imageForUpload);
                    }
                    else {
                        loadScaledImage(imageForUpload);
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // image taken with the camera
            case 101:
                try {
                    // The camera writes to the file behind tempImageUri, which onCreate set up;
                    // the URI itself is not returned in data.
                    String imageForUpload = tempImageUri.getPath();
                    getSessionManager();
                    if (AppHelper.isGifFile(imageForUpload)) {
                        loadImageFromPath(imageForUpload);
                    }
                    else {
                        loadScaledImage(imageForUpload);
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // image returned from the effect editor
            case 103:
                // When the editor returns a different bitmap, the old preview is recycled and the
                // old bytes dropped before applyBitmap compresses the new one.
                if (this.previewBitmap != ImageEffectActivity.sharedBitmap) {
                    this.imageData = null;
                    if (this.previewBitmap != null && !this.previewBitmap.isRecycled())
                        this.previewBitmap.recycle();
                }
                this.previewBitmap = ImageEffectActivity.sharedBitmap;
                // recycled in applyBitmap
                ImageEffectActivity.sharedBitmap = null;
                applyBitmap(this.previewBitmap);
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The first back press only closes the emoji panel. A later one finishes the screen
        // directly, without the confirmExit prompt that the header back button uses.
        if (this.emotionView.isShown()) {
            this.emotionView.hide();
            this.emojiButton.setVisibility(View.VISIBLE);
            return;
        }
        this.contentEdit.getText().toString();
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The tag is the network source set in setupSnsToggles.
        String source = (String)buttonView.getTag();
        if (isChecked) {
            this.selectedSns.add(source);
        }
        else {
            this.selectedSns.remove(source);
        }
        // The whole current set is saved on every change, so an empty selection saves "", which
        // setupSnsToggles later reads as nothing selected.
        this.savePreference("post_sns_config", getSelectedSnsList());
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId()) {
            case R.id.submitButton:
                // Every type except repost needs text or an image. The check compares against ""
                // only, so text made of whitespace counts as content.
                if (this.type != 2) {
                    if ("".equals(contentEdit.getText().toString()) && this.imageData == null) {
                        Toast.makeText(this, R.string.warning_empty, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                switch (type) {
                    // standard posting
                    case 0:
                        // Types 0, 2 and 3 need at least one network selected; comment, broadcast,
                        // feedback and both topic types submit without one.
                        if ("".equals(this.getSelectedSnsList())) {
                            Toast.makeText(this, R.string.Post_WarningSnsUnselect, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The keyboard is hidden before each submit.
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                    // comment
                    case 1:
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                    // repost
                    case 2:
                        if ("".equals(this.getSelectedSnsList())) {
                            Toast.makeText(this, R.string.Post_WarningSnsUnselect, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                    // checkin
                    case 3:
                        if ("".equals(getSelectedSnsList())) {
                            Toast.makeText(this, R.string.Post_WarningSnsUnselect, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                    // broadcast
                    case 4:
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                    // feedback
                    case 5:
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                    // topic
                    case 6:
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                    // group topic
                    case 7:
                        this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                        submitPost();
                        break;
                }
                break;
            case R.id.locationButton:
                // The same button attaches a location when there is none and offers to remove it
                // when there is one.
                if (this.lastLocation == null) {
                    requestLocation();
                }
                else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.dialog_title);
                    dialog.setMessage(R.string.remove_location_message);
                    dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Confirming only clears the stored location; no new location is
                            // requested.
                            lastLocation = null;
                        }
                    });
                    dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.optionsButton:
                optionsDialog.show();
                break;
            case R.id.atButton:
                this.contentEdit.append("@");
                // Puts the caret after the inserted "@" so the user can type a name straight away.
                this.contentEdit.setSelection(this.contentEdit.getText().toString().length());
                showKeyboard();
                break;
            case R.id.topicButton:
                this.contentEdit.append("##");
                // The caret goes between the two hashes; for example, "hi" becomes "hi##" (length
                // 4) and the caret lands at 3.
                this.contentEdit.setSelection(this.contentEdit.getText().toString().length() - 1);
                showKeyboard();
                break;
            case R.id.snsPanelButton:
                // Toggles the network panel; opening it also closes the emoji view and the
                // keyboard.
                if (snsPanel.getVisibility() == View.VISIBLE) {
                    snsPanel.setVisibility(View.GONE);
                    snsContainer.setVisibility(View.GONE);
                }
                else {
                    snsContainer.setVisibility(View.VISIBLE);
                    snsPanel.setVisibility(View.VISIBLE);
                    keyboardButton.setVisibility(View.GONE);
                    emojiButton.setVisibility(View.VISIBLE);
                    this.emotionView.hide();
                    this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                }
                break;
            case R.id.clearButton:
                // The text is cleared only through PostClearTextCallback, after the user confirms.
                this.getSessionManager()
                        .createConfirmDialog(getString(R.string.dialog_title), getString(R.string.clear_text_message),
                                new PostClearTextCallback(this));
                break;
            case R.id.emojiButton:
                // The emoji panel takes the keyboard's place: the keyboard button appears and the
                // emoji button hides until showKeyboard swaps them back.
                this.keyboardButton.setVisibility(View.VISIBLE);
                this.emotionView.show();
                snsPanel.setVisibility(View.GONE);
                snsContainer.setVisibility(View.GONE);
                this.emojiButton.setVisibility(View.GONE);
                this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
                break;
            case R.id.keyboardButton:
                showKeyboard();
                break;
            case R.id.editText:
                showKeyboard();
                break;
            // imageHint is the preview image itself; tapping it offers to remove the attachment.
            case R.id.imageHint:
                this.confirmRemoveImage();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_compose);

        //工具实例化
        layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentEdit = (EditText)findViewById(R.id.editText);
        //获取发表内容类型
        type = this.getIntent().getIntExtra("type", 0);

        // The type extra defaults to 0 and indexes pageTypeNames directly, so callers must pass a
        // value from 0 to 7.
        AnalyticsHelper.trackEventLabel(this, "callPage", PostActivity.pageTypeNames[type]);    // record current page

        //标题与按钮
        TextView title = (TextView)findViewById(R.id.headerText);

        this.backButton = (ImageButton)findViewById(R.id.headerLeftButton);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                confirmExit();
            }
        });

        submitButton = (Button)findViewById(R.id.submitButton);
        submitButton.setText(R.string.Post_SubmitButton);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        // A null user id means nobody is logged in, which blocks loading shared content below.
        userId = this.getPreference("Aura_User_ID");

        //工具初始化
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Matches a brace-wrapped run of non-whitespace, shortest first, for example "{smile}";
        // countPostLength uses it.
        tagPattern = Pattern.compile("\\{(\\S+?)\\}");

        //广播接收器初始化
        IntentFilter filter = new IntentFilter();
        // The action must match the one requestLocation starts; the receiver is unregistered in
        // onDestroy.
        filter.addAction("POST_GET_LOCATION_ACTION"); //位置信息广播
        locationReceiver = new PostLocationBroadcastReceiver(this);
        registerReceiver(locationReceiver, filter);

        // Item order is take photo, pick image, remove image; OptionsItemListener gets the tapped
        // index.
        this.optionsDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogTheme))
                .setTitle(R.string.Post_ImageOptionsTitle).setItems(new String[]{
                        this.getString(R.string.Post_TakeImageButton), this.getString(R.string.Post_PickImageButton),
                        this.getString(R.string.Post_RemoveImageButton)
                }, new OptionsItemListener(this)).create();

        // The camera always writes to the same file on external storage, so each new photo
        // overwrites the previous one.
        this.tempImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/MyShine/temp.jpg"));

        //加载预览图
        imagePreview = (ImageView)findViewById(R.id.imageHint);
        this.imagePreview.setOnClickListener(this);

        // 加载表情布局
        this.emotionView = (EmotionView)findViewById(R.id.emotion_view);
        this.emotionView.hideHeader();

        this.statusText = (TextView)findViewById(R.id.statusText);
        this.countText = (TextView)findViewById(R.id.countText);

        this.dialogTrigger = findViewById(R.id.clearButton);
        this.locationProgress = (LinearLayout)findViewById(R.id.locationProgress);
        this.snsContainer = findViewById(R.id.snsContainer);

        //根据type作相应处理
        switch (this.type) {
            // Types 0, 6 and 7 start a location request as soon as the screen opens.
            case 0:
                title.setText(R.string.post_title);
                contentEdit.setHint(R.string.Post_hint);
                requestLocation(); //请求定位
                break;
            case 1:
                title.setText(R.string.comment_title);
                // 获取tweet
                tweet = (TweetContent)this.getIntent().getSerializableExtra("tweet");
                people = (People)this.getIntent().getSerializableExtra("people");
                break;
            case 2:
                title.setText(R.string.repost_title);
                contentEdit.setHint(R.string.Post_hint_repost);
                tweet = (TweetContent)this.getIntent().getSerializableExtra("tweet");

                people = (People)this.getIntent().getSerializableExtra("people");
                break;
            case 3:
                title.setText(R.string.checkin_title);
                contentEdit.setHint(R.string.Post_hint_checkin);
                poi = (Poi)this.getIntent().getSerializableExtra("poi");
                break;
            case 4:
                title.setText(R.string.broadcast_title);
                contentEdit.setHint(R.string.Post_hint_broadcast);
                this.findViewById(R.id.attachmentLayout).setVisibility(View.GONE);
                break;
            case 5:
                title.setText(R.string.feedback_title);
                contentEdit.setHint(R.string.Post_hint_feedback);
                this.findViewById(R.id.attachmentLayout).setVisibility(View.GONE);
                break;
            case 6:
                this.channel = (Channel)this.getIntent().getSerializableExtra("channel");
                title.setText(R.string.topic_title);
                // The topic hint replaces "XXX" with the channel name, so a type 6 launch needs a
                // "channel" extra; type 7 does the same with "group".
                String hint = this.getString(R.string.Post_hint_topic).replace("XXX", channel.getName());
                contentEdit.setHint(hint);
                requestLocation();
                break;
            case 7:
                this.group = (Group)this.getIntent().getSerializableExtra("group");
                title.setText(R.string.topic_title);
                String group_hint = this.getString(R.string.Post_hint_topic).replace("XXX", group.getName());
                contentEdit.setHint(group_hint);
                requestLocation();
                break;
            default:
                break;
        }

        this.toolbarLayout = (LinearLayout)this.findViewById(R.id.toolbarLayout);

        // 定位与取消定位
        this.locationButton = (ImageButton)findViewById(R.id.locationButton);
        this.locationButton.setOnClickListener(this);
        // 选项
        this.optionsButton = (ImageButton)findViewById(R.id.optionsButton);
        this.optionsButton.setOnClickListener(this);
        // @
        this.atButton = (ImageButton)findViewById(R.id.atButton);
        this.atButton.setOnClickListener(this);
        // #
        this.topicButton = (ImageButton)findViewById(R.id.topicButton);
        this.topicButton.setOnClickListener(this);
        // 网络选择按钮
        this.snsPanelButton = (ImageButton)findViewById(R.id.snsPanelButton);
        this.snsPanelButton.setOnClickListener(this);

        // 表情
        this.emojiButton = (ImageButton)this.findViewById(R.id.emojiButton);
        this.emojiButton.setOnClickListener(this);
        // 切换到键盘
        this.keyboardButton = (ImageButton)this.findViewById(R.id.keyboardButton);
        this.keyboardButton.setOnClickListener(this);

        // Hides the toolbar buttons a type does not use; broadcast and feedback lose the whole
        // toolbar.
        switch (this.type) {
            case 0:
                break;
            case 1:
                locationButton.setVisibility(View.GONE);
                optionsButton.setVisibility(View.GONE);
                snsPanelButton.setVisibility(View.GONE);
                break;
            case 2:
                locationButton.setVisibility(View.GONE);
                optionsButton.setVisibility(View.GONE);
                break;
            case 3:
                locationButton.setVisibility(View.GONE);
                break;
            case 4:
                toolbarLayout.setVisibility(View.GONE);
                break;
            case 5:
                toolbarLayout.setVisibility(View.GONE);
                break;
            case 6:
                // Topics without a session token have no networks, so the network button is
                // hidden.
                if (TextUtils.isEmpty(MyAuraApplication.getSessionToken())) {
                    this.snsPanelButton.setVisibility(View.GONE);
                }
                break;
            case 7:
                if (TextUtils.isEmpty(MyAuraApplication.getSessionToken())) {
                    this.snsPanelButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        //sns选择列表
        this.setupSnsToggles();

        // The field initializers for emotionListener and textWatcher have already run at
        // construction, so both are set by this point.
        this.emotionView.setListener(emotionListener);
        this.dialogTrigger.setOnClickListener(this);
        this.contentEdit.setOnClickListener(this);
        // text change listener
        // 监听指定元素内容改变
        if (this.type == 0 || this.type == 1
                || this.type == 2 || this.type == 3) {
            // Only types 0–3 get the live length counter; the others show a fixed hint instead,
            // which submitPost then skips when parsing.
            contentEdit.addTextChangedListener(this.textWatcher);
        }
        else {
            countText.setText(R.string.Post_NoCountHint);
        }

        Intent intent = this.getIntent();

        if (intent == null)
            return;

        String mime = intent.getType();

        // Only an ACTION_SEND intent with a MIME type goes on; normal launches stop here.
        if (!Intent.ACTION_SEND.equals(intent.getAction()) || mime == null) {
            return;
        }

        // Shared content is sent as a standard post. This runs after the per-type setup above,
        // which used the extra (or its default of 0).
        this.type = 0;

        // ensure user is login before post
        if (this.userId == null) {
            // When nobody is logged in, only a dialog is shown and the shared content is not
            // loaded.
            this.getSessionManager()
                    .createDialog(getString(R.string.dialog_title), getString(R.string.login_required_message), false,
                    new PostSplashCallback(this));
        }
        else {
            if ("text/plain".equals(mime)) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (text != null)
                    this.contentEdit.setText(text);
            }
            else if (mime.startsWith("image/")) {
                // A content URI is resolved to a file path through the content resolver; other URIs
                // use their path directly.
                Uri source = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                try {
                    // image shared from another app
                    String imageForUpload = "content".equals(source.getScheme()) ? queryImagePath(source) : source.getPath();
                    // Shared files inside the app's own data directory are refused, as in the
                    // gallery path.
                    if (isAppPrivateFile(imageForUpload)) {
                        showToast(R.string.IMAGE_LOAD_FAILED);
                        return;
                    }
                    float exifRotation = ImageUtils.getExifRotation(imageForUpload);
                    // The first decode is bounded to 1280 px, before scaling to the quality
                    // level's size.
                    BitmapFactory.Options options = ImageUtils.readFileOptionsScaled(imageForUpload, 1280, 1280);
                    Bitmap clipped = BitmapFactory.decodeFile(imageForUpload, options);
                    try {
                        this.imageData = null;
                        int level = MyAuraApplication.settings.isAutoImageQuality()
                                ? (getSessionManager().isWifiConnected() ? 0 : 2)
                                : MyAuraApplication.settings.getImageQualityLevel();
                        int maxSize = SnsSettings.imageSizes[level];
                        this.previewBitmap = ImageUtils.scaleBitmap(clipped, maxSize, exifRotation);
                        // The intermediate decode is recycled only when scaling produced a
                        // separate bitmap.
                        if (clipped != null && clipped != this.previewBitmap && !clipped.isRecycled())
                            clipped.recycle();
                        // Unlike the camera and gallery paths, shared images are compressed here
                        // directly: no effect editor and no 1024 px cap.
                        this.imageData = ImageUtils.compressJpegWithLevel(this.previewBitmap, level);

                        this.imagePreview.setImageBitmap(this.previewBitmap);
                        this.imagePreview.setVisibility(View.VISIBLE);
                        System.gc();
                    }
                    catch (Exception e) {
                        showToast(R.string.IMAGE_LOAD_FAILED);
                        e.printStackTrace();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Built with this activity at construction, but attached to the text field only for types 0–3.
     */
    private TextWatcher textWatcher = new PostCountWatcher(this);

    // 表情选择监听
    private EmotionSelectListener emotionListener = new PostSpanCallback(this);

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The receiver was registered in onCreate; the options dialog is dismissed so it is not
        // left attached to a finished activity.
        if (this.locationReceiver != null)
            unregisterReceiver(this.locationReceiver);
        if (this.optionsDialog != null)
            this.optionsDialog.dismiss();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Hides the keyboard on every resume, including a return from the camera, the gallery or
        // the effect editor.
        if (inputMethodManager != null && contentEdit != null)
            inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

    }
}
