package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;

import java.util.List;

/**
 * The `StringListAdapter2` class implements a `BaseAdapter`. Each item is a
 * string shown in a single text row.
 */
public final class StringListAdapter2 extends BaseAdapter {
	/**
	 * The list is held as passed, so later changes to it show after notifyDataSetChanged.
	 */
	private Context context;
	private List<String> items;

	/**
	 * Construct this object.
	 * 
	 * @param ctx
	 *            The Context object.
	 * @param list
	 *            The data set for the adapter.
	 */
	public StringListAdapter2(Context ctx, List<String> list) {
		this.context = ctx;
		this.items = list;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// Ids are the positions, so they do not stay with an item when the list changes.
		return index;
	}

	@Override
	public final View getView(int index, View reused, ViewGroup parent) {
		// A new row is inflated on every call; the reused view is not used.
		View convert = LayoutInflater.from(context).inflate(
				R.layout.list_caption_2, null);

		if (convert != null) {
			TextView caption = (TextView) convert.findViewById(R.id.caption);

			// Each item is shown through toString.
			caption.setText(items.get(index).toString());
		}

		return convert;
	}
}
