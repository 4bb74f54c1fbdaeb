/*
 * Lists purchasable packs of either coins or points, chosen once by the constructor's type. Every
 * count, item and row therefore uses only one of the two lists. Each row shows an icon picked by
 * its distance from the list end, the pack size, the price, an optional badge, and a buy button
 * carrying its data item as tag. A click on a buy button goes through PurchaseClickListener to the
 * PurchaseItemListener given here, which reads the pack from the button.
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
import com.ixvodex.hissian.result.BuyCoinData;
import com.ixvodex.hissian.result.BuyPointData;

import java.util.List;

/**
 * 
 *         购买道具的Adapter
 * 
 */
public final class PurchaseAdapter extends BaseAdapter {
    /**
     * Package-visible so that PurchaseClickListener can reach it when a buy button is clicked.
     */
    PurchaseItemListener listener;

    private LayoutInflater inflater;

    private int type;

    /**
     * 2：表示金币，其他：表示点数
     * 
     * @param type
     */
    public PurchaseAdapter(Context context, PurchaseItemListener listener,
            int type) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.type = type;
    }

    /**
     * Both lists start null, which counts as empty. Only the list matching type is shown, so
     * setting the other one only triggers a redraw.
     */
    private List<BuyPointData> points = null;
    private List<BuyCoinData> coins = null;

    /**
     * Replaces the point list and redraws. A null list gives a count of zero.
     */
    public final void setPoints(List<BuyPointData> points) {
        this.points = points;
        notifyDataSetChanged();
    }

    public final void setCoins(List<BuyCoinData> coins) {
        this.coins = coins;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        if (type == 2)
            return coins == null ? 0 : coins.size();
        else
            return points == null ? 0 : points.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns null for a null or empty list, or for an index past the end, rather than
        // throwing.
        if (type == 2) {
            if (coins == null || coins.size() == 0 || i >= coins.size())
                return null;
            return coins.get(i);
        } else {
            if (points == null || points.size() == 0 || i >= points.size())
                return null;
            return points.get(i);
        }
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the packs
        // themselves.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PurchaseViewHolder holder = null;

        // Rows are inflated once and then rebound through the holder kept as their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_purchase, null);
            holder = new PurchaseViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.list_item_purchase_icon);
            holder.units = (TextView) convertView.findViewById(R.id.list_item_purchase_units);
            holder.money = (TextView) convertView.findViewById(R.id.list_item_purchase_money);
            holder.buyButton = (Button) convertView.findViewById(R.id.list_item_purchase_buy);
            holder.badge = (ImageView) convertView.findViewById(R.id.list_item_purchase_badge);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseViewHolder) convertView.getTag();
        }

        if (type == 2) {
            // Icons go by distance from the end: the last row gets the last icon, the one before
            // it the middle icon, and all others the first. For example, with four packs positions
            // 0 and 1 show first, 2 middle and 3 last, while a single pack shows last.
            if (position == coins.size() - 2) {
                holder.icon.setImageResource(R.drawable.purchase_icon_middle);
            } else if (position == coins.size() - 1) {
                holder.icon.setImageResource(R.drawable.purchase_icon_last);
            } else {
                holder.icon.setImageResource(R.drawable.purchase_icon_first);
            }

            // Positions stay below getCount, so this lookup finds a pack.
            final BuyCoinData data = (BuyCoinData) getItem(position);
            // The units text is shown only when the coin amount is not negative and a label
            // exists. Otherwise it is blanked, so a recycled row shows nothing stale.
            if (data.getCoins() >= 0 && data.getUnits() != null)
                holder.units.setText(data.getUnits());
            else
                holder.units.setText("");

            // The price is formatted to two decimals after a currency sign in the default locale,
            // so a price of 6.0 shows ￥6.00. A negative price blanks the text.
            if (data.getMoney() >= 0)
                holder.money.setText("￥" + String.format("%.2f", data.getMoney()));
            else
                holder.money.setText("");

            // 按钮
            holder.buyButton.setTag(data);
            // tag图片
            if (data.getType() != null) {
                // The button tag set above carries this pack to the click listener. Badge type 1
                // shows the highest-value image and type 2 the special-offer image; any other
                // type, or none, hides the badge.
                if (data.getType() == 1) {
                    holder.badge.setImageResource(R.drawable.purchase_hightest_value);
                    holder.badge.setVisibility(View.VISIBLE);
                } else if (data.getType() == 2) {
                    holder.badge.setImageResource(R.drawable.purchase_latest_special_offer);
                    holder.badge.setVisibility(View.VISIBLE);
                } else
                    holder.badge.setVisibility(View.GONE);
            } else
                holder.badge.setVisibility(View.GONE);
        } else {
            // Point packs use the same end-relative icon choice, with their own three icons.
            if (position == points.size() - 2) {
                holder.icon.setImageResource(R.drawable.ic_points_1);
            } else if (position == points.size() - 1) {
                holder.icon.setImageResource(R.drawable.ic_points_3);
            } else {
                holder.icon.setImageResource(R.drawable.ic_points_2);
            }

            final BuyPointData data = (BuyPointData) getItem(position);
            if (data.getPoints() >= 0 && data.getUnits() != null)
                holder.units.setText(data.getUnits());
            else
                holder.units.setText("");

            if (data.getMoney() >= 0)
                holder.money.setText("￥" + String.format("%.2f", data.getMoney()));
            else
                holder.money.setText("");

            // 按钮
            holder.buyButton.setTag(data);
            // tag图片
            if (data.getType() != null) {
                if (data.getType() == 1) {
                    holder.badge.setImageResource(R.drawable.purchase_hightest_value);
                    holder.badge.setVisibility(View.VISIBLE);
                } else if (data.getType() == 2) {
                    holder.badge.setImageResource(R.drawable.purchase_latest_special_offer);
                    holder.badge.setVisibility(View.VISIBLE);
                } else
                    holder.badge.setVisibility(View.GONE);
            } else
                holder.badge.setVisibility(View.GONE);
        }

        // A new click listener is attached on every bind. It only forwards the button, so the pack
        // reaches the callback through the tag set above.
        holder.buyButton.setOnClickListener(new PurchaseClickListener(this));
        return convertView;
    }
}
