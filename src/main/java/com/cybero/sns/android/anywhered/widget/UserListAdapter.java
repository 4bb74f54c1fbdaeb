/*
 * Shows UserData rows with an avatar, a name and one action button whose label depends on the
 * mode: follow state in modes 1 and 3, blacklist state in mode 2. A null item is drawn as a status
 * row that reads loading or click to load, and setLoading switches between the two. One
 * RowClickListener and one ActionClickListener serve all rows. Each row stores its position in the
 * item layout's tag and the button's tag, so those listeners can look up the item and call the
 * UserItemListener.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.UserData;

public final class UserListAdapter extends BaseListAdapter<UserData>
{
	private Context context;
	private LayoutInflater inflater;
	private int layoutResId;
	/**
	 * Read only for null-item rows. Change it through setLoading so the rows redraw.
	 */
	private boolean loading;
	/**
	 * May be null; RowClickListener checks for that before calling it.
	 */
	UserItemListener listener;
	/**
	 * Set only in the constructor, so every row of one adapter takes the same branch in getView.
	 */
	private int mode;
	
	private View.OnClickListener actionListener = new ActionClickListener(this);
	private View.OnClickListener rowListener = new RowClickListener(this);
	
	public UserListAdapter(Context context, UserItemListener listener,int mode)
	{
		super(context);
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		layoutResId = R.layout.item_user_list;
		this.listener = listener;
		this.mode = mode;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		UserItemHolder holder;
		
		// A recycled view without a tag is inflated again, so the holder cast below only sees
		// views this adapter built.
		if (convertView == null || convertView.getTag() == null)
		{
			convertView = inflater.inflate(layoutResId, null);
			holder = new UserItemHolder();
			holder.contentLayout = ((LinearLayout)convertView.findViewById(R.id.list));
			holder.itemLayout = ((LinearLayout)convertView.findViewById(R.id.list_item_layout));
			holder.photo = ((ImageView)convertView.findViewById(R.id.list_item_photo));
			holder.nameText = ((TextView)convertView.findViewById(R.id.list_item_name));
			holder.provinceText = ((TextView)convertView.findViewById(R.id.list_item_province));
			holder.cityText = ((TextView)convertView.findViewById(R.id.list_item_city));
			holder.actionButton = ((Button)convertView.findViewById(R.id.list_item_action));
			holder.statusLayout = ((LinearLayout)convertView.findViewById(R.id.status_layout));
			holder.statusText = ((TextView)convertView.findViewById(R.id.status_text));
			holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.progress_bar));
			convertView.setTag(holder);
			
			// Listeners are attached once per inflated view; on rebind only the position tags
			// change.
			holder.itemLayout.setOnClickListener(rowListener);
			holder.actionButton.setOnClickListener(actionListener);
		}
		else
		{
			holder = (UserItemHolder)convertView.getTag();
		}
		
		final UserData user = getItem(position);
		
		// A null item shows only the status part, and its text and progress bar follow the loading
		// flag.
		if ( user == null )
		{
			holder.contentLayout.setVisibility(View.GONE);
			holder.statusLayout.setVisibility(View.VISIBLE);
			
			if (loading)
			{
				holder.statusText.setText(context.getResources().getString(R.string.status_loading));
				holder.progressBar.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.statusText.setText(context.getResources().getString(R.string.status_click_to_load));
				holder.progressBar.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.statusLayout.setVisibility(View.GONE);
			
			ImageLoader2.displayAvatar(context, user.getPhoto(), user.getSex(), holder.photo, null);
			
			Integer relation = user.getRelation();
			
			// Modes 1 and 3 set the button identically. Pending, friends and following disable it
			// with a matching label, and any other or null relation enables it as a follow button.
			if(this.mode == 1){
				if (relation != null)
				{
					if (relation.equals(Anywhered.RELATION_PENDING_THEM))
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_applied);
						holder.actionButton.setText("√  已 申 请");
						holder.actionButton.setEnabled(false);
					}
					else if (relation.equals(Anywhered.RELATION_FREINDS))
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_right);
						holder.actionButton.setText("√ 已是好友");
						holder.actionButton.setEnabled(false);
					}
					else if (relation.equals(Anywhered.RELATION_I_FOLLOW))
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_right);
						holder.actionButton.setText("√ 已关注");
						holder.actionButton.setEnabled(false);
					}
					else
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_middle_blue);
						holder.actionButton.setEnabled(true);
						holder.actionButton.setText("+ 加关注");
					}
				}
				else
				{
					holder.actionButton.setBackgroundResource(R.drawable.button_middle_blue);
					holder.actionButton.setEnabled(true);
					holder.actionButton.setText("+ 加关注");
				}
				holder.provinceText.setText(user.getProvince());
				holder.cityText.setText(user.getCity());
			}else if(this.mode == 3){
				if (relation != null)
				{
					if (relation.equals(Anywhered.RELATION_PENDING_THEM))
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_applied);
						holder.actionButton.setText("√  已 申 请");
						holder.actionButton.setEnabled(false);
					}
					else if (relation.equals(Anywhered.RELATION_FREINDS))
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_right);
						holder.actionButton.setText("√ 已是好友");
						holder.actionButton.setEnabled(false);
					}
					else if (relation.equals(Anywhered.RELATION_I_FOLLOW))
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_right);
						holder.actionButton.setText("√ 已关注");
						holder.actionButton.setEnabled(false);
					}
					else
					{
						holder.actionButton.setBackgroundResource(R.drawable.button_middle_blue);
						holder.actionButton.setEnabled(true);
						holder.actionButton.setText("+ 加关注");
					}
				}
				else
				{
					holder.actionButton.setBackgroundResource(R.drawable.button_middle_blue);
					holder.actionButton.setEnabled(true);
					holder.actionButton.setText("+ 加关注");
				}
				holder.provinceText.setText(user.getProvince());
				holder.cityText.setText(user.getCity());
			}else if(this.mode == 2){
				// Mode 2 sets only the label, from isBlack, and hides province and city.
				if(Anywhered.RELATION_IS_BLACK_USER.equals(user.getIsBlack()))
					holder.actionButton.setText("从黑名单解除");
				else
					holder.actionButton.setText("加入黑名单");
				holder.provinceText.setVisibility(View.GONE);
				holder.cityText.setVisibility(View.GONE);
			}
			
			// RowClickListener and ActionClickListener read these position tags back to find this
			// item.
			holder.itemLayout.setTag(position);
			
			String displayName;
			// A remark is appended in parentheses: name Amy with remark Work shows Amy(Work).
			if (user.getRemark() != null)
			{
				displayName = new StringBuilder(String.valueOf(user.getName())).append("(").append(user.getRemark()).append(")").toString() ;
			}
			else
			{
				displayName = user.getName();
			}
			holder.nameText.setText(displayName);
			holder.actionButton.setTag(position);
		}
		
		return convertView;
	}
	
	/**
	 * Redraws all rows so a null-item row switches between its loading and click-to-load text.
	 */
	public final void setLoading(boolean loading)
	{
		this.loading = loading;
		
		this.notifyDataSetChanged();
	}
}
