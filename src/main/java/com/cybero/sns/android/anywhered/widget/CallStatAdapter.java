/*
 * Builds list rows for call statistics. Each row shows an avatar, an optional name, a caller count
 * and a minute total taken from one CallStatData item. Rows reuse their child views through a
 * CallRecordViewHolder stored as the row's tag. The clickable money area carries the row's item as
 * its own tag, and one shared CallClickListener handles clicks on it.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.CallStatData;

public final class CallStatAdapter extends BaseGroupAdapter<CallStatData> {

    Context context;
    long timestamp;
    private LayoutInflater inflater;
    @SuppressWarnings("FieldCanBeLocal")
    private View.OnClickListener itemClickListener = new CallClickListener(this);
    /**
     * Avatar size and spacing in pixels, converted once in the constructor from 76 dp and 5 dp for
     * the current screen density.
     */
    private int photoSize;
    private int spacing;

    public CallStatAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        photoSize = CommonUtil.dpToPx(context, 76.F);
        spacing = CommonUtil.dpToPx(context, 5.F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallRecordViewHolder holder;
        // A new row is inflated and its child views are looked up once. A recycled row takes the
        // holder back from its tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_call_stat, null);
            holder = new CallRecordViewHolder(this, (byte) 0);
            holder.photoView = (ImageView) convertView
                    .findViewById(R.id.call_record_img);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.call_record_name);
            holder.statusView = (TextView) convertView
                    .findViewById(R.id.call_record_status);
            holder.durationView = (TextView) convertView
					.findViewById(R.id.call_record_duration);
            holder.moneyView = (LinearLayout) convertView
                    .findViewById(R.id.call_record_money);
            holder.moneyView.setOnClickListener(itemClickListener);
            convertView.setTag(holder);
        } else {
            holder = (CallRecordViewHolder) convertView.getTag();
        }
        CallStatData callData = getItem(position);
        // The tag is set before the null check, so a recycled row with a null item gets a null tag
        // and does not keep the previous item.
        holder.moneyView.setTag(callData);


        if (callData != null) {
            ImageLoader2.displayAvatar(context, callData.getPhoto(), callData.getSex(), holder.photoView, photoSize, photoSize, spacing, null);


			// A null or empty name sets the name view to GONE, so the row collapses instead of
			// showing blank text.
			if(!TextUtils.isEmpty(callData.getName())){
				holder.nameView.setText(callData.getName());
				holder.nameView.setVisibility(View.VISIBLE);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}

            // A null count or duration is shown as 0 with the same suffix, so a recycled row never
            // keeps an older value.
            if (null != callData.getCallUsers()){
				holder.durationView.setText(callData.getCallUsers()+"位帅哥");
            } else {
				holder.durationView.setText("0位帅哥");
            }

            if (null != callData.getCallTimeLen()){
				holder.statusView.setText(callData.getCallTimeLen()+"分钟");
            } else {
				holder.statusView.setText("0分钟");
            }
            holder.moneyView.setTag(callData);
        }
        return convertView;
    }
}
