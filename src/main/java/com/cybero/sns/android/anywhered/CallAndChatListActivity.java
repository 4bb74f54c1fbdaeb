/*
 * Entry screen for phone chat whose content depends on the cached user's sex. Users with sex "女"
 * get CallAndChatListFragment, and everyone else, including when no user is cached, gets
 * CallStatFragment. The right title button differs the same way. Female users either go to the
 * more menu, when CommonUtil.isFlagSet holds, or to phone binding with ISPHONE 1. Other users go
 * to call history. Registered callbacks are told when a result with code 1 arrives.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.CallAndChatListFragment;
import com.cybero.sns.android.anywhered.fragment.CallStatFragment;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

import java.util.ArrayList;
import java.util.Iterator;

public class CallAndChatListActivity extends BaseFragmentActivity {

	/**
	 * The user is read once in inflateLayout and reused in the click handler, so a sex change made
	 * after creation is not picked up.
	 */
	private UserData user;
	private ArrayList<ItemClickCallback> listeners;

	public CallAndChatListActivity() {
		this.listeners = new ArrayList<ItemClickCallback>();
	}

	/**
	 * Null listeners are ignored and duplicates are kept, so a listener added twice is notified
	 * twice. remove takes out one occurrence per call.
	 */
	public final void addListener(ItemClickCallback listener) {
		if ((listener != null) && (this.listeners != null))
			this.listeners.add(listener);
	}

	public final void removeListener(ItemClickCallback listener) {
		if ((listener != null) && (this.listeners != null))
			this.listeners.remove(listener);
	}

	@Override
	protected void inflateLayout() {

			user = PreferenceCacheHelper.getUserData(this);

			// A null user takes the non-female branch.
			if (user != null && "女".equals(user.getSex())) {

				final String femaleTitle = "接男神电话";
				if (TextUtils.isEmpty(femaleTitle)) {
					setTitle("接电话赚钱");
				} else {
					setTitle("接男神电话");
				}
				addDefaultFragment(new CallAndChatListFragment());
			} else {
				final String maleTitle = "激爽夏日•女神电话";
				if (TextUtils.isEmpty(maleTitle)) {
					setTitle("美女电话私聊");
				} else {
					setTitle("激爽夏日•女神电话");
				}
				addDefaultFragment(new CallStatFragment());
			}

		showRightTitleButton(true);

		if (user != null && "女".equals(user.getSex())) {
			// Female users see the cached "callRightTitle" text, falling back to "兑换礼物" when that
			// text is empty.
			final String femaleBtn = PreferenceCacheHelper.getPrefixedString(this, "callRightTitle");
			if (TextUtils.isEmpty(femaleBtn)) {
				setRightTitleButtonText("兑换礼物");
			} else {
				setRightTitleButtonText(femaleBtn);
			}
		} else {
			setRightTitleButtonText("记录");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 is acted on, and requestCode is ignored. Callbacks must not add or
		// remove listeners while this loop runs, or the iterator throws
		// ConcurrentModificationException.
		if (resultCode == 1) {
			Iterator<ItemClickCallback> localIterator = this.listeners.iterator();
			while (localIterator.hasNext()) {
				ItemClickCallback localItemClickCallback = localIterator.next();
				localItemClickCallback.onItemClick(resultCode);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onRightTitleButtonClicked(View btn) {
		Intent intent;
		if (user != null && "女".equals(user.getSex())) {
			// Without the flag, a female user is sent to phone binding with ISPHONE 1 instead of
			// the more menu.
			if (CommonUtil.isFlagSet(this)) {
				intent = new Intent(this, CallAndChatFemamMoreActivity.class);
			} else {
				intent = new Intent(this, BindPhoneAndEmailActivity.class);
				intent.putExtra("ISPHONE", 1);
			}
		} else {
			setRightTitleButtonText("记录");
			intent = new Intent(this, CallAndChatHistoryActivity.class);
		}
		this.startActivityForResult(intent, -1);
	}
}
