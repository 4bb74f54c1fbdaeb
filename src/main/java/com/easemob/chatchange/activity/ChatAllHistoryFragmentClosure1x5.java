/*
 * A dialog button handler that opens the membership screen from the activity of the outer
 * closure's fragment, passing the current user's id as orderFromUser and 4 as orderOrigin, then
 * dismisses the dialog.
 */
package com.easemob.chatchange.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.MemberShipActivity;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;

/***
 * 会员页面
 */
class ChatAllHistoryFragmentClosure1x5 implements DialogInterface.OnClickListener {

	final ChatAllHistoryFragmentClosure outer;

	ChatAllHistoryFragmentClosure1x5(ChatAllHistoryFragmentClosure chatallhistoryfragment) {
		super();
		outer = chatallhistoryfragment;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(outer.fragment.getActivity(),
				MemberShipActivity.class);
		intent.putExtra("orderFromUser",
				PreferenceCacheHelper.getUserId(outer.fragment.getActivity()));
		intent.putExtra("orderOrigin", 4);
		outer.fragment.getActivity().startActivity(intent);
		dialog.dismiss();
	}
}
