/*
 * A dialog button handler that only dismisses the dialog; it keeps the outer closure passed to its
 * constructor.
 */
package com.easemob.chatchange.activity;

import android.content.DialogInterface;

/**消失
 */
class ChatAllHistoryFragmentClosure1x6 implements DialogInterface.OnClickListener {

	final ChatAllHistoryFragmentClosure outer;

	ChatAllHistoryFragmentClosure1x6(ChatAllHistoryFragmentClosure chatallhistoryfragment) {
		super();
		outer = chatallhistoryfragment;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
