/*
 * Fills list_prize_item rows with a PrizeData's picture, name, points cost, validity period and
 * quantity, reusing views through PrizeViewHolder. When a field's data is missing, it falls back
 * to fixed text or the default picture, so recycled rows are overwritten.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.PrizeData;

/**
 * 兑奖列表适配器
 */
public final class PrizeAdapter extends BaseListAdapter<PrizeData> {
    private LayoutInflater inflater;
    public Context context; 

    public PrizeAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PrizeViewHolder holder;

        if (convertView == null) {
            holder = new PrizeViewHolder();
            convertView = inflater.inflate(R.layout.list_prize_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.prize_item_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.prize_item_name);
            holder.pointsView = (TextView) convertView.findViewById(R.id.prize_item_points);
            holder.timeView = (TextView) convertView.findViewById(R.id.prize_item_time);
            holder.quantityView = (TextView) convertView.findViewById(R.id.prize_item_quantity);
            convertView.setTag(holder);
        } else
            holder = (PrizeViewHolder) convertView.getTag();

        PrizeData prize = getItem(position);

        // A null item returns the row as it was inflated or recycled.
        if (prize != null) {
            // Without a picture, the default drawable is set, so a recycled row does not keep
            // another prize's image.
            if (prize.getPicture() != null) {
                ImageLoader2.display(context, prize.getPicture(), holder.icon);
            } else
                holder.icon.setImageResource(R.drawable.default_picture);


            if (prize.getName() != null)
                holder.nameView.setText(prize.getName());
            else
                holder.nameView.setText("");

            // A cost of 10000 or more is divided by 10000 and shown with 万, and a cost from 0 to
            // 9999 is shown as is. A negative cost leaves this text as it was.
            if (prize.getPoints() >= 10000)
                holder.pointsView.setText("积分消耗:" + prize.getPoints() / 10000 + "万");
            else if (prize.getPoints() >= 0)
                holder.pointsView.setText("积分消耗:" + prize.getPoints());

            // The period needs both times. Each is formatted by CommonUtil.formatDate and they are
            // joined with 至; otherwise 未知 is shown.
            if (prize.getEndTime() != null && prize.getStartTime() != null)
                holder.timeView.setText(CommonUtil.formatDate(prize.getStartTime().longValue()) + "至"
                        + CommonUtil.formatDate(prize.getEndTime().longValue()));
            else
                holder.timeView.setText("未知");

            // Quantity and unit are joined directly, for example 3 and 份 give "3份". A negative
            // quantity or a missing unit shows 0份.
            if (prize.getQty() >= 0 && prize.getUnits() != null)
                holder.quantityView.setText(prize.getQty() + prize.getUnits());
            else
                holder.quantityView.setText("0份");

        }

        return convertView;
    }
    

}
