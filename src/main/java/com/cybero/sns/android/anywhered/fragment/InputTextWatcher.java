/*
 * Enforces a 30-character limit on the hall chat input and keeps the fragment's counter label and
 * send controls in step with the text. The count comes from CommonUtil.countChineseChars and is
 * stored in the fragment's pageIndex field, which the label then shows as 30 minus the count.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

final class InputTextWatcher implements TextWatcher {
    final HallChatFragment fragment;

    InputTextWatcher(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        HallChatFragment host = this.fragment;
        // pageIndex holds the counted length here, and every later check in this method reads it.
        host.pageIndex = CommonUtil.countChineseChars(text.toString());
        // Over the limit, the label turns the connFail color and the text is cut at
        // CommonUtil.getTruncateIndex, with the cursor moved to the end of the kept part. Because
        // setText notifies text watchers, this method runs again on the shortened text.
        if (HallChatFragment.inputEdit.getText() != null && this.fragment.pageIndex > 30) {
            this.fragment.topFeeText.setTextColor(this.fragment.getResources().getColor(R.color.connFail));
            TextView overLimitView = this.fragment.topFeeText;
            StringBuilder overLimitText = new StringBuilder("-");
            // For example, a count of 33 gives the label "-3".
            int maxLength = 30;
            overLimitText.append(this.fragment.pageIndex - maxLength);
            overLimitView.setText(overLimitText.toString());
            HallChatFragment.inputEdit.setText(text.toString().substring(0, CommonUtil.getTruncateIndex(text.toString())));
            HallChatFragment.inputEdit.setSelection(text.toString().substring(0, CommonUtil.getTruncateIndex(text.toString())).length());
            Toast.makeText(this.fragment.getActivity(), "最多输入30个字,请重新输入", Toast.LENGTH_SHORT).show();
        } else if (this.fragment.pageIndex == 30) {
            HallChatFragment.inputEdit.setText(text.toString().substring(0, CommonUtil.getTruncateIndex(text.toString())));
            HallChatFragment.inputEdit.setSelection(text.toString().substring(0, CommonUtil.getTruncateIndex(text.toString())).length());
            Toast.makeText(this.fragment.getActivity(), "最多输入30个字,请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.topFeeText.setTextColor(this.fragment.getResources().getColor(R.color.grey));
        }

        // This runs after every branch, so the label always ends as 30 minus the count: 33 gives
        // "-3" again, and 12 gives "18".
        TextView remainingView = this.fragment.topFeeText;
        StringBuilder remainingText = new StringBuilder("");
        remainingText.append(30 - this.fragment.pageIndex);
        remainingView.setText(remainingText.toString());
        // Non-empty text swaps the keyboard icon for the send button and enables the menu button;
        // empty text reverses both.
        if (!TextUtils.isEmpty(text)) {
            this.fragment.keyboardIcon.setVisibility(View.GONE);
            this.fragment.sendButton.setVisibility(View.VISIBLE);
            this.fragment.menuButton.setEnabled(true);
        } else {
            this.fragment.keyboardIcon.setVisibility(View.VISIBLE);
            this.fragment.sendButton.setVisibility(View.GONE);
            this.fragment.menuButton.setEnabled(false);
        }

    }
}
