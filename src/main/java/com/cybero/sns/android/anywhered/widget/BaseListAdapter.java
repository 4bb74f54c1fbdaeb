package com.cybero.sns.android.anywhered.widget;

import android.content.Context;

import com.cybero.sns.android.anywhered.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/** List adapter over a list the caller may keep filling; images load under the context's tag. */
public abstract class BaseListAdapter<T> extends BaseGroupAdapter<T> {
	protected Context context;

	public BaseListAdapter(Context context) {
		this.context = context;
		this.items = new ArrayList<T>();
	}

	@Override
	public void setItems(List<T> items) {
		List<T> old = this.items;
		this.items = items == null ? new ArrayList<T>() : items;
		onDataChanged(old, this.items);
	}

	public void onDataChanged(Object oldData, Object newData) {
		notifyDataSetChanged();
	}

	// empties the shown list (in place: callers keep adding to the list they handed in)
	public void reset() {
		this.items.clear();
		notifyDataSetChanged();
	}

	public void pause() {
		ImageLoader2.pauseRequest(this.context, null);
	}

	public void resume() {
		ImageLoader2.resumeRequest(this.context, null);
	}

}
