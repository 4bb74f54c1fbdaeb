/*
 * Menu screen for female call-chat users, titled "聊电话赚钱". It adds two IconTextView rows, "兑换现金"
 * and "通话记录", to the main_container of the call_and_chat_more layout. Both rows share one
 * FemamMoreClickListener.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.IconTextView;

public class CallAndChatFemamMoreActivity extends BaseFragmentActivity {

	IconTextView exchangeItem;
	IconTextView recordItem;

	/**
	 * A single listener instance serves both rows, so the ids 601 and 602 are what set the two
	 * rows apart.
	 */
	View.OnClickListener clickListener = new FemamMoreClickListener(this);

	private LinearLayout buttonContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("聊电话赚钱");

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// All margins here are zero dp, so the rows span the container's full width with no gaps.
		layoutParams.setMargins(CommonUtil.dpToPx(this, 0),
				0, CommonUtil.dpToPx(this, 0),
				0);
		
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
		layoutParams2.setMargins(CommonUtil.dpToPx(this, 0),
				CommonUtil.dpToPx(this, 20), CommonUtil.dpToPx(this, 0),
				0);

		// main_container comes from call_and_chat_more, which inflateLayout adds as the content.
		buttonContainer = (LinearLayout) findViewById(R.id.main_container);

		exchangeItem = new IconTextView(this, R.drawable.tag_red, "兑换现金", 0, 0);
		buttonContainer.addView(exchangeItem, layoutParams);
		exchangeItem.setId(601);
		recordItem = new IconTextView(this, R.drawable.tag_dot_blue, "通话记录",
				0, 0);
		buttonContainer.addView(recordItem, layoutParams);
		recordItem.setId(602);

		recordItem.setOnClickListener(clickListener);
		exchangeItem.setOnClickListener(clickListener);
	}

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.call_and_chat_more);
	}
}
