/*
 * Adapter for purchasable VIP options. Each BuyVipData row shows its unit and its price in
 * parentheses. The buy button carries the item in its tag and forwards clicks through
 * BuyClickListener to the OnBuyClickListener given at construction. The list is held by reference
 * and replaced wholesale by setItems.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.ixvodex.hissian.result.BuyVipData;

import java.util.List;

public final class VipListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Null until setItems is called; until then getCount reports zero rows.
     */
    private List<BuyVipData> items = null;
    OnBuyClickListener listener;

    public VipListAdapter(Context context, OnBuyClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show only after
     * another notifyDataSetChanged.
     */
    public final void setItems(List<BuyVipData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for a null or empty list or for a position past the end, for example
        // position 3 of a three-item list.
        return (this.items == null || this.items.size() == 0 || position >= this.items.size()) ? null : this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VipViewHolder2 viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.vip_item_layout2, null);
            viewHolder = new VipViewHolder2();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.vip_pic);
            viewHolder.unitView = (TextView) convertView.findViewById(R.id.vip_title);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.tips_txt);
            viewHolder.buyButton = (Button) convertView.findViewById(R.id.start_buy_membership);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VipViewHolder2) convertView.getTag();
        }
        BuyVipData item = (BuyVipData) getItem(position);
        viewHolder.unitView.setText(item.getUnit());
        viewHolder.priceView.setText("(" + item.getPrice() + "元)");
        // The tag lets the buy handler find the item from the clicked view; a new BuyClickListener
        // is created on every bind.
        viewHolder.buyButton.setTag(item);
        viewHolder.buyButton.setOnClickListener(new BuyClickListener(this));
        return convertView;
    }
}
