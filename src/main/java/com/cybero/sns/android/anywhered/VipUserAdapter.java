/*
 * List adapter for recommended VIP users. getView inflates recommend_vipuser_item only for new
 * rows and keeps their views in a ViewHolder stored as the row tag. It then fills the points text
 * and loads the photo with Picasso, using a default drawable when the photo is empty. Each bind
 * attaches a fresh VipItemClickListener, so a tap reports the row's current item. onDataChanged
 * redraws the whole list.
 */
package com.cybero.sns.android.anywhered;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.widget.BaseListAdapter;
import com.ixvodex.hissian.result.VipUserData;
import com.squareup.picasso.Picasso;

public final class VipUserAdapter extends BaseListAdapter<VipUserData> {
	private LayoutInflater inflater;
	private Context context;
	OnVipUserClickListener listener;
	public VipUserAdapter(Context context, OnVipUserClickListener listener) {
		super(context);
		inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.context = context;
	}
	
	@Override
	public void onDataChanged(Object oldValue, Object newValue) {
		notifyDataSetChanged();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means the item root's layout params are not applied
			// from a parent.
			convertView = inflater.inflate(R.layout.recommend_vipuser_item, null);
			holder = new ViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.points = (TextView) convertView.findViewById(R.id.points);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VipUserData item = getItem(position);
		holder.points.setText(item.getPoints());
		if (!TextUtils.isEmpty(item.getPhoto())) {
			// The placeholder shows while loading, replacing any image a recycled row still holds
			// from another item.
			Picasso.with(context).load(item.getPhoto()).placeholder(R.drawable.register_facebook_photo).into(holder.icon);
		} else {
			Picasso.with(context).load(R.drawable.register_facebook_photo).into(holder.icon);
		}
		// A new listener on every bind, because a recycled view may now show a different item.
		holder.icon.setOnClickListener(new VipItemClickListener(this, item));
		return convertView;
	}

}
