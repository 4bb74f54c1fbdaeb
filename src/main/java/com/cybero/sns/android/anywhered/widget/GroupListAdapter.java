/*
 * Adapter for a group list that mixes header rows and group rows in one item list, telling them
 * apart by sentinel ids. CREATE, MY and JOIN mark header items; any other id is a group. getView
 * picks a layout by id when it inflates a row, then binds the name for every row. It attaches a
 * create-group click handler to the CREATE row and loads the photo and member count for ordinary
 * groups.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.GroupBaseData;

import java.util.List;

/**
 * 群
 * 
 */
public final class GroupListAdapter extends BaseGroupAdapter<GroupBaseData> {
	// 定义前缀。区别不同类型
	public static final int CREATE = -100;
	public static final int MY = -101;
	public static final int JOIN = -102;
	private LayoutInflater inflater;
	/**
	 * Package-visible so that CreateGroupClickListener and MemberShipClickListener can start
	 * activities from it.
	 */
	Context context;

	public GroupListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Returns null only when no list is set; a position outside the list still throws from
	 * List.get.
	 */
	public GroupBaseData getGroup(int position) {
		if (super.getItems() == null) {
			return null;
		} else {
			return super.getItems().get(position);
		}
	}

	@Override
	public List<GroupBaseData> getItems() {
		return super.getItems();
	}

	@Override
	public void setItems(List<GroupBaseData> items) {
		super.setItems(items);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public GroupBaseData getItem(int position) {
		return getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		GroupBaseData data = getGroup(position);
		// A null item, or an item without an id, reports -1, and a plain group reports 0.
		if (data == null || data.getId() == null) {
			return -1;
		}
		if (data.getId() == CREATE) {
			return CREATE;
		}
		if (data.getId() == MY) {
			return MY;
		}
		if (data.getId() == JOIN) {
			return JOIN;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Five matches the five values getItemViewType can return: -1, 0, CREATE, MY and JOIN.
		return 5;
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
		GroupViewHolder holder;
		GroupBaseData data = getGroup(position);
		// The layout is chosen only when a row is first inflated; a recycled row keeps the layout
		// it was built with.
		if (convertView == null) {
			holder = new GroupViewHolder(this);
			// A null item on first inflation yields no view at all.
			if (data == null) {
				return null;
			}
			Integer id = data.getId();

			if (id == null) {
				convertView = inflater.inflate(R.layout.group_list_item, null);
			} else if (id == CREATE) {
				convertView = inflater.inflate(R.layout.group_list_item_time,
						null);
			} else if (id == MY) {
				convertView = inflater.inflate(R.layout.group_list_item_my,
						null);
			} else if (id == JOIN) {
				convertView = inflater.inflate(R.layout.group_list_item_sum,
						null);
			} else {
				convertView = inflater.inflate(R.layout.group_list_item, null);
			}
			convertView.setTag(holder);

		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		Integer id = data.getId();
		System.out.println("当前群的数据:" + data);
		// The holder's views are looked up again on every bind, not only at inflation.
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
		if (TextUtils.isEmpty(data.getGrpName())) {
			holder.nameView.setText("");
		} else {
			holder.nameView.setText(data.getGrpName());
		}
		// Only the CREATE row gets a click handler, set on its name view; a new handler is created
		// on each bind.
		if (id != null && id == CREATE) {
			holder.nameView.setOnClickListener(new CreateGroupClickListener(this));
		} else if (id != null && (id == MY || id == JOIN)) {

		} else {
			holder.photoView = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			// Group photos use the loading and default group icons, with the size and spacing
			// converted from dp to pixels on every call.
			ImageLoader2.display(
					context,
					data.getPhoto(),
					holder.photoView,
					R.drawable.group_icon_loading,
					R.drawable.group_icon_default,
					CommonUtil.dpToPx(context, 54.0F),
					CommonUtil.dpToPx(context, 54.0F),
					CommonUtil.dpToPx(context, 3.0F),
					null);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_my_count);
			if (data.getCurMemCount() != null) {
				// The count shows as "( 12 )" for 12 members and as "( 0 )" when it is unknown.
				holder.countView.setText("( " + data.getCurMemCount() + " )");
			} else {
				holder.countView.setText("( 0 )");
			}
		}

		return convertView;
	}
}
