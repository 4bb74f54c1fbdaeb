package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.ObtainRedPkgItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Who opened a red packet: avatar, name and time, coins won, and the luckiest one marked. */
public final class RedPackageDetailAdapter extends BaseListAdapter<ObtainRedPkgItem> {
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

	public RedPackageDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Row row;
		if (convertView == null) {
			row = new Row(context);
			convertView = row.root;
			convertView.setTag(row);
		} else {
			row = (Row) convertView.getTag();
		}
		ObtainRedPkgItem item = getItem(position);
		ImageLoader2.displayAvatar(context, item.getPhoto(), item.getSex(), row.avatar, null);
		row.name.setText(item.getName());
		row.time.setText(item.getTimetag() == null ? "" : timeFormat.format(new Date(item.getTimetag())));
		row.coins.setText((item.getCoin() == null ? 0 : item.getCoin()) + "金币");
		row.luck.setVisibility(item.getLuck() != null && item.getLuck().intValue() == 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private static final class Row {
		final LinearLayout root;
		final ImageView avatar;
		final TextView name;
		final TextView time;
		final TextView coins;
		final TextView luck;

		Row(Context context) {
			int pad = CommonUtil.dpToPx(context, 10);
			int size = CommonUtil.dpToPx(context, 40);
			root = new LinearLayout(context);
			root.setOrientation(LinearLayout.HORIZONTAL);
			root.setGravity(Gravity.CENTER_VERTICAL);
			root.setPadding(pad, pad, pad, pad);
			avatar = new RoundImageView(context);
			root.addView(avatar, new LinearLayout.LayoutParams(size, size));
			LinearLayout middle = new LinearLayout(context);
			middle.setOrientation(LinearLayout.VERTICAL);
			middle.setPadding(pad, 0, pad, 0);
			name = new TextView(context);
			name.setTextColor(Color.BLACK);
			time = new TextView(context);
			time.setTextColor(Color.GRAY);
			time.setTextSize(12f);
			middle.addView(name);
			middle.addView(time);
			root.addView(middle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			LinearLayout right = new LinearLayout(context);
			right.setOrientation(LinearLayout.VERTICAL);
			right.setGravity(Gravity.RIGHT);
			coins = new TextView(context);
			coins.setTextColor(Color.BLACK);
			luck = new TextView(context);
			luck.setText("手气最佳");
			luck.setTextColor(0xffe8a33d);
			luck.setTextSize(12f);
			right.addView(coins);
			right.addView(luck);
			root.addView(right);
		}
	}
}
