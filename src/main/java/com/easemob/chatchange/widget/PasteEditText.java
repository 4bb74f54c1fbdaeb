package com.easemob.chatchange.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** 聊天输入框：粘贴时只粘贴文字，不带复制来的表情图片和格式 */
public class PasteEditText extends EditText {

	public PasteEditText(Context context) {
		super(context);
	}

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = clipboard.getPrimaryClip();
			if (clip == null || clip.getItemCount() == 0) {
				return true;
			}
			CharSequence text = clip.getItemAt(0).coerceToText(getContext());
			int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
			int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
			getEditableText().replace(start, end, text.toString());
			return true;
		}
		return super.onTextContextMenuItem(id);
	}
}
