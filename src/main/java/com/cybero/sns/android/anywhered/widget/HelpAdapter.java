/*
 * Adapter for a help list that shows each item's title and content in one layout; it relies on the
 * base class for items and count.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.ixvodex.hissian.result.HelpData;

/**
 * 帮助列表的adapter
 * 
 */
public final class HelpAdapter extends BaseGroupAdapter<HelpData> {

	public LayoutInflater inflater;

	public HelpAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpViewHolder holder;
		HelpData data = getItem(position);
		// A recycled view without a tag is discarded and a new row is inflated.
		if (convertView == null || convertView.getTag() == null) {
			holder = new HelpViewHolder();
			convertView = inflater.inflate(R.layout.item_help, null);
			holder.title = (TextView) convertView.findViewById(R.id.help_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.help_content);
			convertView.setTag(holder);
		} else {
			holder = (HelpViewHolder) convertView.getTag();
		}
		// A null item leaves the row's previous text in place, which on a recycled row belongs to
		// another item.
		if (data != null) {
			holder.title.setText(data.getTitle());
			holder.content.setText(data.getContent());
		}
		return convertView;
	}
}
