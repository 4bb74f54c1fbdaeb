/*
 * Adapter for a contact list that fills each row with a contact's name, avatar, check badge and an
 * alphabetical section header, and draws null items as loading rows. setItems builds an array of
 * initials, one per position. getView compares each initial with the previous position's initial
 * to decide whether to show a header, and getSectionLetters exposes the same array. Friend status
 * comes from FriendManager through the application object.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.FriendManager;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PinyinUtil;

import java.util.List;

/**
 * 联系人列表适配器
 * 
 */
public final class ContactListAdapter extends BaseListAdapter<UserDataExt> {

	private LayoutInflater inflater;
	private Context context;

	
	/** 字母集对应的用户列表 */
	private char[] sectionLetters;
	/** 是否在加载中 */
	private boolean loading;
	/** 是否显示头像 */
	private boolean showPhoto;
	
	
	/** 是否显示checkbox */
	private boolean showCheck;
	
	/**
	 * @param showCheck 是否显示checkBox
	 */
	public ContactListAdapter(Context context, boolean showCheck) {
		super(context);

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The context is cast to Activity, so any other context fails here with a
		// ClassCastException.
		app = (Anywhered) ((Activity) context).getApplication();
		// 默认显示头像
		this.showPhoto = true;
		this.showCheck = showCheck;
	}
	/**
	 * Application object; it is only used to look up FriendManager in getView.
	 */
	Anywhered app=null;

	@Override
	public void setItems(List<UserDataExt> items) {

		// The base class stores the list first. The letters are then rebuilt with one entry per
		// item, so an index into the list is also an index into sectionLetters.
		super.setItems(items);

		try {
			sectionLetters = new char[items.size()];

			for (int index = 0; index < items.size(); index++) {
				UserDataExt item = items.get(index);

				if (item != null) {
					// A non-empty remark takes priority over the name, and the first character of
					// whichever is used gives the initial. Null items, and items with neither
					// field, go under '#'.
					if (!TextUtils.isEmpty(item.getRemark())) {
						sectionLetters[index] = PinyinUtil.getInitial(item
								.getRemark().charAt(0));
					} else if (!TextUtils.isEmpty(item.getName())) {
						sectionLetters[index] = PinyinUtil.getInitial(item
								.getName().charAt(0));
					} else {
						sectionLetters[index] = '#';
					}
				} else {
					sectionLetters[index] = '#';
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the array that getView reads, not a copy, so a caller that edits it changes the
	 * headers.
	 */
	public char[] getSectionLetters() {
		return sectionLetters;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContactListHolder holder;

		// A recycled view without a holder tag is treated like no view, so a fresh row is
		// inflated.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ContactListHolder(this);

			convertView = inflater.inflate(R.layout.item_contact, null);
			holder.letterView = (TextView) convertView
					.findViewById(R.id.msg_contact_list_item_letter);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.msg_contact_list_item_content);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.msg_contact_list_item_status);
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.loadingLayout = (LinearLayout) convertView
					.findViewById(R.id.msg_contact_list_item_progressbar_content);
			holder.loadingText = (TextView) convertView
					.findViewById(R.id.msg_contact_list_item_loading_text);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.pb_select_icon);
			holder.idView = (TextView) convertView
					.findViewById(R.id.tv_raw_id);

			// The holder keeps the child lookups, so later binds of this row skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ContactListHolder) convertView.getTag();
		}

		int prevLetterPosition = position - 1;
		char currLetter;
		char prevLetter;

		// Headers are hidden when the letters array is missing, empty or longer than the current
		// list. In those cases both letters become 0 and compare equal.
		if (sectionLetters == null
				|| sectionLetters.length > super.getItems().size()
				|| sectionLetters.length <= 0) {
			currLetter = 0;
			prevLetter = 0;
		} else {
			// The first row has no previous letter, so a space is used. That makes the first row
			// show its header unless its own letter is a space.
			if (prevLetterPosition >= 0
					&& prevLetterPosition < sectionLetters.length) {
				prevLetter = sectionLetters[prevLetterPosition];
			} else {
				prevLetter = ' ';
			}
			currLetter = sectionLetters[position];
		}

		// Example: letters ['a','a','b'] show header "A" at 0, no header at 1 and "B" at 2.
		if (currLetter == prevLetter) {
			holder.letterView.setVisibility(View.GONE);
		} else {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(String.valueOf(currLetter).toUpperCase());
		}

		UserDataExt item = getItem(position);

		// A null item is a placeholder row. The loading flag chooses between the loading text with
		// the spinner and the not-loading text without it.
		if (item == null) {
			// 加载状态
			holder.contentLayout.setVisibility(View.GONE);
			holder.loadingLayout.setVisibility(View.VISIBLE);

			if (loading) {
				holder.loadingText.setText(context.getResources().getString(
						R.string.contact_list_loading));
				holder.progressBar.setVisibility(View.VISIBLE);
			} else {
				holder.loadingText.setText(context.getResources().getString(
						R.string.contact_list_not_loading));
				holder.progressBar.setVisibility(View.GONE);
			}
		} else {
			holder.idView.setText(String.valueOf(item.getId()));
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.loadingLayout.setVisibility(View.GONE);
		
			// 标记我已经添加为好友的
			boolean isFriend = FriendManager.getInstance(app).isVip(item.getId());
			// Names of contacts that FriendManager reports as VIP are tinted with the navigation
			// bar color; all others are gray.
			if (isFriend) {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.navigationbar));
				holder.nameView.setVisibility(View.VISIBLE);			
			}else {
				holder.nameView.setTextColor(context.getResources().getColor(R.color.text_gray));
			}
			
			// The check icon is only touched when showCheck is set: verified and unverified ids
			// get different drawables.
			if (showCheck) {
				holder.statusIcon.setVisibility(View.VISIBLE);
				if (item.isIdChecked()) {
					holder.statusIcon.setImageResource(R.drawable.icon_id_checked);
				}else {
					holder.statusIcon.setImageResource(R.drawable.icon_id_not_checked);
				}
			}
			if (showPhoto) {
				ImageLoader2.displayAvatar(context, item.getPhoto(),
						item.getSex(), holder.photoView, null); 
			} else {
				holder.photoView.setVisibility(View.GONE);
			}		

		// With a remark, the row reads the remark followed by the name in parentheses, e.g.
		// "Boss(Li)"; without one, it shows just the name.
		if (!TextUtils.isEmpty(item.getRemark())) {
				holder.nameView.setText(item.getRemark() + "(" + item.getName() + ")");

			} else {
				holder.nameView.setText(item.getName());
			}
		
			convertView.setEnabled(true);
			
		}

		return convertView;
	}

}
