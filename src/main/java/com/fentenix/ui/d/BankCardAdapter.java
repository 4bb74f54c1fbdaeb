/*
 * Builds one card row for each entry in the selector's card list, reading that list straight from
 * the selector, so the row count follows its current size. Each row takes its logo, background and
 * watermark from BankResources, keyed by the bank name. The name, type and last digits are set as
 * text, and a mark is shown only on the default card.
 */
package com.fentenix.ui.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentenix.ui.b.BankCard;
import com.fentenix.ui.b.BankResources;
import com.fentenix.ui.c.ResourceHelper;

public final class BankCardAdapter extends BaseAdapter
{
    final BankCardSelector owner;
    LayoutInflater inflater;
    private Context context;

    public BankCardAdapter(BankCardSelector selector, Context context)
    {
        super();
        inflater = null;
        this.owner = selector;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount()
    {
        // owner.cards is read on every call, so it must be non-null before the list view first
        // asks for the count.
        return owner.cards.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Every call inflates a new row and ignores convertView, so every call also repeats all
        // seven id lookups.
        View itemView = inflater.inflate(ResourceHelper.getResourceId(context, "layout", "ipay_ui_bank_card_item"),
                parent, false);
        RelativeLayout cardLayout = (RelativeLayout) itemView.findViewById(ResourceHelper.getResourceId(owner.context, "id",
                "rl_bank_card_item"));
        TextView defaultMark = (TextView) itemView.findViewById(ResourceHelper.getResourceId(owner.context, "id",
                "tv_default_bank_card_mark"));
        ImageView iconView = (ImageView) itemView.findViewById(ResourceHelper.getResourceId(owner.context, "id",
                "iv_bank_card_icon"));
        ImageView watermarkView = (ImageView) itemView.findViewById(ResourceHelper.getResourceId(owner.context, "id",
                "iv_bank_card_watermark"));
        TextView nameView = (TextView) itemView.findViewById(ResourceHelper.getResourceId(owner.context, "id",
                "tv_bank_card_name"));
        TextView typeView = (TextView) itemView.findViewById(ResourceHelper.getResourceId(owner.context, "id",
                "tv_bank_card_type"));
        TextView lastNoView = (TextView) itemView.findViewById(ResourceHelper.getResourceId(owner.context, "id",
                "tv_bank_card_last_no"));
        // The list entries must be BankCard objects; position stays below getCount, so it indexes
        // the same list.
        BankCard bankcard = (BankCard) owner.cards.get(position);
        if (bankcard.isDefault)
        {
            defaultMark.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the mark's space, so rows with and without the mark
            // lay out the same.
            defaultMark.setVisibility(View.INVISIBLE);
        }
        String bankName = bankcard.bankName;
        // All three drawables use the same name, so an unmatched or empty name gets the default
        // logo, the default watermark and the blue background together.
        iconView.setImageResource(BankResources.getLogoResId(context, bankName));
        cardLayout.setBackgroundResource(BankResources.getBackgroundResId(context, bankName));
        watermarkView.setImageResource(BankResources.getWatermarkResId(context, bankName));
        nameView.setText(bankName);
        typeView.setText(bankcard.cardType);
        lastNoView.setText(bankcard.lastNo);
        return itemView;
    }

}
