/*
 * Starts network requests for the chat hall fragment and sends their results to the fragment's
 * loadCallback, keeping one task of each kind in its own field. Before a new task starts,
 * CommonUtil.cancelRunningTask is called on the previous one. A message load starts only when that
 * call returns true, and a send is refused with a toast when it returns false.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.tasks.AnswerTask;
import com.cybero.sns.android.anywhered.tasks.JoinChatRoomTask;
import com.cybero.sns.android.anywhered.tasks.ObtainRedPkgTask;
import com.cybero.sns.android.anywhered.tasks.SendHallMessageTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.params.HallChatParam;

final class ChatSquareRequests {

	Activity activity;
	private JoinChatRoomTask loadTask;
	SendHallMessageTask hallChatTask;
	ObtainRedPkgTask chatTask;
	AnswerTask userInfoTask;
	final HallChatFragment fragment;

	public final void getVisibleMessages() {
		if (CommonUtil.cancelRunningTask(loadTask)) {
			loadTask = new JoinChatRoomTask(fragment.getActivity(),
					fragment.loadCallback);
			loadTask.executeParallel();
		}
	}

	/**
	 * Wraps the text and top flag in a HallChatParam; while the previous send cannot be cancelled,
	 * a "please wait" toast is shown and nothing is queued.
	 */
	public final void sendHallChat(String contxt, Integer topFlag) {
		if (!CommonUtil.cancelRunningTask(hallChatTask)) {
			if(HallChatFragment.DEBUG){
				Log.d("ChatSquareFragment", "can not cancle mRequestToBeTask");
			}
			Toast.makeText(activity, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		HallChatParam param = new HallChatParam();
		param.setContext(contxt);
		param.setTopFlag(topFlag);
		hallChatTask = new SendHallMessageTask(fragment.loadCallback, param);
		hallChatTask.executeParallel();

	}

	ChatSquareRequests(HallChatFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The byte argument is ignored; this only delegates to the one-argument constructor.
	 */
	ChatSquareRequests(HallChatFragment fragment, byte b) {
		this(fragment);
	}

}
