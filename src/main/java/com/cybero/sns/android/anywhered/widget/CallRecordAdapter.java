/*
 * Binds CallStatData rows into call_stat_item_layout views for a list, keeping each row's
 * GridViewHolder in the view tag so child lookups happen once per inflated row. Each row shows an
 * avatar, an optional name, an amount, a duration and a status line. The status line depends on
 * whether the row belongs to the signed-in user. Taps on the status text go to a
 * SwitchClickListener built with this adapter, and getView stores the row's state, 0 or 1, as that
 * view's Integer tag.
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
import com.cybero.sns.android.anywhered.fragment.ViewUpdater;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.CallStatData;

public final class CallRecordAdapter extends BaseGroupAdapter<CallStatData> {
	/**
	 * One listener instance is shared by every row's status view; the state of each row travels in
	 * that view's Integer tag rather than in the listener.
	 */
	private View.OnClickListener actionListener = new SwitchClickListener(this);
	private int avatarSize;
	TaskCallback avatarLoadCallback = new SwitchCallCallback(this);
	Context context;
	ViewUpdater fragment;
	private LayoutInflater inflater;
	private int spacing;

	public CallRecordAdapter(Context context, ViewUpdater fragment) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		// The avatar size is converted once from 75dp and passed as both width and height, with
		// the 3dp spacing, to every displayAvatar call.
		this.avatarSize = CommonUtil.dpToPx(context, 75.0F);
		this.spacing = CommonUtil.dpToPx(context, 3.0F);
		this.fragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		// A new row is inflated and its child views are looked up once; recycled rows reuse the
		// holder from their tag, so the status listener is attached only at creation.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.call_stat_item_layout, null);
			holder = new GridViewHolder(this);
			holder.avatar = ((ImageView) convertView.findViewById(R.id.user_photo_holder));
			holder.nameView = ((TextView) convertView.findViewById(R.id.user_name));
			holder.timeView = ((TextView) convertView.findViewById(R.id.f_call_time));
			holder.durationView = ((TextView) convertView.findViewById(R.id.f_duration));
			holder.countView = ((TextView) convertView.findViewById(R.id.f_count));
			holder.statusView = ((TextView) convertView.findViewById(R.id.f_call_status));
			holder.container = ((LinearLayout) convertView.findViewById(R.id.f_call_time_tag));
			holder.statusView.setOnClickListener(this.actionListener);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		CallStatData item = getItem(position);
		// A null item leaves a recycled view showing whatever its previous binding set.
		if (item != null) {
			ImageLoader2.displayAvatar(this.context, item.getPhoto(), item.getSex(),
					holder.avatar, this.avatarSize, this.avatarSize, this.spacing, null);
			if (!TextUtils.isEmpty(item.getName())) {
				holder.nameView.setText(item.getName());
				holder.nameView.setVisibility(View.VISIBLE);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}
			// Own rows show the toggle button with its tag set to the current status; other users'
			// rows hide the button and show a fixed in-call text. A status other than 0 or 1 still
			// makes the button visible but keeps the text and tag from the view's previous use.
			if (PreferenceCacheHelper.getUserId(this.context) == item.getUserId().intValue()) {
				if (item.getStatus().intValue() == 0) {
					holder.statusView.setText("马上开启");
					holder.statusView.setTag(Integer.valueOf(0));
					holder.timeView.setText("已关闭");
				} else if (item.getStatus().intValue() == 1) {
					holder.statusView.setText("关闭电聊");
					holder.statusView.setTag(Integer.valueOf(1));
					holder.timeView.setText("已开启");
				}
				holder.statusView.setVisibility(View.VISIBLE);
			} else {
				holder.statusView.setVisibility(View.GONE);
				holder.container.setVisibility(View.VISIBLE);

				holder.timeView.setText("正在通话中");
			}

			// A null amount or duration falls back to a displayed value of 1 with the same unit
			// suffix.
			if (item.getMoney() != null)
				holder.countView.setText(item.getMoney() + "元");
			else {
				holder.countView.setText("1元");
			}
			if (item.getCallTimeLen() != null)
				holder.durationView.setText(item.getCallTimeLen() + "分钟");
			else
				holder.durationView.setText("1分钟");
		}
		return convertView;
	}
}
