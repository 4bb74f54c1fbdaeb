/*
 * Handles taps on the comment screen's photo button, text box and emoji button, which it tells
 * apart by view id, and it reads and changes the owning CommentFragment's fields directly. The
 * photo button opens a pop-up menu. The text box drops any reply target and returns to the
 * keyboard. The emoji button toggles between the emoji panel and the keyboard, keeping emojiShown,
 * the button icon and the panel state passed to inputModeListener in step.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.cybero.sns.android.anywhered.R;
import android.view.View;

import com.cybero.sns.android.anywhere.model.CountInfo;

import java.util.ArrayList;
import java.util.List;

final class ActionClickListener2 implements View.OnClickListener {

	final CommentFragment fragment;

	@Override
	public final void onClick(View view) {
		if (view.getId() == fragment.photoButton.getId()) {
			// Each menu item carries a code in its count field; CommentFragment.onMenuItemSelect
			// has matching cases for 14 (camera), 13 (gallery) and 15 (remove image).
			List<CountInfo> list = new ArrayList<CountInfo>();
			CountInfo item1 = new CountInfo();
			item1.setCount(14);
			item1.setLabel("拍照");
			list.add(item1);

			CountInfo item2 = new CountInfo();
			item2.setCount(13);
			item2.setLabel("选择现有的");
			list.add(item2);

			// Removing is offered only while an image is waiting to be sent with the next comment.
			if (fragment.pendingImagePath != null) {
				CountInfo item3 = new CountInfo();
				item3.setCount(15);
				item3.setLabel("删除");
				list.add(item3);
			}

			fragment.setFragmentPopMenuItems(list);
			fragment.showFragmentPop();
		} else if (view.getId() == fragment.commentInput.getId()) {
			// Tapping the box starts a plain comment, so a reply target chosen earlier is dropped
			// and the hint goes back to the default.
			fragment.replyTo.setId(null);
			fragment.replyTo.setName(null);
			fragment.commentInput.setHint("添加评论");
			// 点击编辑框取消表情,默认键盘
			fragment.emojiShown = false;
			fragment.inputModeListener.setPanelState(0);

			fragment.commentInput.requestFocus();
			fragment.inputMethodManager.showSoftInput(fragment.commentInput, fragment.commentInput.getSelectionStart());

		} else if (view.getId() == fragment.emojiButton.getId()) {

			if (fragment.emojiShown) {
				fragment.emojiShown = false;
				fragment.emojiButton.setImageResource(R.drawable.comment_emoji_icon);

				fragment.inputModeListener.setPanelState(0);

				fragment.commentInput.requestFocus();
				fragment.inputMethodManager.showSoftInput(fragment.commentInput, fragment.commentInput.getSelectionStart());

			} else {
				// Focus stays on the text box so that insertFace puts picked emoji at its cursor;
				// the keyboard is hidden and panel state 1 shows the emoji panel.
				fragment.commentInput.requestFocus();
				fragment.emojiShown = true;
				fragment.emojiButton.setImageResource(R.drawable.comment_keyboard_icon);

				fragment.inputMethodManager.hideSoftInputFromWindow(
						fragment.commentInput.getWindowToken(), 0);

				fragment.inputModeListener.setPanelState(1);
			}
		}
	}

	ActionClickListener2(CommentFragment fragment) {
		this.fragment = fragment;
	}

}
