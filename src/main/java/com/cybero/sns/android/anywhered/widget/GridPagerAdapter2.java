/*
 * A list adapter that lays its data out as rows of columnCount equal-width cells, so a ListView
 * can show a grid. getCount reports rows, while getDataCount reports items. Subclasses fill each
 * cell through getCellView. Every cell is tagged with its item index, which the shared click and
 * long-click listeners use to call the item listeners with that index.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cybero.sns.android.anywhered.Logger2;

public abstract class GridPagerAdapter2<T> extends BaseListAdapter<T> implements GridAdapterConfig {

	public abstract View getCellView(int position, View cellView);

	/**
	 * This defaults to one column. Set it before the first getView, because reused rows assume the
	 * column count they were built with.
	 */
	private int columnCount = 1;
	/**
	 * One params object is shared by every cell. Zero width with weight 1 splits a row evenly
	 * between the cells.
	 */
	private LinearLayout.LayoutParams cellParams;
	private Context context;

	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;
	private View.OnClickListener cellClickListener = new PageItemClickListener(this);
	private View.OnLongClickListener cellLongClickListener = new PageItemLongClickListener(this);

	public GridPagerAdapter2(Context context) {
		super(context);
		this.context = context;
		cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		cellParams.weight = 1f;
		cellParams.gravity = Gravity.CENTER;
	}

	public final void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public final void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	/**
	 * The raw item count, as opposed to the row count that getCount returns.
	 */
	public final int getDataCount() {
		return super.getCount();
	}

	// 获取行数：数据数量按列数分组
	public final int getCount() {
		int superCount = super.getCount();
		if (superCount == 0)
			return 0;
		// This rounds up: 7 items in 3 columns give 3 rows, and 6 items give 2.
		return superCount % columnCount != 0 ? superCount / columnCount + 1 : superCount / columnCount;
	}

	// 在这里填充每一行格子的布局...
	public final View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout linearLayout;
		if (convertView == null) {
			linearLayout = new LinearLayout(context);
			linearLayout.setPadding(2, 0, 0, 2);
			linearLayout.setFocusable(true);
			// The item index is column plus columnCount times row. For example, row 2, column 1
			// with 3 columns is item 7.
			for (int i = 0; i < columnCount; i++) {
				int index = i + columnCount * position;
				LinearLayout llItem = new LinearLayout(context);
				llItem.setDescendantFocusability(LinearLayout.FOCUS_BLOCK_DESCENDANTS);
				llItem.setFocusable(true);
				llItem.setGravity(Gravity.CENTER);
				llItem.setClickable(true);
				// The tag is the item index that the page click listeners read back. Cells past
				// the data keep their tag, and those listeners ignore it.
				llItem.setTag(index);
				llItem.setOnClickListener(cellClickListener);
				llItem.setOnLongClickListener(cellLongClickListener);

				// Cells in the last row beyond the data stay as empty placeholders, so they still
				// take up their share of the width.
				if (index < super.getCount()) {
					// 要显示的界面在这里决定
					View view = getCellView(index, null);
					if (view != null) {
						llItem.addView(view);
					} else {
						Logger2.logError(this, "getView(int position, View view)返回的是null，要检查一下" + "   position = " + index);
					}
				}
				linearLayout.addView(llItem, cellParams);
			}
		} else {
			// 复用已有的行，重新绑定每个格子的数据
			linearLayout = (LinearLayout) convertView;
			for (int i = 0; i < columnCount; i++) {
				int index = i + columnCount * position;
				LinearLayout llItem = (LinearLayout) linearLayout.getChildAt(i);
				llItem.setTag(index);
				View view = llItem.getChildAt(0);

				if (index < super.getCount()) {
					// This re-shows a cell that was hidden when the row last served a shorter
					// final row.
					if (llItem.getVisibility() != View.VISIBLE) {
						llItem.setVisibility(View.VISIBLE);
					}
					if (view == null) {
						view = getCellView(index, null);
						if (view != null) {
							llItem.addView(view);
						} else {
							Logger2.logError(this, "getView(int position, View view)返回的是null，要检查一下" + "   position = " + index);
						}
					} else {
						// When an existing view is passed, getCellView is expected to rebind it in
						// place, and its return value is ignored.
						getCellView(index, view);
					}
				} else {
					if (view != null) {
						// INVISIBLE keeps the cell's space, so the other cells do not stretch. A
						// cell with no child is already blank and is left as it is.
						llItem.setVisibility(View.INVISIBLE);
					}

				}
			}
		}
		return linearLayout;
	}
}
