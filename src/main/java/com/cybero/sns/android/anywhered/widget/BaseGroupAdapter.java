/*
 * Holds a replaceable list behind a ListView-style adapter. setItems swaps the list and calls
 * notifyDataSetChanged, so the view re-reads getCount and getItem. A null list counts as empty,
 * and each row's id is its position.
 */
package com.cybero.sns.android.anywhered.widget;

import android.util.Log;
import android.widget.BaseAdapter;

import com.cybero.sns.android.anywhered.AppConfig;

import java.util.List;

public abstract class BaseGroupAdapter<T> extends BaseAdapter {
	/**
	 * Read directly by subclasses in this package. It stays null until setItems is called, and
	 * every reader here treats null as zero items.
	 */
	List<T> items = null;

	public BaseGroupAdapter() {
		super();
	}

	public List<T> getItems() {
		return this.items;
	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	@SuppressWarnings("unchecked")
	public T getItem(int position) {
		// Positions at or past the end return null rather than throwing. A negative position is
		// not checked and reaches List.get.
		if (items == null || items.size() == 0 || position >= items.size()) {
			if (AppConfig.debug)
				Log.e("BaseGroupAdapter",
						"--BaseGroupAdapter===》getItem(position) group == null || group.size() == 0 || position >=group.size())");
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return items == null ? true : items.isEmpty();
	}

}
