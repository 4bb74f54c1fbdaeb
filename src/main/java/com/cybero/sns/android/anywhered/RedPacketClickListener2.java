/*
 * Single click handler for the red packet screen's close, open and fail buttons, told apart by
 * identity with the activity's views. Open swaps in the opening animation, hides the open button
 * and launches an OpenRedPkgTask whose result goes to the activity's requestCallback. Close just
 * finishes the screen, and fail jumps to the packet's detail screen.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.cybero.sns.android.anywhered.tasks.OpenRedPkgTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class RedPacketClickListener2 implements View.OnClickListener {
	final OpenRedPackgeActivity activity;

	RedPacketClickListener2(final OpenRedPackgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == activity.closeButton) {
			activity.finish();
		} else if (v == activity.openButton) {

			try {
				// The frame animation resource replaces the image, and its AnimationDrawable is
				// fetched once and cached on the activity, where RedPacketOpenCallback stops it.
				activity.openImage.setImageResource(R.anim.redpacket_open_frame);
				if (activity.animationDrawable == null) {
					activity.animationDrawable = (AnimationDrawable) activity.openImage.getDrawable();
				}
				activity.animationDrawable.start();
				activity.openButton.setVisibility(View.GONE);
				RedPacketTaskHolder taskHolder = activity.receiver;
				String redPkgId = activity.packetDetail.getRedPkgId();
				TaskCallback callback = activity.requestCallback;
				// only start a new open request when no previous one is still running
				if (CommonUtil.cancelRunningTask(taskHolder.openTask)) {
					// The task is stored in the holder so the next click can tell whether it is
					// still running.
					taskHolder.openTask = new OpenRedPkgTask(redPkgId, callback);
					taskHolder.openTask.executeParallel(new Void[0]);
				}
			} catch (Exception e) {
				// Failures in this branch are swallowed, and only logged when debug is on.
				if (OpenRedPackgeActivity.debug) {
					Anywhered.writeDebugLog(e.toString());
					System.out.println(e.toString());
				}
			}

		} else if (v == activity.failButton) {
			// The detail screen is opened by packet id, and this screen closes.
			Intent intent = new Intent(activity, RedPackageDetailActivity.class);
			intent.putExtra("REDPACKAGEID", activity.packetDetail.getRedPkgId());
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
