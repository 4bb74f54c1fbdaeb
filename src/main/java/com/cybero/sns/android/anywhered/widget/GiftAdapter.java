/*
 * Binds each GiftGroup to one gift_item row that can show up to three gifts, plus an optional
 * group badge and a closing note on the last row. getView drops null gifts from the group, then
 * shows, hides and fills the top, middle and bottom rows by how many gifts remain. Each filled row
 * stores its GiftData as its tag and gets a click listener that passes that tag to the shared
 * GiftSelectListener. Row views are recycled through GiftViewHolder, so each bind sets every
 * visibility again instead of relying on the previous item's state.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhere.model.GiftGroup;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.GiftData;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表适配器.
 */
public final class GiftAdapter extends BaseListAdapter<GiftGroup> {
    private LayoutInflater inflater;
    private Context context;
    
    /**
     * Package-private so the row click listeners can reach it through their owner reference; it
     * receives the GiftData of the clicked row.
     */
    GiftSelectListener listener;
    
    public GiftAdapter(Context context, GiftSelectListener listener) {
        super(context);

        inflater = LayoutInflater.from(context);
        this.context = context;

        this.listener = listener;
    }
    
    /**
     * 设置第二个礼物项的视图.
     * @param holder 礼物持有者.
     * @param gift 礼物.
     */
    private void bindSecondGift(GiftViewHolder holder, GiftData gift) {
        holder.middlePrice.setVisibility(View.GONE);
        // GiftSecondClickListener reads this tag back at click time, so the row must carry the
        // current gift before its listener is set.
        holder.middleRow.setTag(gift);
        
        ImageLoader2.display(context, gift.getPicture(), holder.middleIcon,
                Integer.valueOf(-2));
        
        // Null names and points become empty text, so a recycled row never shows the values of a
        // previous gift.
        if (gift.getName() != null)
            holder.middleTitle.setText(gift.getName());
        else
            holder.middleTitle.setText("");
            
        // Points get the 积分 suffix; for example, points of 50 show as "50积分".
        if (gift.getPoints() != null)
            holder.middleSubtitle.setText(gift.getPoints().toString() + "积分");
        else
            holder.middleSubtitle.setText("");
            
        // The label appears only when lab has text; otherwise it is hidden.
        if (!TextUtils.isEmpty(gift.getLab())) {
            holder.middlePrice.setVisibility(View.VISIBLE);
            holder.middlePrice.setText(gift.getLab());
        } else
            holder.middlePrice.setVisibility(View.GONE);
         
        // A new listener is made on each bind; it does not hold the gift but reads it from the
        // row's tag when clicked.
        holder.middleRow.setOnClickListener(new GiftSecondClickListener(this));
    }
    
    /**
     * 设置第一个礼物项的视图.
     * @param holder 礼物持有者.
     * @param gift 礼物.
     */
    private void bindFirstGift(GiftViewHolder holder, GiftData gift) {
        holder.price.setVisibility(View.GONE);
        
        // This follows the same rules as bindSecondGift, but for the top row's views.
        holder.topRow.setTag(gift);
        
        ImageLoader2.display(context, gift.getPicture(), holder.icon,
                Integer.valueOf(-2));
        
        if (gift.getName() != null)
            holder.title.setText(gift.getName());
        else
            holder.title.setText("");
            
        if (gift.getPoints() != null)
            holder.subtitle.setText(gift.getPoints().toString() + "积分");
        else
            holder.subtitle.setText("");
            
        if (!TextUtils.isEmpty(gift.getLab())) {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(gift.getLab());
        } else
            holder.price.setVisibility(View.GONE);
        
        // Top-row clicks go through GiftClickListener, which gets this adapter as its owner.
        holder.topRow.setOnClickListener(new GiftClickListener(this));
    }
    
    @Override
    public final void onDataChanged(Object obj0, Object obj1) {
        // Any change reported here redraws the whole list; both arguments are ignored.
        notifyDataSetChanged();
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        GiftViewHolder holder;

        // Only a fresh view runs the inflate and the findViewById lookups; a recycled view reuses
        // the holder kept in its tag.
        if (convertView == null){

            convertView = inflater.inflate(R.layout.gift_item, null);
            holder = new GiftViewHolder();
            holder.bottomBadge = (TextView) convertView.findViewById(R.id.gift_item_bottombadge);
            holder.bottomCount = (TextView) convertView.findViewById(R.id.gift_item_bottomcount);
            holder.bottomNote = (TextView) convertView.findViewById(R.id.gift_item_bottomnote);
            holder.icon = (ImageView) convertView.findViewById(R.id.gift_item_tiny_icon);
            holder.title = (TextView) convertView.findViewById(R.id.gift_item_tiny_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.gift_item_tiny_subtitle);
            holder.price = (TextView) convertView.findViewById(R.id.gift_item_tiny_price);
            holder.topRow = (RelativeLayout) convertView.findViewById(R.id.gift_item_firstrow);
            holder.middleIcon = (ImageView) convertView.findViewById(R.id.gift_item_middle_icon);
            holder.middleTitle = (TextView) convertView.findViewById(R.id.gift_item_middle_title);
            holder.middleSubtitle = (TextView) convertView.findViewById(R.id.gift_item_middle_subtitle);
            holder.middlePrice = (TextView) convertView.findViewById(R.id.gift_item_middle_price);
            holder.middleRow = (RelativeLayout) convertView.findViewById(R.id.gift_item_secondrow);
            holder.bottomIcon = (ImageView) convertView.findViewById(R.id.gift_item_bottom_icon);
            holder.bottomTitle = (TextView) convertView.findViewById(R.id.gift_item_bottom_title);
            holder.bottomSubtitle = (TextView) convertView.findViewById(R.id.gift_item_bottom_subtitle);
            holder.bottomPrice = (TextView) convertView.findViewById(R.id.gift_item_bottom_price);
            holder.bottomRow = (RelativeLayout) convertView.findViewById(R.id.gift_item_thirdrow); 
            
            convertView.setTag(holder);
            
        } else
            holder = (GiftViewHolder) convertView.getTag();

        GiftGroup gifts = getItem(position);
        
        // Header and note views are hidden first, because a recycled view may still show them from
        // another position.
        holder.bottomCount.setVisibility(View.GONE);
        holder.bottomNote.setVisibility(View.GONE);
        holder.bottomBadge.setVisibility(View.GONE);

        // 分组名为空时隐藏分组标题
        if (gifts.getGroupName() == null || TextUtils.isEmpty(gifts.getGroupName())) {
             holder.bottomCount.setVisibility(View.GONE);
             holder.bottomBadge.setVisibility(View.GONE);
        }else {
            // A non-empty group name fills the badge and shows it together with bottomCount.
            holder.bottomBadge.setText(gifts.getGroupName());
            holder.bottomCount.setVisibility(View.VISIBLE);
            holder.bottomBadge.setVisibility(View.VISIBLE);
        }

        // Only the last item shows the note; every other position keeps the hidden state set
        // above.
        if (position == getCount() - 1)
            holder.bottomNote.setVisibility(View.VISIBLE);
        
        List<GiftData> giftDatas = gifts.getGifts();
        
        // Null entries are left out of this copy, so rows follow the non-null gifts. For example,
        // [a, null, b] puts a in the top row and b in the middle row. Only counts 0 to 3 have a
        // case below.
        List<GiftData> g = new ArrayList<GiftData>();
        
        for (int i = 0; i < giftDatas.size(); i++) {
            if (giftDatas.get(i) != null)
                g.add(giftDatas.get(i));
        }
        
        // 只绑定视图，不改变列表内容
        switch (g.size()) {
        // The rows become INVISIBLE rather than GONE, so an empty group still keeps its layout
        // space.
        case 0:
            holder.topRow.setVisibility(View.INVISIBLE);
            holder.middleRow.setVisibility(View.INVISIBLE);
            holder.bottomRow.setVisibility(View.INVISIBLE);
            break;

        // Rows after the last gift are made invisible, so a recycled view never shows gifts from
        // another group.
        case 1:
            holder.topRow.setVisibility(View.VISIBLE);
            bindFirstGift(holder, g.get(0));

            holder.middleRow.setVisibility(View.INVISIBLE);
            holder.bottomRow.setVisibility(View.INVISIBLE);
            break;

        case 2:
            holder.topRow.setVisibility(View.VISIBLE);
            holder.middleRow.setVisibility(View.VISIBLE);

            bindFirstGift(holder, g.get(0));
            bindSecondGift(holder, g.get(1));
            holder.bottomRow.setVisibility(View.INVISIBLE);
            break;

        // The third gift is bound inline with the bottom row's views, using the same null and lab
        // rules as the other two rows.
        case 3:
            holder.topRow.setVisibility(View.VISIBLE);
            holder.middleRow.setVisibility(View.VISIBLE);
            holder.bottomRow.setVisibility(View.VISIBLE);
            
            bindFirstGift(holder, g.get(0));
            bindSecondGift(holder, g.get(1));

            GiftData gift = g.get(2);
            
            holder.bottomPrice.setVisibility(View.GONE);
            holder.bottomRow.setTag(gift);
            
            ImageLoader2.display(context, gift.getPicture(), holder.bottomIcon, Integer.valueOf(-2));
            
            if (gift.getName() != null)
                holder.bottomTitle.setText(gift.getName());
            else
                holder.bottomTitle.setText("");
            
            if (gift.getPoints() != null)
                holder.bottomSubtitle.setText(gift.getPoints().toString() + "积分");
            else
                holder.bottomSubtitle.setText("");
            
            if (!TextUtils.isEmpty(gift.getLab())) {
                holder.bottomPrice.setVisibility(View.VISIBLE);
                holder.bottomPrice.setText(gift.getLab());
            } else
                holder.bottomPrice.setVisibility(View.GONE);
            
            // Bottom-row clicks go to GiftThirdClickListener, which forwards this row's tag.
            holder.bottomRow.setOnClickListener(new GiftThirdClickListener(this));
            break;
        }

        return convertView;
    }
}
