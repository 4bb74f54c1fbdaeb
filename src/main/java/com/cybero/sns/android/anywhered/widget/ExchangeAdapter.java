/*
 * Binds each OrderData of a points-exchange history to a row inflated from list_item_exchange. The
 * prize picture, status text, prize name and time views are kept in an ExchangeViewHolder stored
 * as the row's tag. The order's status code picks both a status label and its text colour.
 * Picture, name and time are set only when present; otherwise the row keeps its previous content.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.OrderData;

/**
 * 
 *         积分兑换Adapter
 * 
 */
public final class ExchangeAdapter extends BaseListAdapter<OrderData> {
    private LayoutInflater inflater;
    /**
     * The activity passed in, used for image loading and colour resources during binding.
     */
    private Activity activity;

    public ExchangeAdapter(Activity context) {
        super(context);

        inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ExchangeViewHolder holder = null;

        // A row is inflated afresh both when none is recycled and when the recycled view has no
        // tag, so the cast below always receives a holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.list_item_exchange, null);
            holder = new ExchangeViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.list_item_exchange_picture);
            holder.status = (TextView) convertView.findViewById(R.id.list_item_exchange_status);
            holder.prizeName = (TextView) convertView.findViewById(R.id.list_item_exchange_prizes_name);
            holder.time = (TextView) convertView.findViewById(R.id.list_item_exchange_time);
            convertView.setTag(holder);
        } else {
            holder = (ExchangeViewHolder) convertView.getTag();
        }

        OrderData data = getItem(position);
        if (data != null) {
            // With no picture, the image view keeps whatever the recycled row last showed.
            if (data.getPicture() != null) {
                ImageLoader2.display(activity, data.getPicture(), holder.picture);
            }
            // status
            if (data.getStatus() >= -1) {
                if (data.getStatus() == -1) {
                    holder.status.setText("兑换取消");
                    holder.status.setTextColor(activity.getResources().getColorStateList(R.drawable.charm_color_list));
                } else if (data.getStatus() == 1) {
                    holder.status.setText("审核中");
                    holder.status.setTextColor(activity.getResources().getColorStateList(R.drawable.charm_color_list));
                } else if (data.getStatus() == 2) {
                    holder.status.setText("审核不通过");
                    holder.status.setTextColor(activity.getResources().getColorStateList(R.drawable.charm_color_list));
                } else if (data.getStatus() == 3) {
                    holder.status.setText("发放中");
                    holder.status.setTextColor(activity.getResources().getColorStateList(R.drawable.charm_color_list));
                } else if (data.getStatus() == 4) {
                    // Only a successful exchange uses the highlighted colour list; every other
                    // labelled status uses the plain one.
                    holder.status.setText("兑换成功");
                    holder.status.setTextColor(activity.getResources().getColorStateList(R.drawable.charm_color_list_with_bg));
                } else {
                    holder.status.setText("");
                }
            }
            // prizeName
            if (data.getPrizeName() != null) {
                holder.prizeName.setText(data.getPrizeName());
            }
            // timetag
            if (data.getTimetag() >= 0L) {
                holder.time.setText(CommonUtil.formatDate(data.getTimetag()));
            }
        }

        return convertView;
    }
}
