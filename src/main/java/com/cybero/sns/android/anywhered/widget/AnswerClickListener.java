/*
 * Callback interface that hands a selected QuestMsgData answer to whoever handles the tap.
 */
package com.cybero.sns.android.anywhered.widget;

import com.ixvodex.hissian.result.QuestMsgData;

public interface AnswerClickListener {
    void onAnswerClick(QuestMsgData answer);
}
