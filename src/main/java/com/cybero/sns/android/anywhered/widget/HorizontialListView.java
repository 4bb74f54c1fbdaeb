package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/** A list laid out left to right, scrolled and flung sideways; only the visible item views exist. */
public class HorizontialListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	int leftViewIndex = -1;
	private int rightViewIndex = 0;
	int nextX;
	private int currentX;
	private int maxX = Integer.MAX_VALUE;
	private int displayOffset = 0;
	private boolean dataChanged = false;
	OnItemClickListener onItemClickListener;
	OnItemSelectedListener onItemSelectedListener;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Queue<View> recycled = new LinkedList<View>();
	private final DataSetObserver dataObserver = new ListDataObserver(this);

	public HorizontialListView(Context context) {
		this(context, null);
	}

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new ListGestureListener(this));
	}

	static void markDataChanged(HorizontialListView list) {
		list.dataChanged = true;
	}

	private synchronized void init() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
	}

	synchronized void reset() {
		init();
		removeAllViewsInLayout();
		recycled.clear();
		requestLayout();
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(dataObserver);
		adapter = newAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	// scrolls so that the item at position comes first, measured by the width of a shown item
	@Override
	public void setSelection(int position) {
		if (getChildCount() == 0)
			return;
		synchronized (this) {
			scroller.forceFinished(true);
			nextX = position * getChildAt(0).getMeasuredWidth();
		}
		requestLayout();
	}

	private void addAndMeasureChild(View child, int index) {
		LayoutParams params = child.getLayoutParams();
		if (params == null)
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addViewInLayout(child, index, params, true);
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;
		if (dataChanged) {
			int oldX = currentX;
			init();
			removeAllViewsInLayout();
			nextX = oldX;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset())
			nextX = scroller.getCurrX();
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}
		int dx = currentX - nextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;
		if (!scroller.isFinished())
			post(new ListLayoutRunnable(this));
	}

	private void fillList(int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null)
			edge = child.getRight();
		fillListRight(edge, dx);
		edge = 0;
		child = getChildAt(0);
		if (child != null)
			edge = child.getLeft();
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, int dx) {
		while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			View child = adapter.getView(rightViewIndex, recycled.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (rightViewIndex == adapter.getCount() - 1)
				maxX = Math.max(0, currentX + rightEdge - getWidth());
			rightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, int dx) {
		while (leftEdge + dx > 0 && leftViewIndex >= 0) {
			View child = adapter.getView(leftViewIndex, recycled.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			leftViewIndex--;
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			recycled.offer(child);
			removeViewInLayout(child);
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycled.offer(child);
			removeViewInLayout(child);
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() == 0)
			return;
		displayOffset += dx;
		int left = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev) || handled;
	}

	boolean onDown() {
		scroller.forceFinished(true);
		return true;
	}

	boolean onFling(float velocityX) {
		synchronized (this) {
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}
