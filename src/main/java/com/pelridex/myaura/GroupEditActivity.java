/*
 * Form for creating a group or editing an existing one. A null "group" extra means create mode;
 * otherwise the form is filled from that group. A picked picture is cropped, compressed into
 * photoBytes and shown in coverView by showPhoto, and a picked place becomes address, poi and a
 * static map image in photoView through showPoi or the 201 result. createGroup and updateGroup
 * each run validateInput and then copy the form state into a RestRequest. The static helpers and
 * package-visible fields are how listener and callback classes reach into the activity, and
 * finishWithSuccess closes the form and posts GROUP_UPDATED.
 */
package com.pelridex.myaura;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.RequestManager;
import android.widget.Switch;

import java.io.File;
import java.io.IOException;

public class GroupEditActivity extends BaseActivity {

    /**
     * Null in create mode; in edit mode it is the group being changed, and its id, channel, image,
     * place and settings feed the form and updateGroup.
     */
    Group group;
    /**
     * The channel from the intent; createGroup takes the channel id from here, so create mode
     * needs it non-null.
     */
    Channel channel;

    String myAuraId;

    /**
     * photoView displays the map image at mapUrl, while coverView shows the group picture, either
     * the one from showPhoto or the one from group.getImage().
     */
    ImageView photoView;
    ImageView coverView;
    /**
     * JPEG bytes of the picked picture, null until showPhoto succeeds. When set, both save
     * requests switch to POST_FILE with a "pic" file part, and validateInput's photo check passes.
     */
    byte[] photoBytes;
    private Bitmap photoBitmap;

    EditText nameEdit;
    EditText descriptionEdit;
    Switch publicSwitch;
    Switch applySwitch;
    private TextView addressView;
    private TextView channelView;
    /**
     * Place text sent as "address"; it comes from a POI name, from the place picker's "poiAddress"
     * result or from the edited group, and validateInput requires it.
     */
    String address;
    /**
     * URL of the map image; it is sent as "mapImg" and handed to the place picker as "mapUrl".
     */
    String mapUrl;
    Poi poi;
    /**
     * Last known location captured in onCreate; it only decides whether GroupEditGeoTask runs
     * after a place is picked without a POI.
     */
    Location location;
    /**
     * Coordinates that updateGroup sends as "ll" with isOffset "true". Nothing in this class
     * assigns this field, and when it is null no "ll" is sent.
     */
    protected Geo geo;

    /**
     * finishWithSuccess dismisses this directly, so it must be non-null by then; onDestroy
     * dismisses it only if it is set.
     */
    Dialog progressDialog;
    DisplayImageOptions photoOptions;
    private DisplayImageOptions coverOptions;
    private AlertDialog photoDialog;
    /**
     * Fixed file under external storage; a 101 result is decoded from this path rather than from
     * the result intent.
     */
    Uri tempPhotoUri;

    /**
     * Appends the marker position as "lat,lng": latitude 31.2 and longitude 121.5 give
     * "...label:S%7C31.2,121.5&sensor=true". With a null geo the marker parameter ends empty and
     * only "&sensor=true" follows.
     */
    private static String buildStaticMapUrl(Geo geo) {
        String url = "https://maps.googleapis.com/maps/api/staticmap?zoom=14&size=320x100&language=zh_CN&markers=color:red%7Clabel:S%7C";
        if (geo != null) {
            url += geo.getLatitude() + "," + geo.getLongitude();
        }
        url += "&sensor=true";
        return url;
    }

    /**
     * Package-visible route to the private URL builder for other classes.
     */
    static String getStaticMapUrl(Geo geo) {
        return buildStaticMapUrl(geo);
    }

    /**
     * Lets classes outside the activity apply a chosen POI through the private showPoi.
     */
    static void selectPoi(GroupEditActivity activity, Poi poi) {
        activity.showPoi(poi);
    }

    // Builds the dialog that offers to share the group, showing its name and cover
    static Dialog createShareDialog(GroupEditActivity activity, Group group) {
        Dialog dialog = new Dialog(activity, R.style.ShareDialog);
        dialog.setCancelable(false);
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_group_share, null);
        ((TextView) view.findViewById(R.id.group_edit_name)).setText(group.getName());
        ImageView shareCoverView = (ImageView) view.findViewById(R.id.group_edit_cover);
        ((ImageButton) view.findViewById(R.id.share_close)).setOnClickListener(
                new GroupEditSaveClickListener(activity));
        CheckBox syncCheck = (CheckBox) view.findViewById(R.id.share_sync_check);
        View syncLayout = view.findViewById(R.id.share_sync_layout);
        // The sync option is shown and preselected only when a session token exists; otherwise it
        // is hidden and unchecked, so the share listener reading this checkbox sees false.
        if (!TextUtils.isEmpty(MyAuraApplication.getSessionToken())) {
            syncCheck.setChecked(true);
            syncLayout.setVisibility(View.VISIBLE);
        } else {
            syncCheck.setChecked(false);
            syncLayout.setVisibility(View.GONE);
        }
        ((Button) view.findViewById(R.id.share_button)).setOnClickListener(
                new GroupEditMemberCheckListener(activity, group, syncCheck));
        // The dialog's cover reuses whatever coverView currently shows, either a newly picked
        // picture or the loaded group image, converted to a bitmap and drawn through a
        // RoundedBitmapDisplayer(15).
        Drawable drawable = activity.coverView.getDrawable();
        RoundedBitmapDisplayer displayer = new RoundedBitmapDisplayer(15);
        Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
        displayer.display(bitmap, shareCoverView);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Does nothing unless validateInput passes. It sends the group id and the group's own channel
     * id, or an empty string when the group has none, and GroupEditSaveCallback gets the reply.
     */
    static void updateGroup(GroupEditActivity activity) {
        if (activity.validateInput()) {
            String name = activity.nameEdit.getText().toString();
            String description = activity.descriptionEdit.getText().toString();
            String channelId = activity.group.getChannel() != null
                    ? activity.group.getChannel().getChannelId() : "";
            String myAuraId = activity.myAuraId;
            Poi poi = activity.poi;
            String address = activity.address;
            Geo geo = activity.geo;
            String mapUrl = activity.mapUrl;
            boolean isPublic = activity.publicSwitch.isChecked();
            boolean isApply = activity.applySwitch.isChecked();
            byte[] photoBytes = activity.photoBytes;
            String groupId = activity.group.getId();
            // POST_FILE is chosen only when a new picture exists, matching the addFile call
            // further down; without one a plain POST goes out with no "pic" part.
            RequestMethod method = photoBytes != null ? RequestMethod.POST_FILE : RequestMethod.POST;
            RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/updateGroup"),
                    method);
            request.addParam("myAuraId", myAuraId);
            request.addParam("channelId", channelId);
            request.addParam("groupId", groupId);
            request.addParam("name", name);
            request.addParam("description", description);
            request.addParam("address", address);
            // Position comes from geo and is flagged isOffset "true"; createGroup sends the device
            // location with "false" instead.
            if (geo != null) {
                request.addParam("ll", Double.toString(geo.getLatitude()) + ","
                        + Double.toString(geo.getLongitude()));
                request.addParam("isOffset", "true");
            }
            if (poi != null) {
                request.addParam("poiId", poi.getId());
            }
            request.addParam("mapImg", mapUrl);
            request.addParam("isPublic", String.valueOf(isPublic));
            request.addParam("isApply", String.valueOf(isApply));
            if (photoBytes != null) {
                request.addFile("pic", photoBytes);
            }
            RequestManager.create(activity).execute(request,
                    new GroupEditSaveCallback(activity));
        }
    }

    /**
     * Sends the same form fields as updateGroup, with three differences: the channel comes from
     * the intent's channel, there is no group id, and the position is the application's last known
     * location read at send time. GroupEditDetailCallback receives the reply.
     */
    static void createGroup(GroupEditActivity activity) {
        if (activity.validateInput()) {
            String name = activity.nameEdit.getText().toString();
            String description = activity.descriptionEdit.getText().toString();
            String myAuraId = activity.myAuraId;
            String channelId = activity.channel.getChannelId();
            Poi poi = activity.poi;
            String address = activity.address;
            Location location = MyAuraApplication.lastLocation;
            String mapUrl = activity.mapUrl;
            boolean isPublic = activity.publicSwitch.isChecked();
            boolean isApply = activity.applySwitch.isChecked();
            byte[] photoBytes = activity.photoBytes;
            RequestMethod method = photoBytes != null ? RequestMethod.POST_FILE : RequestMethod.POST;
            RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/createGroup"),
                    method);
            request.addParam("myAuraId", myAuraId);
            request.addParam("channelId", channelId);
            request.addParam("name", name);
            request.addParam("description", description);
            request.addParam("address", address);
            // Without a known location, neither "ll" nor "isOffset" is sent.
            if (location != null) {
                request.addParam("ll", Double.toString(location.getLatitude()) + ","
                        + Double.toString(location.getLongitude()));
                request.addParam("isOffset", "false");
            }
            request.addParam("mapImg", mapUrl);
            request.addParam("isPublic", String.valueOf(isPublic));
            request.addParam("isApply", String.valueOf(isApply));
            if (poi != null) {
                request.addParam("poiId", poi.getId());
            }
            if (photoBytes != null) {
                request.addFile("pic", photoBytes);
            }
            RequestManager.create(activity).execute(request,
                    new GroupEditDetailCallback(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_edit);
        
        channel = (Channel) getIntent().getSerializableExtra("channel");
        group = (Group) getIntent().getSerializableExtra("group");
        // A snapshot taken at creation; createGroup reads MyAuraApplication.lastLocation again
        // when it sends.
        location = MyAuraApplication.lastLocation;

        ImageButton closeButton = (ImageButton) findViewById(R.id.header_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new GroupEditCloseClickListener(this));
        
        TextView titleView = (TextView) findViewById(R.id.header_title);
        if (group == null) {
            titleView.setText(R.string.group_edit_title_add);
        } else {
            titleView.setText(R.string.group_edit_title_edit);
        }

        // The id sent as "myAuraId" by both save requests comes from the session profile, not from
        // MyAuraApplication.userId.
        myAuraId = getSessionManager().getProfileString("Aura_User_ID");

        coverView = (ImageView) findViewById(R.id.group_edit_cover);
        photoView = (ImageView) findViewById(R.id.group_edit_photo);
        coverView.setOnClickListener(new GroupEditBackClickListener(this));
        photoView.setOnClickListener(new GroupEditRefreshClickListener(this));

        Button editButton = (Button) findViewById(R.id.group_edit_button);
        editButton.setOnClickListener(new GroupEditSubmitClickListener(this));

        channelView = (TextView) findViewById(R.id.group_edit_channel);
        nameEdit = (EditText) findViewById(R.id.group_edit_name);
        nameEdit.setFilters(getSessionManager().getInputFilters());
        descriptionEdit = (EditText) findViewById(R.id.group_edit_description);
        publicSwitch = (Switch) findViewById(R.id.group_edit_public);
        applySwitch = (Switch) findViewById(R.id.group_edit_apply);
        addressView = (TextView) findViewById(R.id.group_edit_address);

        // Placeholders shown while loading, for an empty URL and on failure: photo_default for the
        // map view, and cover for the group picture, which is also drawn through
        // RoundedBitmapDisplayer. Both cache in memory and on disc.
        photoOptions = new DisplayImageOptions.Builder().cacheInMemory()
                .showImageForEmptyUri(R.drawable.photo_default)
                .showImageOnFail(R.drawable.photo_default)
                .showStubImage(R.drawable.photo_default).cacheOnDisc().build();
        coverOptions = new DisplayImageOptions.Builder().cacheInMemory()
                .showImageForEmptyUri(R.drawable.cover)
                .showImageOnFail(R.drawable.cover)
                .showStubImage(R.drawable.cover)
                .displayer(new RoundedBitmapDisplayer()).cacheOnDisc().build();

        // The order matters: PhotoSourceListener2 receives the index of the chosen entry, 0 for
        // take_photo and 1 for select_photo.
        final String[] photoSourceItems = new String[]{
                getString(R.string.take_photo),
                getString(R.string.select_photo)
        };
        photoDialog = new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.MyAppDialog))
                .setTitle(R.string.select_photo_title)
                .setItems(photoSourceItems, new PhotoSourceListener2(this)).create();
        tempPhotoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                + "/MyShine/temp.jpg"));

        if (group != null) {
            // edit mode
            if (group.getImage() != null)
                MyAuraApplication.getImageLoader().displayImage(
                        group.getImage().getBigUrl(), coverView, coverOptions);
            // Edit mode expects the group to carry a map image. Its URL becomes mapUrl, so an
            // unchanged place resends the same map.
            mapUrl = group.getMapImage().getBigUrl();
            MyAuraApplication.getImageLoader().displayImage(
                    mapUrl, photoView, photoOptions);
            nameEdit.setText(group.getName());
            descriptionEdit.setText(group.getDescription());
            // Preloading poi, address and both switches means a save with no edits sends the
            // group's current values back.
            this.poi = group.getPoi();
            address = group.getAddress();
            if (address != null) {
                addressView.setText(address);
                addressView.setVisibility(View.VISIBLE);
            }
            if (group.getSetting() != null) {
                applySwitch.setChecked(group.getSetting().apply);
                publicSwitch.setChecked(group.getSetting().publicGroup);
            }
            if (group.getChannel() != null) {
                channelView.setText(group.getChannel().getName());
            }
        } else {
            // new mode
            if (channel != null) {
                channelView.setText(channel.getName());
            }
            // A POI lookup runs only when a location is known, with no loading indicator, and
            // GroupEditPoiCallback handles the result.
            if (MyAuraApplication.lastLocation != null) {
                RestRequest request = GroupApi.getPois(
                        MyAuraApplication.userId, MyAuraApplication.lastLocation, 0, 1);
                RequestManager.create(this)
                        .setShowLoading(false)
                        .execute(request,
                                new GroupEditPoiCallback(
                                        this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs here keeps them from outliving the activity's window.
        if (photoDialog != null)
            photoDialog.dismiss();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Opens the place picker with the current map URL; its result returns under request code 201.
     */
    protected final void pickPoi() {
        Intent intent = new Intent(this, GroupPoisActivity.class);
        intent.putExtra("mapUrl", mapUrl);
        startActivityForResult(intent, 201);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancel, skip every branch and go straight to super with the
        // form untouched.
        if (resultCode == RESULT_OK) {
            // Get selected photo URI
            if (requestCode == 102) {
                try {
                    String picturePath;
                    // A "file" URI gives the path directly; any other URI is resolved through the
                    // media store DATA column of the first row of its query.
                    Uri selectedUri = data.getData();
                    if ("file".equals(selectedUri.getScheme())) {
                        picturePath = selectedUri.getPath();
                    } else {
                        Cursor cursor = getContentResolver().
                                query(selectedUri, null, null, null, null);
                        cursor.moveToFirst();
                        if (cursor != null) {
                            picturePath = cursor.getString(
                                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        } else {
                            picturePath = "";
                        }
                    }
                    // Reads the EXIF rotation and decodes with options scaled for an 800 by 800
                    // bound, then showPhoto crops and rotates the result. Any exception is printed
                    // and leaves the earlier picture in place.
                    float degree = ImageUtils.getExifRotation(picturePath);
                    BitmapFactory.Options options = ImageUtils.readFileOptionsScaled(picturePath, 800, 800);
                    photoBitmap = BitmapFactory.decodeFile(picturePath,
                            options);
                    showPhoto(photoBitmap, degree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 101) {
                try {
                    // The captured image goes through the same rotation, scaling and showPhoto
                    // steps as the 102 branch.
                    String path = tempPhotoUri.getPath();
                    float degree = ImageUtils.getExifRotation(path);
                    BitmapFactory.Options options = ImageUtils.readFileOptionsScaled(path, 800, 800);
                    photoBitmap = BitmapFactory.decodeFile(
                            tempPhotoUri.getPath(), options);
                    showPhoto(photoBitmap, degree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 201) {
            	// A returned POI takes priority: showPoi replaces address with the POI name and
            	// rebuilds the map, and the return skips super.onActivityResult.
            	poi = (Poi) data.getSerializableExtra("poi");
            	address = data.getStringExtra("poiAddress");
            	if (poi != null) {
            		showPoi(poi);
            		return;
            	} else {
            		if (address != null) {
                        addressView.setText(address);
                        addressView.setVisibility(View.VISIBLE);
                    }
            		if (location != null) {
            			GroupEditGeoTask task = new GroupEditGeoTask(this);
            			task.execute();
            		}
            	}
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks photo, then address, name and description, stopping at the first gap with its toast.
     * A new group needs a freshly picked picture; an edited group passes if it already has an
     * image. Text counts as empty only at zero length, so whitespace-only input passes.
     */
    final boolean validateInput() {
        if (group == null) {
            if (photoBytes == null) {
                showToast(R.string.toast_tip_add_photo);
                return false;
            }
        } else {
            if (group.getImage() == null && photoBytes == null) {
                showToast(R.string.toast_tip_add_photo);
                return false;
            }
        }
        if (TextUtils.isEmpty(address)) {
            showToast(R.string.toast_tip_add_address);
            return false;
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            showToast(R.string.toast_tip_add_name);
            return false;
        }
        if (TextUtils.isEmpty(descriptionEdit.getText().toString())) {
            showToast(R.string.toast_tip_add_description);
            return false;
        }
        return true;
    }

    /**
     * GET request whose "syncSNS" flag carries isShareToMyCircle; the user id comes from
     * MyAuraApplication.userId. The reply goes to GroupEditCallback with a loading indicator
     * shown.
     */
    protected final void shareGroup(Group group, boolean isShareToMyCircle) {
        String myAuraId = MyAuraApplication.userId;
        String groupId = group.getId();
        RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/shareGroup"),
        		RequestMethod.GET);
        request.addParam("myAuraId", myAuraId);
        request.addParam("groupId", groupId);
        request.addParam("syncSNS", String.valueOf(isShareToMyCircle));
        RequestManager.create(this).setShowLoading(true).execute(request,
                new GroupEditCallback(this));
    }

    /**
     * Takes address from the POI name; if the name is null, address becomes null but the old text
     * stays on screen. mapUrl and photoView then switch to a static map marked at the POI's geo.
     */
    private void showPoi(Poi poi) {
    	this.poi = poi;
        address = this.poi.getName();
        if (address != null) {
            addressView.setText(address);
            addressView.setVisibility(View.VISIBLE);
        }
        mapUrl = buildStaticMapUrl(this.poi.getGeo());
        MyAuraApplication.getImageLoader().displayImage(mapUrl,
                photoView, photoOptions);
    }

    /**
     * Crops the bitmap square with the given rotation, keeps its JPEG bytes for upload and shows
     * it in coverView. If cropping or compression throws, photoBytes and the view keep their
     * earlier values.
     */
    private void showPhoto(Bitmap bitmap, float degree) {
        try {
            Bitmap bm = ImageUtils.cropSquare(bitmap, degree);
            photoBytes = ImageUtils.compressJpeg(bm);
            coverView.setImageBitmap(bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void showPhotoDialog() {
        photoDialog.show();
    }

    /**
     * Returns RESULT_OK to the caller. After finishing, it posts GROUP_UPDATED on the event bus so
     * registered subscribers can refresh.
     */
    protected final void finishWithSuccess() {
        progressDialog.dismiss();
        showToast(R.string.toast_info_update_success);
        setResult(RESULT_OK);
        finish();
        MyAuraApplication.eventBus.post(AppEvents.GROUP_UPDATED);
    }
}
