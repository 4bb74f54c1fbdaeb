package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/** The pictures of a share: square cells, three to a row; a click reports the cell's index. */
public class ShareGridView extends ViewGroup {
	private static final int COLUMNS = 3;

	ShareGridItemListener itemListener;
	private int cellSize;
	private final int spacing;
	private final View.OnClickListener cellClickListener = new ShareGridClickListener(this);

	public ShareGridView(Context context) {
		this(context, null);
	}

	public ShareGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = CommonUtil.dpToPx(context, 4);
		cellSize = CommonUtil.dpToPx(context, 60);
	}

	public void setItemClickListener(ShareGridItemListener listener) {
		this.itemListener = listener;
	}

	// size of one cell, in dp
	public void setImageInfo(int sizeDp) {
		cellSize = CommonUtil.dpToPx(getContext(), sizeDp);
		requestLayout();
	}

	// makes exactly count cells and hands back their image views in order
	public List<ImageView> getImageViews(int count) {
		while (getChildCount() > count)
			removeViewAt(getChildCount() - 1);
		while (getChildCount() < count) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnClickListener(cellClickListener);
			addView(image);
		}
		List<ImageView> views = new ArrayList<ImageView>(count);
		for (int i = 0; i < count; i++) {
			ImageView image = (ImageView) getChildAt(i);
			image.setTag(R.id.item, Integer.valueOf(i));
			views.add(image);
		}
		requestLayout();
		return views;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++)
			getChildAt(i).measure(cellSpec, cellSpec);
		int columns = Math.min(count, COLUMNS);
		int rows = (count + COLUMNS - 1) / COLUMNS;
		int width = columns == 0 ? 0 : columns * cellSize + (columns - 1) * spacing;
		int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * spacing;
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			int left = getPaddingLeft() + (i % COLUMNS) * (cellSize + spacing);
			int top = getPaddingTop() + (i / COLUMNS) * (cellSize + spacing);
			getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
		}
	}
}
