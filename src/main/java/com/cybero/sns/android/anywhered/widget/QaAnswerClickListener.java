/*
 * Forwards a tapped answer view to its item's answer listener.
 */
package com.cybero.sns.android.anywhered.widget;

import android.view.View;

import com.ixvodex.hissian.result.QuestMsgData;

final class QaAnswerClickListener implements View.OnClickListener {

    final ChatQaAItem item;

    QaAnswerClickListener(ChatQaAItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The view's tag must hold the QuestMsgData answer, or the cast fails.
        item.answerListener.onAnswerClick((QuestMsgData)view.getTag());
    }
}
