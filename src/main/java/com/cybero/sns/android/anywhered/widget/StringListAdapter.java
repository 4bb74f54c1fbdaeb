/*
 * A BaseAdapter that shows strings, each prefixed with "@", in rows inflated from a layout, and
 * reports a tapped string to an OnTextSelectedListener. Rows keep a ViewHolder in their tag so
 * reused rows skip the view lookup.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.cybero.sns.android.anywhered.R;

public final class StringListAdapter extends BaseAdapter {

	/**
	 * This stays null until setItems is called, and getCount reports 0 in that case.
	 */
	ArrayList<String> items;
	private Context context;
	private LayoutInflater inflater;
	OnTextSelectedListener listener;

	public StringListAdapter(Context context, OnTextSelectedListener onTextSelectedListener) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		listener = onTextSelectedListener;
	}

	/**
	 * Keeps the given list itself rather than a copy and tells attached views to redraw.
	 */
	public final void setItems(ArrayList<String> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when there is nothing to reuse, and its TextView is stored in
		// the tag for later reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.email_end_item, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.area_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText("@" + items.get(position));
		// A fresh listener is attached on every bind, so a reused row reports its current
		// position.
		holder.textView.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}
}
