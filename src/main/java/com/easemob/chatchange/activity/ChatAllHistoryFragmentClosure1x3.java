/*
 * A dialog button handler that opens the recharge screen with order origin 54 from the activity of
 * the outer closure's fragment, then dismisses the dialog.
 */
package com.easemob.chatchange.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.ScoreRechargeActivity;

/***
 * 积分充值
 */
class ChatAllHistoryFragmentClosure1x3 implements DialogInterface.OnClickListener {

	final ChatAllHistoryFragmentClosure outer;

	ChatAllHistoryFragmentClosure1x3(ChatAllHistoryFragmentClosure chatallhistoryfragment) {
		super();
		outer = chatallhistoryfragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(outer.fragment.getActivity(),
				ScoreRechargeActivity.class);
		intent.putExtra("orderOrigin", 54);
		outer.fragment.getActivity().startActivity(intent);
		dialog.dismiss();
	}
}
