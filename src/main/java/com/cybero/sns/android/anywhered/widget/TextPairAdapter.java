/*
 * Shows two parallel string lists as title and value rows that are for display only.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualera.peiban.R;

import java.util.List;

public final class TextPairAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<String> titles;
	private List<String> contents;

	public TextPairAdapter(Context context, List<String> titles,
			List<String> contents) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.titles = titles;
		this.contents = contents;
	}

	@Override
	public final boolean isEnabled(int position) {
		// Every row is disabled, so the list does not treat any row as selectable or clickable.
		return false;
	}

	@Override
	public final int getCount() {
		// The count comes from titles alone, so contents must have at least as many entries or
		// getView throws.
		return titles.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, and a fresh row is inflated on every call, so no view is ever
		// reused.
		PairViewHolder holder = new PairViewHolder();
		convertView = inflater.inflate(R.layout.text_pair, null);
		holder.keyView = convertView.findViewById(R.id.text_pair_key);
		holder.valueView = convertView.findViewById(R.id.text_pair_value);
		holder.keyView.setText(titles.get(position));
		holder.valueView.setText(contents.get(position));
		return convertView;
	}
}
