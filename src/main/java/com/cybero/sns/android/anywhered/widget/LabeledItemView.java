package com.cybero.sns.android.anywhered.widget;

import com.cybero.sns.android.anywhered.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.util.CommonUtil;

/**
 * A horizontal item row with an optional icon, a title, a content area and an optional arrow.
 */
@SuppressLint("ViewConstructor")
public final class LabeledItemView extends LinearLayout {

	/**
	 * The static sizes and styles are shared by every instance. init overwrites the paddings and
	 * margins on each construction.
	 */
	protected Context context;
	public static int paddingLeft, paddingRight;
	public static int paddingTop, paddingBottom, contentLeftMargin, contentRightMargin, textRightMargin, textLeftMargin;
	public static int iconMargin;

	/* the label's title */
	protected TextView titleView;
	/* the label's content view */
	protected LinearLayout contentView;
	/**
	 * the label's progressbar; hidden when content text is added
	 */
	protected ProgressBar progressBar;
	/**
	 * the arrow at the end of the label and the icon at its start
	 */
	protected ImageView arrowView, iconView;
	/* title style */
	public static Typeface textTypeface = Typeface.DEFAULT;
	public static int defaultTextSize = 16;
	public static int textColorRes = R.drawable.labeled_item_text_color;
	// --------------------------
	/* content text style */
	public static int contentColorRes = R.drawable.labeled_item_content_color;
	public static int hintColor = Color.GRAY;
	public static Typeface styledTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
	public static int contentTextSize = 14;
	// --------------------------
	public static int defaultPadding = 10;

	// --------------------------
	public static int darkTextColor = Color.DKGRAY;
	public static Typeface subTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
	public static int secondaryTextSize = 13;
	// --------------------------
	public static int dividerColor = Color.LTGRAY;
	/* Remaining width for the content */
	protected int width;
	public static int backgroundRes = R.drawable.labeled_item_bg;

	/**
	 * Creates a label with a big icon and an arrow.
	 * 
	 * @param context
	 * @param iconRes
	 *            the icon resource
	 * @param detailString
	 *            the labels name
	 */
	public LabeledItemView(Context context, int iconRes, String detailString) {
		// Always builds the big-image layout with an arrow and the last-row background.
		super(context);
		init(context, iconRes, detailString, true, R.drawable.labeled_item_bg_last, true);
	}

	/**
	 * Creates a label without icon and arrow.
	 * 
	 * @param context
	 * @param detailString
	 *            the labels name
	 * @param backgroundResId
	 *            the background resource
	 */
	public LabeledItemView(Context context, String detailString, int backgroundResId) {
		super(context);
		// An iconRes of -1 means no icon is added.
		init(context, -1, detailString, false, backgroundResId, false);
	}

	/**
	 * Builds the label's child views.
	 * 
	 * @param context
	 * @param iconRes
	 * @param detailString
	 * @param showArrow
	 * @param backgroundResId
	 * @param isBigImage
	 */
	private void init(Context context, int iconRes, String detailString, boolean showArrow, int backgroundResId, boolean isBigImage) {
		// width estimates the space left for content: screen width minus paddings, margins, icon,
		// title text and arrow. At density 1.5 with a 480 px screen: 480 - 30 - 30 = 420 before
		// the icon.
		this.context = context;
		paddingLeft = paddingRight = CommonUtil.dpToPx(context, 10);
		paddingTop = paddingBottom = CommonUtil.dpToPx(context, 0);

		contentLeftMargin = CommonUtil.dpToPx(context, 10);
		contentRightMargin = CommonUtil.dpToPx(context, 10);

		textRightMargin = CommonUtil.dpToPx(context, 5);
		textLeftMargin = CommonUtil.dpToPx(context, 5);
		iconMargin = CommonUtil.dpToPx(context, 3);
		// 480 is used when the context is not an Activity and the real screen size is unavailable.
		int screenWidth = 480;
		if (context instanceof Activity) {
			int[] screenSize = CommonUtil.getScreenSize((Activity) context);
			screenWidth = screenSize[0];
		}
		setOrientation(HORIZONTAL);
		setBackgroundResource(backgroundResId);
		setGravity(Gravity.CENTER_VERTICAL);
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		width = screenWidth - (paddingLeft + paddingRight) - (contentLeftMargin + contentRightMargin);
		if (iconRes != -1) {
			if (!isBigImage) {
				iconView = new ImageView(context);
				iconView.setImageResource(iconRes);
				iconView.setScaleType(ScaleType.FIT_XY);
				// The small icon is defaultTextSize * 3 / 2 = 24 dp square, and the same amount is
				// subtracted from width.
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(CommonUtil
						.dpToPx(context, defaultTextSize * 3 / 2), CommonUtil.dpToPx(context, defaultTextSize * 3 / 2));
				addView(iconView, iconParams);
				width -= CommonUtil.dpToPx(context, defaultTextSize * 3 / 2);
			} else {// big image with a fixed size
				iconView = new ImageView(context);
				iconView.setImageResource(iconRes);
				iconView.setScaleType(ScaleType.FIT_XY);
				// The big icon is a fixed 70 by 70 pixels with a 20 pixel left margin, not scaled
				// by density.
				LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(70, 70);
				iconParams.leftMargin = 20;
				addView(iconView, iconParams);
				width -= 70;
			}
		}

		if (!isBigImage) {
			titleView = new TextView(context);
			titleView.setText(detailString);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.rightMargin = textRightMargin;
			textParams.leftMargin = textLeftMargin;
			titleView.setMinimumWidth(CommonUtil.dpToPx(context, 40));
			titleView.setTypeface(textTypeface);
			titleView.setTextColor(getResources().getColorStateList(textColorRes));
			titleView.setTextSize(defaultTextSize);
			addView(titleView, textParams);
			TextPaint tp = titleView.getPaint();
			// This is measured after the text and size are set, so it reflects the rendered title
			// width.
			width -= (int) tp.measureText(titleView.getText().toString()) + textRightMargin + textLeftMargin;

			contentView = new LinearLayout(context);
			contentView.setFocusable(false);
			contentView.setGravity(Gravity.RIGHT | Gravity.CENTER);
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			// Weight 1 lets the content take whatever horizontal space the title and arrow leave.
			contentParams.weight = 1;
			contentView.setOrientation(HORIZONTAL);
			addView(contentView, contentParams);
		} else {// big image: a vertical LinearLayout holds the title and the content row
			// In big-image mode, a vertical column stacks the title above the content row.
			LinearLayout linearLayout_grande = new LinearLayout(context);
			linearLayout_grande.setOrientation(VERTICAL);
			linearLayout_grande.setGravity(Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams ll_gradeParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			ll_gradeParams.weight = 1;
			ll_gradeParams.rightMargin = contentRightMargin;
			ll_gradeParams.leftMargin = contentLeftMargin;
			addView(linearLayout_grande, ll_gradeParams);
			titleView = new TextView(context);
			titleView.setText(detailString);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textParams.topMargin = CommonUtil.dpToPx(context, 5);
			titleView.setMinimumWidth(CommonUtil.dpToPx(context, 40));
			titleView.setTypeface(textTypeface);
			titleView.setTextColor(getResources().getColorStateList(textColorRes));
			titleView.setTextSize(defaultTextSize);
			linearLayout_grande.addView(titleView, textParams);
			width -= contentRightMargin + contentLeftMargin;
			contentView = new LinearLayout(context);
			contentView.setFocusable(false);

			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			contentParams.topMargin = CommonUtil.dpToPx(context, 5);
			contentParams.bottomMargin = CommonUtil.dpToPx(context, 5);
			contentView.setOrientation(HORIZONTAL);
			linearLayout_grande.addView(contentView, contentParams);
		}
		
		// The row is clickable only when it shows an arrow.
		if (showArrow) {
			arrowView = new ImageView(context);
			arrowView.setScaleType(ScaleType.CENTER);
			arrowView.setImageResource(R.drawable.labeled_item_arrow);
			LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrowParams.leftMargin = iconMargin;
			addView(arrowView, arrowParams);
			width -= CommonUtil.dpToPx(this.context, iconMargin) + 24;
			setFocusable(true);
			setClickable(true);
		} else {
			setClickable(false);
		}
	}

	/**
	 * Adds a text to the label's content view and hides the progressbar.
	 * 
	 * @param text
	 *            the contentView's String
	 * @return the new TextView
	 */
	public final TextView addContentText(String text) {
		// Each call appends another TextView; earlier content text stays. The progress bar is
		// hidden only if one exists.
		if (progressBar != null)
			progressBar.setVisibility(View.GONE);

		TextView text_content = new TextView(context);
		text_content.setTextColor(getResources().getColorStateList(contentColorRes));
		text_content.setTextSize(contentTextSize);
		text_content.setText(text);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, CommonUtil.dpToPx(this.context, 3), 0);
		contentView.addView(text_content, params);

		return text_content;
	}

	/**
	 * @return the content view to which further views can be added
	 */
	public final LinearLayout getContentView() {
		return contentView;
	}

	/**
	 * Intercepts all touch events so that child views never receive them.
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true routes every touch to this row itself, so clicks land on the row rather
		// than on its children.
		return true;
	}

	public final void setBackGroundColor(int color) {

		setBackgroundColor(color);
	}

	public final void setBackGroundRes(int pic) {
		// Padding is reapplied because a background drawable with its own padding can replace the
		// view's padding.
		setBackgroundResource(pic);
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	public final void setDataNameColor(int color) {

		titleView.setTextColor(color);
	}

	public final void setDataNameSize(float size) {

		titleView.setTextSize(size);
	}

}
