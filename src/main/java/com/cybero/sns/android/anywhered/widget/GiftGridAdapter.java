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
import com.ixvodex.hissian.result.GiftQtyData;

/** The cells of a gift grid: the gift's picture with "×count" under it. */
final class GiftGridAdapter extends BaseListAdapter<GiftQtyData> {

	GiftGridAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			int size = CommonUtil.dpToPx(context, 40);
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			ImageView picture = new ImageView(context);
			picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
			cell.addView(picture, new LinearLayout.LayoutParams(size, size));
			TextView count = new TextView(context);
			count.setTextColor(Color.GRAY);
			count.setTextSize(12f);
			cell.addView(count);
		}
		GiftQtyData gift = getItem(position);
		ImageLoader2.display(context, gift.getPicture(), (ImageView) cell.getChildAt(0), -1, -1, null);
		((TextView) cell.getChildAt(1)).setText("\u00D7" + (gift.getQty() == null ? 0 : gift.getQty()));
		return cell;
	}
}
