/*
 * Binds CallDetailData items into list rows, each showing an avatar, name, call date and time, and
 * call length. The adapter is also the click listener for every row container. Each container's
 * tag holds the row's data, set in getView, so onClick can tell the rows apart. On a click it
 * either opens CallAndChatDoCallActivity with a CallStatData built from that row or, when
 * CommonUtil.isFlagSet returns false, opens BindPhoneAndEmailActivity instead.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.BindPhoneAndEmailActivity;
import com.cybero.sns.android.anywhered.CallAndChatDoCallActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.CallDetailData;
import com.ixvodex.hissian.result.CallStatData;
import com.qualera.peiban.R;

import java.util.Calendar;

public final class CallDetailAdapter extends BaseGroupAdapter<CallDetailData>
		implements View.OnClickListener {
	private int spacing;
	private LayoutInflater inflater;
	private Activity activity;
	private int imageSize;

	public CallDetailAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		// The avatar size (75dp) and spacing (5dp) are converted to pixels once here and reused
		// for every row.
		imageSize = CommonUtil.dpToPx(activity, 75f);
		spacing = CommonUtil.dpToPx(activity, 5f);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CallDetailHolder holder = null;
		// New rows are inflated and their child views looked up once. Recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.call_detail_fragment_item,
					null);
			holder = new CallDetailHolder();
			holder.avatar = convertView
					.findViewById(R.id.call_detail_fragment_item_avatar);
			holder.nameView = convertView
					.findViewById(R.id.call_detail_fragment_item_name);
			holder.timeView = convertView
					.findViewById(R.id.call_detail_fragment_item_time);
			holder.durationView = convertView
					.findViewById(R.id.call_detail_fragment_item_call_time);
			holder.container = convertView
					.findViewById(R.id.call_detail_fragment_item_container);
			convertView.setTag(holder);
		} else {
			holder = (CallDetailHolder) convertView.getTag();
		}
		CallDetailData detailData = getItem(position);
		// The tag is set again on every bind, so a recycled container always carries the data of
		// the row it now shows.
		holder.container.setTag(detailData);
		ImageLoader2.displayAvatar(activity, detailData.getPhoto(),
				detailData.getSex(), holder.avatar, imageSize, imageSize,
				spacing, null);
		holder.nameView.setText(detailData.getName());
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(detailData.getCallTime());
		// Calendar.MONTH is zero-based, hence the +1. A call on 5 March at 09:07 shows as "03-05",
		// a tab, then "09:07".
		String date = String.format("%02d-%02d",
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));
		String time = String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
		holder.timeView.setText(date + "\t" + time);
		String callTimeLen = null;
		// A null length counts as 0 seconds. For example, 125 gives "2分钟5秒", 120 gives "2分钟" and
		// 45 gives "45秒".
		int timeLen = (detailData.getCallTimeLen() == null ? 0
				: detailData.getCallTimeLen());
		if (timeLen >= 60) {
			int minute = timeLen / 60;
			int second = timeLen % 60;
			if (second > 0) {
				callTimeLen = minute + "分钟"
						+ (timeLen - minute * 60) + "秒";
			} else {
				callTimeLen =  minute + "分钟";
			}
		} else {
			callTimeLen =  timeLen + "秒";
		}
		holder.durationView.setText(callTimeLen);
		holder.container.setOnClickListener(this);
		return convertView;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_detail_fragment_item_container:
			if (CommonUtil.isFlagSet(activity)) {
				// The tag is the CallDetailData set in getView. Rows without data or without a
				// user id are ignored.
				CallDetailData detailData = (CallDetailData) v.getTag();
				if (detailData != null && detailData.getUserId() != null) {
					CallStatData statData = new CallStatData();
					statData.setUserId(detailData.getUserId());
					statData.setSex(detailData.getSex());
					statData.setPhoto(detailData.getPhoto());
					statData.setName(detailData.getName());
					statData.setCallTimeLen(detailData.getCallTimeLen());
					Intent intent = new Intent(activity,
							CallAndChatDoCallActivity.class);
					intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", statData);
					activity.startActivity(intent);
				}
			} else {
				Intent intent = new Intent(activity,
						BindPhoneAndEmailActivity.class);
				intent.putExtra("ISPHONE", 1);
				// The negative request code means no result is delivered back to this activity.
				activity.startActivityForResult(intent, -1);
			}
			break;
		default:
			break;
		}
	}
}
