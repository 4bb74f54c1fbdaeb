/*
 * Handles the reply to a call-over request. If the request succeeded and reports a positive call
 * length, it opens CallOverScoreActivity with that length and the points spent, both passed as
 * strings. If the request failed with error code 812, it passes the receiver to
 * CallAndChatReceiver.handleCallOverError.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Intent;

import com.cybero.sns.android.anywhered.CallOverScoreActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CallOverData;
import com.ixvodex.hissian.result.Pair;

final class CallOverResultHandler extends TaskCallback {

	final CallAndChatReceiver receiver;

	CallOverResultHandler(final CallAndChatReceiver receiver) {
		this.receiver = receiver;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(final int code, final Object data3,
			final Exception e) {
		if (data3 != null) {
			// The unchecked cast assumes the task delivers a Pair of base result and call-over
			// data; any other type throws ClassCastException here.
			final Pair<BaseData, CallOverData> callOverResp = (Pair<BaseData, CallOverData>) data3;
			if (callOverResp.first != null) {
				if (callOverResp.first.isSuccess()
						&& callOverResp.second != null) {
					// A null or zero call length means there is no call time to score, so no
					// screen opens.
					if (callOverResp.second.getCallLen() != null
							&& callOverResp.second.getCallLen() > 0) {
						final CallOverData callOverData = callOverResp.second;
						final Intent intent = new Intent(receiver.context,
								CallOverScoreActivity.class);
						intent.putExtra("callTimeLen",
								String.valueOf(callOverData.getCallLen()));
						intent.putExtra("callCostPoint",
								String.valueOf(callOverData.getPoints()));
						// NEW_TASK lets startActivity run from a context that may not be an
						// activity, and the score screen is kept out of the recents list.
						intent.setFlags(
								Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
						intent.setAction(Intent.ACTION_VIEW);
						receiver.context.startActivity(intent);
					}
				} else if (callOverResp.first.getErrcode() != null
						&& callOverResp.first.getErrcode() == 812) {
					CallAndChatReceiver.handleCallOverError(receiver);
				}
			}
		}
	}
}
