/*
 * On a tap of the share editor, lets the host activity prepare through prepareInput. It then
 * focuses the editor and asks the input method manager to show the soft keyboard.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;

final class ShareEditClickListener implements View.OnClickListener {
	final ShareFragment fragment;

	ShareEditClickListener(ShareFragment paramShareFragment) {
		this.fragment = paramShareFragment;
	}

	@Override
	public final void onClick(View paramView) {
		this.fragment.callback.prepareInput();
		this.fragment.contentEdit.requestFocus();
		this.fragment.inputManager.showSoftInput(this.fragment.contentEdit, 0);
	}
}
