/*
 * A dialog button handler that opens the phone and email binding screen in phone mode (ISPHONE 1)
 * from the activity of the outer closure's fragment, then dismisses the dialog.
 */
package com.easemob.chatchange.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;

/***
 * 绑定手机号码
 */
class ChatAllHistoryFragmentClosure1x1 implements DialogInterface.OnClickListener {
	final ChatAllHistoryFragmentClosure outer;

	ChatAllHistoryFragmentClosure1x1(ChatAllHistoryFragmentClosure chatallhistoryfragment) {
		super();
		outer = chatallhistoryfragment; 
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent ii = new Intent(outer.fragment.getActivity(),
				BindPhoneAndEmailActivity.class);
		ii.putExtra("ISPHONE", 1);
		// A negative request code means the binding screen returns no result to the activity.
		outer.fragment.getActivity().startActivityForResult(ii, -1);
		dialog.dismiss();
	}
}
