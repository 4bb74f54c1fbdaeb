/*
 * Shows a refreshable list of gifts, with the gift type and user id read from the host activity's
 * intent. Refresh and load-more both go through GiftLoader. GiftListCallback then writes the
 * results into giftLoader.gifts, the adapter and a footer text view that serves as the empty-state
 * message. The loading flag is set before each request and tells the callback whether to replace
 * the list or append to it.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.widget.GiftListAdapter;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserGiftData;

import java.util.ArrayList;

public final class GiftListFragment extends RefreshListFragment {
	int giftType;
	Integer userId;
	GiftListAdapter adapter;
	TextView emptyView;
	GiftLoader giftLoader;

	boolean loading = true;

	TaskCallback loadCallback = new GiftListCallback(this);

	@Override
	public void refresh() {
		super.refresh();
		loading = true;
		giftLoader.loadGifts(true);
	}

	@Override
	public void onListItemClick(AdapterView<?> l, View v, int position,
			long id) {
		super.onListItemClick(l, v, position, id);
		UserGiftData data = adapter.getItem(position);
		if (data != null) {
			Intent i = new Intent(getActivity(),
					FriendAndStrangerInfoActivity.class);
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID",
					data.getUserId());
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO",
					data.getPhoto());
			// Opening a profile needs a UserData parcel, so one is built from the gift sender's
			// id, photo, VIP flag, sex and name, alongside the separate id and photo extras.
			UserData user = new UserData();
			user.setId(data.getUserId());
			user.setPhoto(data.getPhoto());
			user.setVip(data.isVip());
			user.setSex(data.getSex());
			user.setName(data.getUserName());
			i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
			startActivity(i);
		}
	}

	@Override
	public void queryMore() {
		super.queryMore();
		loading = false;
		giftLoader.loadGifts(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent i = getActivity().getIntent();
		// giftType defaults to -1 and userId to 0 when the extras are absent. A giftType of 1
		// selects the other empty-state wording in the callback.
		giftType = i.getIntExtra("INTENT_USER_GIFT_TYPE", -1);
		userId = i.getIntExtra("INTENT_USER_GIFT_USERID", 0);

		giftLoader = new GiftLoader(this);
		adapter = new GiftListAdapter(getActivity(), giftType);
		// The adapter starts on an empty list so the list view has data before the first result
		// arrives.
		adapter.setItems(new ArrayList<UserGiftData>());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView.setAdapter(adapter);

		// add footer
		emptyView = new TextView(getActivity());
		// The footer doubles as the empty-state message and stays hidden until the callback finds
		// no gifts.
		emptyView.setTextSize(14);
		emptyView.setTextColor(getResources().getColorStateList(
				R.color.color_565752));
		emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		emptyView.setVisibility(View.GONE);
		addFooter(emptyView);

		listView.setFooterDividersEnabled(false);

		loading = false;
		manualRefresh(true);

		setEnableRefresh(true);
		setEnableQueryMore(true);
	}
}
