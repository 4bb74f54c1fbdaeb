/*
 * Receives the result of the call-list task for CallStatFragment. It first ends the fragment's
 * loading state. When a result is present, it stores the display text and number in the default
 * shared preferences, replaces the adapter items and feeds the marquee.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.support.v4.app.FragmentActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.CallStatData;
import com.ixvodex.hissian.result.CallStatListData;

import java.util.List;

final class CallStatResultHandler extends TaskCallback {
	final CallStatFragment fragment;

	CallStatResultHandler(final CallStatFragment fragment){
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onResult(int result, Object obj, Exception e) {
		// Loading ends even when obj is null or an exception was passed; in that case the list
		// keeps its old items.
		fragment.onLoadComplete(false);
		final CallStatListData uselist = (CallStatListData) obj;
		if (uselist != null) {
			final List<CallStatData> statList = uselist.getCallStats();
			final List<String> overStatList = uselist.getOvers();

			final String desc = uselist.getDisplayTxt();
			final String value = uselist.getDisplayNum();
			// The two strings are saved only as a pair; if either is empty, neither stored value
			// changes.
			if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(value)) {
				final FragmentActivity activity = fragment.getActivity();
				PreferenceManager.getDefaultSharedPreferences(activity).edit()
						.putString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpercallAndChatDesc", desc)
						.commit();
				PreferenceManager.getDefaultSharedPreferences(activity).edit()
						.putString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelpercallAndChatDescNo", value)
						.commit();
			}

			// A null or empty list leaves the previous rows in place rather than clearing them.
			if (statList != null && statList.size() > 0) {
				fragment.adapter.setItems(statList);
			}

			if (overStatList != null && overStatList.size() > 0) {
				fragment.marqueeView.setList(overStatList);
				fragment.marqueeView.startScroll();
			}

		}
	}
}
