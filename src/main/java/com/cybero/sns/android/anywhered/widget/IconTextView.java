package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.util.CommonUtil;

/** A clickable menu row: icon, label and a "›" mark; the last two arguments add top and bottom padding (dp). */
public class IconTextView extends LinearLayout {
	private final ImageView iconView;
	private final TextView textView;

	public IconTextView(Context context, int iconRes, String text, int paddingTopDp, int paddingBottomDp) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		setBackgroundColor(Color.WHITE);
		int pad = CommonUtil.dpToPx(context, 12f);
		setPadding(pad, pad + CommonUtil.dpToPx(context, paddingTopDp), pad, pad + CommonUtil.dpToPx(context, paddingBottomDp));

		iconView = new ImageView(context);
		iconView.setImageResource(iconRes);
		addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		textView = new TextView(context);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		textView.setTextColor(Color.BLACK);
		LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		textParams.leftMargin = pad;
		addView(textView, textParams);

		TextView arrow = new TextView(context);
		arrow.setText("\u203A");
		arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
		arrow.setTextColor(Color.GRAY);
		addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textView.setEnabled(enabled);
		iconView.setAlpha(enabled ? 1f : 0.5f);
	}
}
