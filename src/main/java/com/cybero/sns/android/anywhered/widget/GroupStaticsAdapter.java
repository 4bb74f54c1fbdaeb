/*
 * Adapter that shows one card per group with its name, description, online count, male and female
 * member counts and photo. getItem goes through getStatics, which reads the base class's item
 * list. getView inflates one layout and caches its views in a GroupStaticsViewHolder. Each text
 * falls back to empty or zero when its field is null. Photo size and spacing are converted from dp
 * once in the constructor and reused for every row.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.GroupStaticsData;

import java.util.List;

/**
 * 群信息的属性结果
 * 
 */
public final class GroupStaticsAdapter extends BaseGroupAdapter<GroupStaticsData> {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Photo width and height in pixels, converted from 75 dp.
	 */
	private int itemWidth;
	/**
	 * Pixel value converted from 5 dp, passed to the image loader together with the size.
	 */
	private int itemPadding;
	
	public GroupStaticsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		itemWidth = CommonUtil.dpToPx(context, 75.0F);
		itemPadding = CommonUtil.dpToPx(context, 5.0F);
	}

	/**
	 * Null when no list is set; otherwise List.get, which throws for a position outside the list.
	 */
	public GroupStaticsData getStatics(int position) {
		if (super.getItems() == null) {
			return null;
		} else {
			return super.getItems().get(position);
		}
	}

	@Override
	public List<GroupStaticsData> getItems() {
		return super.getItems();
	}

	@Override
	public void setItems(List<GroupStaticsData> items) {
		super.setItems(items);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public GroupStaticsData getItem(int position) {
		return getStatics(position);
	}

	@Override
	public long getItemId(int postion) {
		return super.getItemId(postion);
	}

	@Override
	public boolean hasStableIds() {
		return super.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupStaticsViewHolder holder;
		GroupStaticsData staticsData = getStatics(position);
		if (convertView == null) {
			holder = new GroupStaticsViewHolder();
			// A missing item on first inflation returns no view. With a recycled view, a missing
			// item leaves that view unchanged.
			if (staticsData == null) {
				return null;
			}
			convertView = inflater.inflate(R.layout.item_group_statics, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_group_name);
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_group_photo);
			holder.onlineCount = (TextView) convertView
					.findViewById(R.id.online_num);
			holder.maleCount = (TextView) convertView
					.findViewById(R.id.male_num);
			holder.femaleCount = (TextView) convertView
					.findViewById(R.id.famale_num);
			holder.description = (TextView) convertView.findViewById(R.id.tv_group_intro);
			convertView.setTag(holder);
		} else {
			holder = (GroupStaticsViewHolder) convertView.getTag();
		}
		if (staticsData != null) {
			if (staticsData.getGrpName() != null) {
				holder.name.setText(staticsData.getGrpName());
			} else {
				holder.name.setText("");
			}
			if (staticsData.getGrpDesc() != null) {
				holder.description.setText(staticsData.getGrpDesc());
			} else {
				holder.description.setText("");
			}
			if (staticsData.getCurMemCount() != null) {
				// A null online count shows the same label with 0.
				holder.onlineCount.setText("在线" + staticsData.getCurMemCount() + "人");
			} else {
				holder.onlineCount.setText("在线0人");
			}
			// The female and male counts only get a suffix, e.g. 3 becomes "3人", and null becomes
			// "0人".
			if (staticsData.getFemaleMemberCount() != null) {
				holder.femaleCount.setText(staticsData.getFemaleMemberCount() + "人");
			} else {
				holder.femaleCount.setText("0人");
			}
			if (staticsData.getMaleMemberCount() != null) {
				holder.maleCount.setText(staticsData.getMaleMemberCount() + "人");
			} else {
				holder.maleCount.setText("0人");
			}
			// Both branches use the same icons and size; the second passes a null photo.
			if (staticsData.getPhoto() != null) {
				ImageLoader2.display(
						context,
						staticsData.getPhoto(),
						holder.photo,
						R.drawable.group_icon_loading,
						R.drawable.group_icon_default,
						itemWidth,
						itemWidth,
						itemPadding,
						null);
			} else {
				ImageLoader2.display(context, null, holder.photo, R.drawable.group_icon_loading,
						R.drawable.group_icon_default, itemWidth, itemWidth, itemPadding, null);
			}
		}
		return convertView;
	}
}
