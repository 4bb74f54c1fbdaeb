/*
 * Handles the result of opening a red packet and decides where the user goes next. It always stops
 * the opening animation first, then branches on the result string and the error code. A success,
 * or failure codes 901 and 902, move to another screen and finish this one; other failures show
 * the failure view in place; a null result restores the open button for another try.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;

final class RedPacketOpenCallback extends TaskCallback {

	final OpenRedPackgeActivity activity;

	RedPacketOpenCallback(final OpenRedPackgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int what, Object result, Exception error) {
		Intent intent;
		// animationDrawable is set by the open click before the task starts, so it is non-null
		// when this runs for that task.
		activity.animationDrawable.stop();
		ObtainRedPkgDetailData data = (ObtainRedPkgDetailData) result;
		if (data != null) {
			if ("success".equals(data.getResult())) {
				// A returned coin balance is cached in preferences and announced by broadcast
				// before any navigation.
				if (data.getCurrentCoin() != null) {
					PreferenceCacheHelper.saveUserCoins(activity, data.getCurrentCoin().intValue());
					activity.broadcastManager.sendBroadcast(new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SCOREORCOIN"));
				}
				// With no error code the detail screen is shown; with one, a new instance of this
				// activity is started with the data and this one finishes.
				if (data.getErrcode() == null) {
					intent = new Intent(activity, RedPackageDetailActivity.class);
					intent.putExtra("REDPACKAGEDETAIL", data);
					activity.startActivity(intent);
					activity.finish();
				} else {
					intent = new Intent(activity, OpenRedPackgeActivity.class);
					intent.putExtra("REDPACKAGEDETAIL", data);
					activity.startActivity(intent);
					activity.finish();
				}

			} else if ("failure".equals(data.getResult())) {

				// Codes 901 and 902 go to the detail screen with the data; 903, 904, or any other
				// code with a description, keep the user here.
				if (data.getErrcode() != null && data.getErrcode().intValue() == 901) {
					intent = new Intent(activity, RedPackageDetailActivity.class);
					intent.putExtra("REDPACKAGEDETAIL", data);
					activity.startActivity(intent);
					activity.finish();
				} else if (data.getErrcode() != null && data.getErrcode().intValue() == 903) {
					// The failure view is shown in place: the content view is removed, the packet
					// detail takes the returned description and code, and showResult(false)
					// redraws the screen.
					activity.mMainContentView.removeView(activity.mContentView);
					activity.packetDetail.setDesc(data.getDesc());
					activity.packetDetail.setErrcode(data.getErrcode());
					activity.showResult(false);
				} else if (data.getErrcode() != null && data.getErrcode().intValue() == 902) {
					intent = new Intent(activity, RedPackageDetailActivity.class);
					intent.putExtra("REDPACKAGEDETAIL", data);
					activity.startActivity(intent);
					activity.finish();
				} else if (data.getErrcode() != null && data.getErrcode().intValue() == 904) {
					activity.mMainContentView.removeView(activity.mContentView);
					activity.packetDetail.setDesc(data.getDesc());
					activity.packetDetail.setErrcode(data.getErrcode());
					activity.showResult(false);
				} else if (data.getDesc() != null) {
					activity.mMainContentView.removeView(activity.mContentView);
					activity.packetDetail.setDesc(data.getDesc());
					activity.packetDetail.setErrcode(data.getErrcode());
					activity.showResult(false);
				} else {
					// With no description a default failure message is filled in so the result
					// view still has text to show.
					data.setDesc("拆红包失败");
					activity.mMainContentView.removeView(activity.mContentView);
					activity.packetDetail.setDesc(data.getDesc());
					activity.packetDetail.setErrcode(data.getErrcode());
					activity.showResult(false);
				}

			} else {
				// A result that is neither "success" nor "failure" is treated as a plain failure
				// and closes the screen.
				Toast.makeText(activity, "拆红包失败", Toast.LENGTH_SHORT).show();
				activity.finish();
			}

		} else {
			Toast.makeText(activity, "拆红包失败", Toast.LENGTH_SHORT).show();
			// A null result resets the image to its closed state and shows the open button again,
			// allowing another attempt.
			activity.openImage.clearAnimation();
			activity.openImage.setImageResource(R.drawable.red_envelop_air_up);
			activity.openButton.setVisibility(View.VISIBLE);
		}
	}

}
