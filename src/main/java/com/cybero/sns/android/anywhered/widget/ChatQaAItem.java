package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixvodex.hissian.result.QuestMsgData;

import java.util.List;

/** A question message's answers, one button each; a press hands the chosen answer to the listener. */
public class ChatQaAItem extends LinearLayout {
	AnswerClickListener answerListener;

	public ChatQaAItem(Context context) {
		this(context, null);
	}

	public ChatQaAItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnAnswer(AnswerClickListener listener) {
		answerListener = listener;
	}

	public void setAnserGroup(List<QuestMsgData> answers) {
		removeAllViews();
		if (answers == null)
			return;
		for (QuestMsgData answer : answers) {
			Button button = new Button(getContext());
			String text = answer.getAnswer();
			if (!TextUtils.isEmpty(answer.getContent()))
				text = text + " " + answer.getContent();
			button.setText(text);
			button.setTag(answer);
			button.setOnClickListener(new QaAnswerClickListener(this));
			addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
