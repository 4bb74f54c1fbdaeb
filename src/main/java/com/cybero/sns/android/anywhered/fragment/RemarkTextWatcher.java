/*
 * Counts the gift remark with CommonUtil.countChineseChars on each change. The count is stored in
 * the fragment, where GiftClickListener checks it against 20. The remaining allowance is shown in
 * levelView, in red once the count passes 20 and in black otherwise.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.text.Editable;
import android.text.TextWatcher;

import com.cybero.sns.android.anywhered.util.CommonUtil;

final class RemarkTextWatcher implements TextWatcher {
	final GiftGivingFragment fragment;

	RemarkTextWatcher(GiftGivingFragment paramGiftGivingFragment) {
		this.fragment = paramGiftGivingFragment;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		this.fragment.wordCount = CommonUtil.countChineseChars(paramCharSequence
				.toString());
		if ((this.fragment.messageInput.getText() != null)
				&& (this.fragment.wordCount > 20)) {
			this.fragment.levelView.setTextColor(this.fragment.getResources().getColor(R.color.red));
			this.fragment.levelView.setText("-"
					+ (this.fragment.wordCount - 20));
		} else {
			this.fragment.levelView.setTextColor(this.fragment.getResources().getColor(R.color.black));
		}
		// This last write decides the visible text: 23 counted characters shows -3, and 12 shows
		// 8.
		this.fragment.levelView.setText("" + (20 - this.fragment.wordCount));
	}
}
