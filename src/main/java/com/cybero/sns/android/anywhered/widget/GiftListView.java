/*
 * Builds a gift detail block from list_item_gift_in_details: a title, a grid of gifts fed through
 * a GiftGridAdapter, a row of up to five giver avatars, and a divider line. Callers fill it with
 * setGiftList and setGiftUserList. Each of these does nothing for a null or empty list and
 * otherwise reveals its section; refreshItems then redraws. The view intercepts all touches, so
 * its children never react to them.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.AvatarHolder;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.GiftQtyData;
import com.ixvodex.hissian.result.GiftUserData;

import java.util.List;

/**
 * 
 *         礼物详情视图：标题、礼物网格和用户头像列表。
 * 
 */
public final class GiftListView extends RelativeLayout {
	/**
	 * Context used for inflation and dp conversion, and read by each avatar tile through its owner
	 * reference.
	 */
	Context context;

	private RelativeLayout header;
	private TextView title;
	private MyGridView grid;
	private LinearLayout userContainer;

	private GiftGridAdapter adapter;

	private View line;

	public GiftListView(Context context, String title) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.list_item_gift_in_details, null);
		header = (RelativeLayout) view
				.findViewById(R.id.list_item_gift_in_details_layout);
		this.title = (TextView) view
				.findViewById(R.id.list_item_gift_in_details_title);
		grid = (MyGridView) view
				.findViewById(R.id.list_item_gift_in_details_grid);
		userContainer = (LinearLayout) view
				.findViewById(R.id.list_item_gift_in_details_container);

		line = view.findViewById(R.id.item_project_account_line);

		// Only the header view is attached to this view, at full width and wrapped height. The
		// title, grid, avatar row and line were all looked up in the same inflated layout.
		this.addView(header, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.title.setText(title);

		// One adapter serves the grid for the whole life of this view. Later gift lists replace
		// its items rather than the adapter.
		adapter = new GiftGridAdapter(this.context);
		grid.setAdapter(adapter);
		grid.setSelector(R.drawable.ripple_bg_white);
	}

	/**
	 * Each avatar is a 40dp square tile with zero margins, appended to the end of the avatar row.
	 */
	private AvatarBadgeView addAvatar(Object avatar, int placeholderRes) {
		AvatarBadgeView i = new AvatarBadgeView(this, context, avatar,
				placeholderRes);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				CommonUtil.dpToPx(context, 40.0F), CommonUtil.dpToPx(context, 40.0F));
		p.setMargins(0, 0, 0, 0);
		userContainer.addView(i, p);
		return i;
	}

	/**
	 * Makes the divider span the full width with no margins. The cast requires the line's layout
	 * params to be RelativeLayout parameters.
	 */
	public final void stretchLine() {
		RelativeLayout.LayoutParams lp = (LayoutParams) line.getLayoutParams();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.setMargins(0, 0, 0, 0);
		line.setLayoutParams(lp);
	}

	/**
	 * 
	 * @param gifts
	 *            礼物列表
	 * @param paddingLeft
	 *            GridView的左padding值
	 */
	public final void setGiftList(List<GiftQtyData> gifts, int paddingLeft) {
		if (gifts == null || gifts.size() <= 0)
			return;
		// Top, right and bottom padding are read back, so only the left padding changes.
		int paddingBottom = grid.getPaddingBottom();
		int paddingTop = grid.getPaddingTop();
		int paddingRight = grid.getPaddingRight();
		grid.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		grid.setVisibility(View.VISIBLE);
		adapter.setItems(gifts);
	}

	public final void setGiftList(List<GiftQtyData> gifts) {
		if (gifts == null || gifts.size() <= 0)
			return;
		// Same as the padded variant, but the grid keeps its current padding.
		grid.setVisibility(View.VISIBLE);
		adapter.setItems(gifts);
	}

	/**
	 * 
	 * @param users
	 *            用户列表（最多显示5个）
	 * @param paddingLeft
	 *            用户头像容器的左padding值
	 */
	public final void setGiftUserList(List<GiftUserData> users, int paddingLeft) {
		if (users == null || users.size() <= 0)
			return;
		userContainer.setVisibility(View.VISIBLE);
		// Existing avatars are removed first, so a repeated call replaces the row instead of
		// appending to it.
		if (userContainer.getChildCount() > 0)
			userContainer.removeAllViews();
		int paddingBottom = userContainer.getPaddingBottom();
		int paddingTop = userContainer.getPaddingTop();
		int paddingRight = userContainer.getPaddingRight();
		userContainer.setPadding(paddingLeft, paddingTop, paddingRight,
				paddingBottom);

		// At most five givers are shown. For example, eight users yield avatars for indices 0 to 4
		// only.
		int count = users.size();
		if (count > 5) {
			count = 5;
		}
		for (int i = 0; i < count; i++) {
			AvatarHolder avatar = AvatarHolder.createAvatar(users.get(i)
					.getPhoto(), users.get(i).getSex());
			// AvatarHolder turns photo and sex into an image source and a placeholder resource.
			// The badge is hidden on every giver tile.
			addAvatar(avatar.avatar, avatar.resId).hideBadge();
		}
	}

	public final void setGiftUserList(List<GiftUserData> users) {
		if (users == null || users.size() <= 0)
			return;
		// Same as the padded variant, but the container keeps its current padding.
		userContainer.setVisibility(View.VISIBLE);
		if (userContainer.getChildCount() > 0)
			userContainer.removeAllViews();

		int count = users.size();
		if (count > 5) {
			count = 5;
		}
		for (int i = 0; i < count; i++) {
			AvatarHolder avatar = AvatarHolder.createAvatar(users.get(i)
					.getPhoto(), users.get(i).getSex());
			addAvatar(avatar.avatar, avatar.resId).hideBadge();
		}
	}

	// shows the gifts and givers set last
	public final void refreshItems() {
		adapter.notifyDataSetChanged();
		// requestLayout lets the block resize to fit the new grid and avatar contents.
		requestLayout();
	}

	/**
	 * 拦截所有触摸事件，不再传递给子控件。
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because this returns true from the first down event, the whole gesture goes to this
		// view's own onTouchEvent, and the grid's item clicks never fire.
		return true;
	}
}
