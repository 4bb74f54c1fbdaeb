/*
 * Feeds a grid of user avatars. Its positions are an optional header cell, one cell per
 * UserBaseData, and a final add cell. getCount adds those extra cells to the list size, and
 * getUser maps a position back to a list index, or to null for the extra cells. getView uses both
 * to choose between the header icon, the add icon and the user's avatar.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserBaseData;

import java.util.List;

public final class UserGridAdapter extends BaseListAdapter {

	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * setHasHeader does not notify the view, and this flag shifts every position by one. A change
	 * therefore shows only after the next data-set notification.
	 */
	private boolean hasHeader = false;

	public UserGridAdapter(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * With three users and a header, the count is 5: positions 0 and 4 give null, and positions 1
	 * to 3 give items 0 to 2. Without a header the count is 4, and only position 3 gives null.
	 */
	public UserBaseData getUser(int index){
		int size = this.getCount() -1;
		if(index == size){
			return null;
		}
		if(!hasHeader){
			return (UserBaseData) super.getItems().get(index);
		}else if(index != 0){
			return (UserBaseData) super.getItems().get(index - 1);
		}else{
			return null;
		}
	}
	
	@Override
	public List getItems() {
		return super.getItems();
	}

	@Override
	public void onDataChanged(Object oldData, Object newData) {
		notifyDataSetChanged();
	}

	@Override
	public void setItems(List items) {
		super.setItems(items);
	}
	
	public void setHasHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}
	
	public boolean isHasHeader() {
		return hasHeader;
	}

	@Override
	public int getCount() {
		//默认会有一个底包，如果有头部，再多一个头部
		if(this.hasHeader){
			return super.items.size() + 2;
		}
		return super.items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return this.getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder holder = null;
		if(null == convertView){
			holder = new UserViewHolder(this);
			convertView = this.inflater.inflate(R.layout.user_item_layout, null);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_grid_view);
			holder.headIconView = (ImageView) convertView.findViewById(R.id.head_icon_view);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		}else{
			holder = (UserViewHolder) convertView.getTag();
		}
		
		if(hasHeader){
			//如果有头部，第一个就是头部
			if(position == 0){
				// The header image comes from a cached preference. A value that is empty or one
				// character long falls back to the default gender drawable.
				String tempVipLevel = PreferenceCacheHelper.getPrefixedString(context, "vipTempHead"); 
				if(TextUtils.isEmpty(tempVipLevel) || tempVipLevel.length() <= 1){
					holder.headIconView.setImageResource( R.drawable.default_gender);
				}else{
					ImageLoader2.display(context, tempVipLevel, holder.headIconView);
				}
				holder.headIconView.setVisibility(View.VISIBLE);
				holder.container.setVisibility(View.GONE);
			}else{
				// Non-header cells get a fixed 76dp container width and a placeholder icon before
				// any avatar is loaded over it.
				ViewGroup.LayoutParams params = holder.container.getLayoutParams();
				params.width = CommonUtil.dpToPx(context, 76f);
				holder.container.setLayoutParams(params);
				holder.avatarView.setImageResource(R.drawable.default_icon);
				holder.headIconView.setVisibility(View.GONE);
				holder.container.setVisibility(View.VISIBLE);
			}	
		}else{
			holder.headIconView.setVisibility(View.GONE);
			holder.container.setVisibility(View.VISIBLE);
		}
		
		// This runs after the header branch, so the add icon overrides the placeholder. getUser
		// returns null for this position, so no avatar load replaces it.
		if(position == this.getCount() -1){
			//最后一个则设置加号
			holder.avatarView.setImageResource(R.drawable.ic_add_photo_size);
		}
		
		UserBaseData ub = this.getUser(position);
		if(ub != null){
			// Avatars load at 75dp square with a 5dp corner radius, converted to pixels.
			int width = CommonUtil.dpToPx(context, 75f);
			int cornerRadius = CommonUtil.dpToPx(context, 5f);
			ImageLoader2.displayAvatar(context, ub.getPhoto(),ub.getSex(),holder.avatarView,width, width, cornerRadius, null);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return super.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}
	
}
