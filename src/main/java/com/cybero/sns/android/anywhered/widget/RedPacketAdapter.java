/*
 * Adapter for a one-entry menu: the count is fixed at 1, items carry no data and the id is 0.
 * getView draws the single entry with a fixed icon and label.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;

/**
 * 红包菜单的adapter
 *
 */
public final class RedPacketAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	public RedPacketAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedPacketViewHolder holder;
		// The holder is built only on first inflation; later calls reuse the one stored in the
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_redpacket_choose, null);
			holder = new RedPacketViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_redpacket_choose_icon);
			holder.label = (TextView) convertView.findViewById(R.id.tv_redpacket_choose_label);
			convertView.setTag(holder);
		} else { 
			holder = (RedPacketViewHolder) convertView.getTag();
		}
		// Only position 0 is filled; because getCount returns 1, it is the only position the list
		// uses.
		if (position == 0) {
			holder.icon.setImageResource(R.drawable.redpacket_choose_random_icon);
			holder.label.setText("红包");
		}
		return convertView;
	}

}
