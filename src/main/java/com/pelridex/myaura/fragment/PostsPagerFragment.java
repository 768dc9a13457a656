/*
 * Shows a user's posts as one swipeable page per linked account. Using the AuraUser in the
 * arguments, it builds NavigationSnsView tabs from the authorization sources and a
 * UserTweetsFragment for each authorization. It then wires the ViewPager to the tabs through
 * FragmentListPagerAdapter and NavigationPageChangeListener.
 */
package com.pelridex.myaura.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.Authorization;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.view.NavigationSnsView;

import java.util.ArrayList;
import java.util.List;

public class PostsPagerFragment extends Fragment {
    private ViewPager viewPager;

    private AuraUser user;
    private boolean isMyPost;

    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set and must hold an AuraUser under "people"; isMyPost is passed on to
        // every page.
        Bundle arguments = getArguments();
        user = (AuraUser) arguments.getSerializable("people");
        isMyPost = arguments.getBoolean("isMyPost");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_pager, null);
        NavigationSnsView nav = (NavigationSnsView) view.findViewById(R.id.nav_layout);
        viewPager = (ViewPager) view.findViewById(R.id.pager);

        AuraUser user1 = user;
        List<String> nat = new ArrayList<String>();
        for (Authorization auth : user1.getAuthorizations()) {
            // Authorizations with a null source get no tab label here, though the loop below still
            // builds a page for them.
            if (auth.getSource() != null) {
                    nat.add(auth.getSource());
            }
        }

        nav.populate(viewPager,nat);
        List<Authorization> authorizations = user.getAuthorizations();
        for (int i = 0; i < authorizations.size(); i++) {
            Authorization authorization = authorizations.get(i);
            // Each page receives a People carrying only the account's foreign id and source.
            People people = new People();
            people.setForeignId(authorization.getForeignId());
            people.setSource(authorization.getSource());
            Bundle args = new Bundle();
            args.putSerializable("people",people);
            args.putBoolean("isMyPost", isMyPost);

            // Only the first page is told to load its data at creation.
            if (i == 0) {
                args.putBoolean("shouldLoadData", true);
            }

            UserTweetsFragment frag = (UserTweetsFragment) Fragment.instantiate(getActivity(), UserTweetsFragment.class.getName(), args);
            fragments.add(frag);
        }

        // The limit equals the page count, so every page stays alive while the user swipes.
        viewPager.setOffscreenPageLimit(authorizations.size());
        viewPager.setAdapter(new FragmentListPagerAdapter(this, getChildFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new NavigationPageChangeListener(this, nav));
        return view;
    }

}
