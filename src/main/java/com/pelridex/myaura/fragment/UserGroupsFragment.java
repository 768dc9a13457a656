/*
 * Shows one user's groups as a paged grid through GroupListFragment2. onCreate reads the intent:
 * the "isMy" flag chooses between the current user's groups and another user's. If a "people"
 * AuraUser is present it supplies the foreign id, and otherwise the current user id is used.
 * onCreateView configures the base class (grid mode, account id, title and reload on events)
 * before calling the base onCreateView, so these settings are in place when the base builds its
 * view.
 */
package com.pelridex.myaura.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;

public class UserGroupsFragment extends GroupListFragment2 {

    /**
     * Taken from the "isMy" extra, which defaults to false.
     */
    private boolean isMyGroups;
    /**
     * Foreign id of the user being viewed, or the current user's id when there is no "people"
     * extra.
     */
    private String userId;

    /**
     * Both branches send myAuraId, offset and pageNum, plus ll and isOffset when a location is
     * known. Only the other-user branch adds foreignId and uses a different path.
     */
    @Override
    protected final RestRequest buildRequest(int offset) {

        if (isMyGroups) {
            String myAuraId = MyAuraApplication.userId;
            Location myLocation = MyAuraApplication.lastLocation;

            RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/getMyGroups"),
                    RequestMethod.GET);
            request.addParam("myAuraId", myAuraId);
            request.addParam("offset", new StringBuilder().append(offset)
                    .toString());
            request.addParam("pageNum", new StringBuilder().append(
                    BaseApi.pageSize).toString());

            if (myLocation != null) {
                // The "ll" value is latitude and longitude joined by a comma, e.g. "31.2,121.5".
                // Both ll and isOffset are left out when no location is known.
                request.addParam("ll", new StringBuilder()
                        .append(Double.toString(myLocation.getLatitude()))
                        .append(",").append(Double.toString(myLocation.getLongitude()))
                        .toString());
                request.addParam("isOffset", "false");
            }

            return request;
        } else {

            String myAuraId = MyAuraApplication.userId;
            // For example, if the screen is opened with isMy false and no "people" extra,
            // foreignId equals myAuraId, so this endpoint is asked for the current user's own
            // groups.
            String foreignId = userId;
            Location myLocation = MyAuraApplication.lastLocation;

            RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/GetUserGroups"),
                    RequestMethod.GET);
            request.addParam("myAuraId", myAuraId);
            request.addParam("foreignId", foreignId);
            request.addParam("offset", new StringBuilder().append(offset)
                    .toString());
            request.addParam("pageNum", new StringBuilder().append(
                    BaseApi.pageSize).toString());

            if (myLocation != null) {
                // Same location handling as the branch above.
                request.addParam("ll", new StringBuilder()
                        .append(Double.toString(myLocation.getLatitude()))
                        .append(",").append(Double.toString(myLocation.getLongitude()))
                        .toString());
                request.addParam("isOffset", "false");
            }

            return request;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuraUser user = (AuraUser) this.getActivity().getIntent()
                .getSerializableExtra("people");
        isMyGroups = this.getActivity().getIntent().getBooleanExtra("isMy", false);
        // Starts as the current user's id and is replaced only when a user was passed in.
        userId = MyAuraApplication.userId;
        if (user != null) {
            userId = user.getForeignId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        enableGridMode();
        setAccountId(userId);
        // Only the "my groups" view sets a title here. Otherwise the base class's own title is
        // kept.
        if (isMyGroups) {
            setTitle(getString(R.string.my_group));
        }
        // Asks the base class to reload the list when its event arrives, before the base view is
        // created.
        super.enableReloadOnEvent();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
