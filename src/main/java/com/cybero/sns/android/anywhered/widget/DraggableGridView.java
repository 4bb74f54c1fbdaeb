package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;

/**
 * A grid of square photos; with dragging on, a long press lifts a photo and dropping it on
 * another cell moves it there (reported to the rearrange listener). A cell made from a drawable id
 * is tagged true (the "add photo" cell) and stays in place.
 */
public class DraggableGridView extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {
	int dragIndex = -1;
	int touchX;
	int touchY;
	int padding;
	int scroll = 0;
	float velocity = 0f;
	boolean touching = false;
	// ticks (AutoScrollRunnable) only while a finger is down, a photo is lifted or a fling runs on
	final Handler handler = new Handler();
	private final Runnable autoScroll = new AutoScrollRunnable(this);
	private int colCount = 4;
	private boolean draggable = true;
	private int lastTouchY;
	private AdapterView.OnItemClickListener itemClickListener;
	private OnPositionChangeListener rearrangeListener;

	public DraggableGridView(Context context) {
		this(context, null);
	}

	public DraggableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		padding = CommonUtil.dpToPx(context, 3);
		setChildrenDrawingOrderEnabled(true);
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnRearrangeListener(OnPositionChangeListener listener) {
		rearrangeListener = listener;
	}

	public int getColCount() {
		return colCount;
	}

	public void setColCount(int colCount) {
		this.colCount = Math.max(1, colCount);
		requestLayout();
	}

	// adds one cell per source: a url or path String (all digits: a drawable id), a File or a drawable id
	public void setImages(Object[] sources, int placeholder, int error) {
		for (Object source : sources) {
			if (source instanceof String && TextUtils.isDigitsOnly((String) source) && ((String) source).length() > 0)
				source = Integer.valueOf((String) source);
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setTag(Boolean.valueOf(source instanceof Integer));
			image.setOnClickListener(this);
			image.setOnLongClickListener(this);
			addView(image);
			ImageLoader2.display(getContext(), source, image, placeholder, error, null);
		}
	}

	// side of one photo in pixels (the grid's width, or the screen's before layout, shared by the columns)
	public int getTrueImageSize() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / colCount - 2 * padding);
	}

	public int getTrueImagePadding() {
		return padding;
	}

	// share of a column's width that the photo takes (the rest is its padding)
	public float getChildRatio() {
		int size = getTrueImageSize();
		return size == 0 ? 1f : (float) size / (size + 2 * padding);
	}

	int getMaxScroll() {
		int rows = (getChildCount() + colCount - 1) / colCount;
		return Math.max(0, rows * (getTrueImageSize() + 2 * padding) - getHeight());
	}

	void clampScroll() {
		int max = getMaxScroll();
		if (scroll > max) {
			scroll = max;
			velocity = 0f;
		} else if (scroll < 0) {
			scroll = 0;
			velocity = 0f;
		}
	}

	public void release() {
		handler.removeCallbacks(autoScroll);
		itemClickListener = null;
		rearrangeListener = null;
		removeAllViews();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(autoScroll);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int size = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / colCount - 2 * padding);
		int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(spec, spec);
		int rows = (getChildCount() + colCount - 1) / colCount;
		setMeasuredDimension(width, resolveSize(rows * (size + 2 * padding) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int size = getTrueImageSize();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left, top;
			if (i == dragIndex) {
				left = touchX - size / 2;
				top = touchY - size / 2;
			} else {
				left = getPaddingLeft() + (i % colCount) * (size + 2 * padding) + padding;
				top = getPaddingTop() + (i / colCount) * (size + 2 * padding) + padding - scroll;
			}
			child.layout(left, top, left + size, top + size);
		}
	}

	// the lifted photo is drawn last, above the others
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (dragIndex == -1 || dragIndex >= childCount)
			return i;
		if (i == childCount - 1)
			return dragIndex;
		return i >= dragIndex ? i + 1 : i;
	}

	@Override
	public void onClick(View view) {
		if (itemClickListener != null && dragIndex == -1) {
			int index = indexOfChild(view);
			itemClickListener.onItemClick(null, view, index, index);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (!draggable || Boolean.TRUE.equals(view.getTag()))
			return false;
		dragIndex = indexOfChild(view);
		requestLayout();
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		trackTouch(event);
		return dragIndex != -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		trackTouch(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (dragIndex == -1) {
				scroll -= touchY - lastTouchY;
				clampScroll();
			}
			onLayout(true, getLeft(), getTop(), getRight(), getBottom());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragIndex != -1)
				drop();
			else
				velocity = lastTouchY - touchY;
			break;
		}
		lastTouchY = touchY;
		return true;
	}

	private void trackTouch(MotionEvent event) {
		touchX = (int) event.getX();
		touchY = (int) event.getY();
		int action = event.getActionMasked();
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		if (action == MotionEvent.ACTION_DOWN) {
			lastTouchY = touchY;
			handler.removeCallbacks(autoScroll);
			handler.post(autoScroll);
		}
	}

	private void drop() {
		int from = dragIndex;
		dragIndex = -1;
		int cell = getTrueImageSize() + 2 * padding;
		int col = Math.max(0, Math.min(colCount - 1, (touchX - getPaddingLeft()) / Math.max(1, cell)));
		int row = Math.max(0, (touchY + scroll - getPaddingTop()) / Math.max(1, cell));
		int last = getChildCount() - 1;
		while (last > 0 && Boolean.TRUE.equals(getChildAt(last).getTag()))
			last--;
		int to = Math.min(row * colCount + col, last);
		if (to != from && to >= 0) {
			View child = getChildAt(from);
			removeViewAt(from);
			addView(child, to);
			if (rearrangeListener != null)
				rearrangeListener.onPositionChanged(from, to);
		}
		requestLayout();
	}
}
