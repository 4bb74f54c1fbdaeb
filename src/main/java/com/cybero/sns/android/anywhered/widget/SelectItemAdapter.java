/*
 * Adapter over a caller-owned list of CompositeKey entries. It draws each entry's key as a title
 * and shows the entry's flag as selected or unselected styling. The list is kept by reference, so
 * flag changes made by the caller show up the next time getView runs.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.CompositeKey;
import com.cybero.sns.android.anywhered.R;

import java.util.List;

/**
 * 选择栏adapter
 * 
 */
public final class SelectItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The list passed in is not copied; a null list makes getCount throw.
	 */
	private List<CompositeKey> items;

	public SelectItemAdapter(Context context, List<CompositeKey> items) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectItemHolder holder;
		if (convertView == null) {
			holder = new SelectItemHolder(this);
			convertView = inflater.inflate(R.layout.item_select_group_type,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_select_title);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.tv_select_img);
			convertView.setTag(holder);
		} else {
			holder = (SelectItemHolder) convertView.getTag();
		}
		CompositeKey item = items.get(position);
		holder.title.setText(item.key);
		// 初始化点击状态
		if (item.flag) {
			// 选中状态
			holder.title.setTextColor(context.getResources().getColor(
					R.color.choose_select_color));
			holder.icon.setImageResource(R.drawable.group_choose_select);
		} else {
			holder.icon.setImageResource(R.drawable.group_choose_unselect);
			holder.title.setTextColor(Color.BLACK);
		}
		return convertView;
	}

}
