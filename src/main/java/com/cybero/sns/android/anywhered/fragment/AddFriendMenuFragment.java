/*
 * Shows a menu of three tappable rows that lead into the friend-search screen, and builds the
 * intent that opens it. onViewCreated creates the ProfileCompletionChecker and gives each row a
 * listener object that holds this fragment. startAddFriend reads the cached user data and, for
 * search type 3 or 2, passes the user's college or company as the search term.
 * saveAndStartAddFriend first copies company and college from a given UserData into the cached
 * record, then calls startAddFriend, so the new values are the ones read.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybero.sns.android.anywhered.AddFriendActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

public final class AddFriendMenuFragment extends BaseFragment {
	ProfileCompletionChecker helper;

	@Override
	public void inflateLayout() {
		addContentView(R.layout.addfriendmenu_2015010601);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created only once the view exists, so helper is null before onViewCreated runs.
		helper = new ProfileCompletionChecker(this);
		((RelativeLayout)view.findViewById(R.id.wrapper_addfriendbyname)).setOnClickListener(new AddFriendClickListener(this));
		((RelativeLayout)view.findViewById(R.id.wrapper_addfriendbycompany)).setOnClickListener(new ActionClickListener(this));
		((RelativeLayout)view.findViewById(R.id.wrapper_addfriendbyschool)).setOnClickListener(new TabClickListener(this));
	}

	// type 3 searches by college, type 2 by company
	public final void startAddFriend(final int addFriendByType) {
		final Intent intent = new Intent(getActivity(), AddFriendActivity.class);
		final UserData ud = PreferenceCacheHelper.getUserData(mAnywhered);
		// A type other than 3 or 2 still starts AddFriendActivity, but with no extras at all.
		if (3 == addFriendByType) {
			intent.putExtra("com.qualera.peiban.AddFriendActivity.EXTRA_ADD_FRIENDS_TYPE", 3);
			// The search term is added only when a cached user and that field both exist;
			// otherwise the activity gets the type alone.
			if (ud != null && ud.getCollege() != null) {
				intent.putExtra("com.qualera.peiban.AddFriendActivity.EXTRA_SEARCH_BY_NAME", ud.getCollege());
			}
		} else if (2 == addFriendByType) {
			intent.putExtra("com.qualera.peiban.AddFriendActivity.EXTRA_ADD_FRIENDS_TYPE", 2);
			if (ud != null && ud.getCompany() != null) {
				intent.putExtra("com.qualera.peiban.AddFriendActivity.EXTRA_SEARCH_BY_NAME", ud.getCompany());
			}
		}

		startActivity(intent);
	}

	public final void saveAndStartAddFriend(final UserData ud, final int addFriendByType) {
		if (ud != null) {
			final UserData locuser = PreferenceCacheHelper.getUserData(mAnywhered);
			// With nothing cached, the passed company and college are dropped and the activity
			// starts without saving them.
			if (locuser != null) {
				locuser.setCompany(ud.getCompany());
				locuser.setCollege(ud.getCollege());
				PreferenceCacheHelper.saveUserData(mAnywhered, locuser);
			}
		}
		startAddFriend(addFriendByType);
	}
}
