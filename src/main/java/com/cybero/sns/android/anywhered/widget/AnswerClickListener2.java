/*
 * Forwards an answer click from the message list to the owning adapter's callback, passing the
 * selected QuestMsgData on unchanged.
 */
package com.cybero.sns.android.anywhered.widget;

import com.ixvodex.hissian.result.QuestMsgData;

final class AnswerClickListener2 implements AnswerClickListener {

	final MessageListAdapter owner;

	AnswerClickListener2(MessageListAdapter owner){
		this.owner=owner;
	}

	@Override
	public void onAnswerClick(QuestMsgData questMsgData) {
		this.owner.callback.onQuestSelected(questMsgData);
	}
}
