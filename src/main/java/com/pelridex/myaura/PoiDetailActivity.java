/*
 * Shows one point of interest, taken from the "poi" extra of the launching intent, as a header
 * (name, address, follower count, static map image and a favorite toggle) above a pull-to-refresh
 * list of activities posted there. onCreate builds the header, attaches the adapter over tweets
 * and sends the first activities request; refresh and load-more set offset and call loadActivities
 * again, and each response goes to PoiDetailTweetsCallback, which receives this activity. The
 * favorite button sends an add or remove request that goes to PoiDetailLikeCallback. Tapping an
 * activity opens its comment screen with both the activity and the POI. When the extra is missing,
 * nothing is wired or loaded.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.adapter.TweetAdapter2;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PoiDetailActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RefreshListener {
    /**
     * Read from the intent in onCreate; nearly every other method dereferences it, so they rely on
     * it being non-null.
     */
    Poi poi;
    /**
     * Backing list handed to TweetAdapter2 in onCreate; its size is the load-more offset, so it
     * should hold exactly the activities on screen.
     */
    List<TweetContent> tweets = new ArrayList<TweetContent>();

    TweetAdapter2 adapter;
    XListView listView;
    TextView countText;

    ImageView favoriteIcon;
    View favoriteButton;

    /**
     * Index of the first activity to request. Refresh resets it to 0 and load-more sets it to the
     * number of activities already shown, so with a page size of 20 the requests ask for 0, 20, 40
     * and so on, and a page that failed to arrive is asked for again.
     */
    int offset;

    // Ends the list's refresh and load-more states and stamps the refresh time.
    static void stopLoading(PoiDetailActivity activity) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.setRefreshTime(new Date().toLocaleString());
    }

    /**
     * Sends a GET that names the user, the POI, the paging offset and the page size. Only the
     * first load from onCreate passes true for the loading dialog; refresh and load-more pass
     * false because the list shows its own indicators.
     */
    private void loadActivities(boolean showLoading) {

        final String userId = MyAuraApplication.userId;
        final String profileId = poi.getId();
        // Copies the offset as it stands when the request is built, so later changes to the field
        // do not alter this request.
        final int offset = this.offset;

        RestRequest request = new RestRequest(
                UrlBuilder.of("/AuraMesh/auraPOI/findPOIActivies"),
                RequestMethod.GET);

        request.addParam("myAuraId", userId);
        request.addParam("poiId", profileId);
        request.addParam("offset", String.valueOf(offset));
        request.addParam("pageNum", String.valueOf(BaseApi.pageSize));

        RequestManager.create(this).setShowLoading(showLoading)
                .execute(request, new PoiDetailTweetsCallback(this));
    }

    
    /**
     * Both branches send the same two parameters and differ only in the endpoint. The add flag
     * also goes to PoiDetailLikeCallback with this activity; the icon and poi are not touched
     * here.
     */
    private void updateFavorite(final boolean add) {
        RestRequest request = null;
        if (add) {
            request = new RestRequest(
                    UrlBuilder.of("/AuraMesh/auraUA/addFavoritePlace"),
                    RequestMethod.GET);
            final String userId = MyAuraApplication.userId;
            final String foreignId = poi.getId();

            request.addParam("myAuraId", userId);
            request.addParam("foreignId", foreignId);
        } else {
            request = new RestRequest(
                    UrlBuilder.of("/AuraMesh/auraUA/removeFavoritePlace"),
                    RequestMethod.GET);
            final String userId = MyAuraApplication.userId;
            final String foreignId = poi.getId();

            request.addParam("myAuraId", userId);
            request.addParam("foreignId", foreignId);

        }

        RequestManager.create(this).execute(request,
                new PoiDetailLikeCallback(this, add));

    }

    @Override
    public final void onRefresh() {
        // A refresh always restarts at the first page.
        this.offset = 0;
        loadActivities(false);
    }

    @Override
    public final void onLoadMore() {
        // The offset is the number of activities already shown, so the request asks for the page
        // that follows those shown; a page that failed to arrive is asked for again.
        this.offset = tweets.size();
        loadActivities(false);
    }

    /**
     * Opens the posting screen with the current POI as its "poi" extra.
     */
    protected final void openPostPage() {
        Intent intent = new Intent(this, PoiTweetPostActivity.class);
        intent.putExtra("poi", poi);
        startActivity(intent);
    }

    @Override
    public void onClick(View paramView) {
        // The request goes the opposite way to the current state: a POI already marked favorite
        // sends a remove, otherwise an add.
        if (paramView.getId() == R.id.btn_favorite) {
            if (poi.getGuanxi().isFavorite())
                updateFavorite(false);
            else
                updateFavorite(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.poi_detail);

        // If the extra is missing, the screen shows only the bare layout and no request is made.
        poi = (Poi) getIntent().getSerializableExtra("poi");

        if (poi != null) {

            TextView headerTitleText = (TextView) findViewById(R.id.header_title);
            headerTitleText.setText(poi.getName());

            ImageButton headerBackButton = (ImageButton) findViewById(R.id.btn_left);
            headerBackButton.setVisibility(View.VISIBLE);
            headerBackButton.setOnClickListener(new PoiDetailCloseListener(
                    this));

            
            ImageButton headerRight = (ImageButton) findViewById(R.id.btn_right);
            headerRight.setImageResource(R.drawable.icon_add);
            headerRight.setVisibility(View.VISIBLE);
            headerRight.setOnClickListener(new PoiDetailRefreshListener(this));
            

            listView = (XListView) findViewById(android.R.id.list);

            // Inflated without a parent; it is added to the list later as a non-selectable header.
            View headerView = View.inflate(this, R.layout.poi_detail_head, null);

            countText = (TextView) headerView
                    .findViewById(R.id.likes_count_text);

            favoriteIcon = (ImageView) headerView.findViewById(R.id.poi_favorite_icon);

            final Poi poiValue = this.poi;

            ImageView mapImage = (ImageView) headerView
                    .findViewById(R.id.poi_map_image);

            TextView nameText = (TextView) headerView
                    .findViewById(R.id.poi_name_text);

            TextView addressText = (TextView) headerView
                    .findViewById(R.id.poi_address_text);

            favoriteButton = headerView.findViewById(R.id.btn_favorite);

            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .showImageForEmptyUri(R.drawable.no_thumbnail)
                .showImageOnFail(R.drawable.no_thumbnail)
                .showStubImage(R.drawable.no_thumbnail)
                .build();

            Geo geo = poiValue.getGeo();
            String googleMapPrefix;
            // With a geo, the center parameter becomes "latitude,longitude"; for example 31.2 and
            // 121.5 give center=31.2,121.5. Without one, center is left empty.
            if (geo != null) {
                googleMapPrefix = new StringBuilder(
                        "https://maps.googleapis.com/maps/api/staticmap?zoom=16&size=160x160&language=zh_CN&center=")
                        .append(geo.getLatitude()).append(",").append(geo.getLongitude())
                        .toString();
            }
            else {
                googleMapPrefix = "https://maps.googleapis.com/maps/api/staticmap?zoom=16&size=160x160&language=zh_CN&center=";
            }

            // Appended in both cases, so each map URL ends with the sensor parameter.
            googleMapPrefix = new StringBuilder(googleMapPrefix).append(
                    "&sensor=true").toString();

            MyAuraApplication.getImageLoader().displayImage(googleMapPrefix,
                    mapImage,imageOptions);

            nameText.setText(poiValue.getName());


            addressText.setText(poiValue.getAddress());

            countText.setText(new StringBuilder(
                    String.valueOf(poiValue.getFollowersCount())).toString());


            // The icon reflects the favorite state as passed in with the intent.
            if (poi.getGuanxi().isFavorite())
                this.favoriteIcon.setImageResource(R.drawable.icon_favorite);
            else
                this.favoriteIcon.setImageResource(R.drawable.icon_favorite_off);

            this.favoriteButton.setOnClickListener(this);

            mapImage.setOnClickListener(new PoiDetailMapListener(this,
                    poiValue));

            // Passing false makes the header non-selectable, so taps on it do not count as item
            // clicks.
            listView.addHeaderView(headerView, null, false);
            listView.setRefreshListener(this);
            listView.setOnItemClickListener(this);
            // Scroll events go to the shared image loader helper.
            listView.setOnScrollListener(MyAuraApplication.imageLoaderHelper);

            adapter = new TweetAdapter2(this, tweets);
            listView.setAdapter(adapter);

            loadActivities(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Uses the row id rather than position, because position also counts the header rows. The
        // index is correct only if TweetAdapter2 reports each row's index in tweets as its id.
        TweetContent tweet = tweets.get((int) id);

        Intent intent = new Intent(this, PoiTweetCommentActivity.class);
        intent.putExtra("tweet", tweet);
        intent.putExtra("poi", poi);
        startActivity(intent);
    }

}
