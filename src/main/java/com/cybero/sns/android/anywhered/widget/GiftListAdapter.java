/*
 * List adapter that binds UserGiftData rows into the gift_item2 layout, reusing row views through
 * a GiftViewHolder2 kept in the view tag. Each bind sets every field from the item, writing blank
 * or label-only text when a value is null, so a recycled row shows nothing from its previous item.
 * displayType picks the prefix label of the gift line.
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
import com.ixvodex.hissian.result.UserGiftData;

public final class GiftListAdapter extends BaseListAdapter<UserGiftData> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * 0 and 1 select the two gift-line prefixes. Any other value leaves the gift line untouched
     * when both name and quantity are present.
     */
    private int displayType = 0;

    public GiftListAdapter(Activity context, int displayType) {
        super(context);
        
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.displayType = displayType;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        GiftViewHolder2 holder ;
        
        // The first use of a row inflates the layout and caches its views in a holder; later calls
        // read the holder back from the tag.
        if (convertView==null) {
            holder = new GiftViewHolder2();
            convertView = inflater.inflate(R.layout.gift_item2, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.gift_user_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.gift_user_name);
            holder.giftText = (TextView) convertView.findViewById(R.id.gift_name);
            holder.giftImage = (ImageView) convertView.findViewById(R.id.gift_thumbnail);
            holder.costText = (TextView) convertView.findViewById(R.id.cost_point);
            holder.charmText = (TextView) convertView.findViewById(R.id.charm_reward);
            holder.pointsText = (TextView) convertView.findViewById(R.id.point_reward);
            holder.timeText = (TextView) convertView.findViewById(R.id.gift_time);
            holder.messageText = (TextView) convertView.findViewById(R.id.gift_message);
            convertView.setTag(holder);
        } else{
            holder = (GiftViewHolder2) convertView.getTag();
        }

        UserGiftData item = getItem(position);

        // A null item leaves the recycled row's previous content in place.
        if(item != null) {
            
            // Name colour is set in both branches because rows are recycled.
            if(item.isVip()){
                holder.nameText.setTextColor(context.getResources().getColor(R.color.vip_name_color));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.normal_name_color));
            }
            
            ImageLoader2.displayAvatar(context, item.getPhoto(), item.getSex(), holder.avatar, null);
            
            if(item.getUserName()!=null){
                holder.nameText.setText(item.getUserName());
            }else {
                holder.nameText.setText("");
            }
            // The gift line needs both name and quantity and is built as prefix, name, " x ",
            // quantity. For example, name Rose with quantity 3 gives the prefix followed by "Rose
            // x 3".
            if((item.getGiftName()!=null)&&(item.getQty()!=null)){  
               if(this.displayType == 0){
                   holder.giftText.setText("送我礼物： " + item.getGiftName() + " x " + item.getQty());
               }else if(this.displayType == 1){
                   holder.giftText.setText("送TA礼物： " + item.getGiftName() + " x " + item.getQty());
               }
            }else {
                holder.giftText.setText("");
            }
            
            ImageLoader2.display(context, item.getPicture(), holder.giftImage);

            // Cost, charm and points keep their label when the value is null. Charm and points put
            // a plus sign before the number, so 5 becomes "+5".
            if(item.getTotalPoints()!=null){
                holder.costText.setText("消耗积分： "+item.getTotalPoints());
            }else {
                holder.costText.setText("消耗积分： ");
            }
            if(item.getCharms()!=null){
                holder.charmText.setText("魅力： +"+item.getCharms());
            }else {
                holder.charmText.setText("魅力： ");
            }
            if(item.getPoints()!=null){
                holder.pointsText.setText("积分： +"+item.getPoints());
            }else{
                holder.pointsText.setText("积分： ");
            }
            if (item.getTimetag()!=null) {
                holder.timeText.setText(CommonUtil.formatDate(item.getTimetag()));
            }else {
                holder.timeText.setText("");
            }
            // The message row is hidden entirely when there is no message and shown again for the
            // next item that has one.
            if(item.getMessage()!=null){
                holder.messageText.setText("赠言：" + item.getMessage());
                holder.messageText.setVisibility(View.VISIBLE);
            }else{
                holder.messageText.setText("");
                holder.messageText.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
