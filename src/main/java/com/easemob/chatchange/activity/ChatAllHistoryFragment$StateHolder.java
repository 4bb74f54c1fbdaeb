package com.easemob.chatchange.activity;

import com.cybero.sns.android.anywhered.tasks.ChargeGuideTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;

class ChatAllHistoryFragment$StateHolder {
	private ChargeGuideTask guideTask;
	final ChatAllHistoryFragment fragment;
	
	ChatAllHistoryFragment$StateHolder(ChatAllHistoryFragment fragment) {
		this.fragment = fragment;
	}

	public void startGetVirtualGiftsTask() {
		if (CommonUtil.isTaskDone(guideTask)) {
			fragment.getActivity();
			guideTask = new ChargeGuideTask(fragment.dataResult);
			guideTask.executeParallel(new Void[0]);
		}
	}
}
