/*
 * Builds a horizontal bar of equal-width tabs from TabItem objects and tracks which tab looks
 * selected. For each item, setTabs creates a RelativeLayout holding an icon, a title and a hidden
 * badge in that child order, tagged with its TabItem. selectTab and setBadge find tabs through
 * those tags and child indexes. Taps go through TabClickListener to the caller's
 * OnTabSelectedListener, and the selected styling moves only when selectTab is called.
 */
package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public final class TabBar extends LinearLayout {
	private Context context;
	private int selectedBackground;
	/**
	 * The container currently drawn as selected. It is package-visible so TabClickListener can
	 * ignore taps on it, and it stays null before setTabs or when no item has id 0.
	 */
	ViewGroup selectedView;

	/**
	 * Tab containers in the order they were added. selectTab and setBadge scan this list to find a
	 * tab by id.
	 */
	private ArrayList<ViewGroup> tabViews = new ArrayList<ViewGroup>();

	public TabBar(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Restores the previously selected tab's normal icon, text color and transparent background,
	 * then applies the selected drawable, icon and color to the tab whose id matches. Selecting
	 * the tab that is already selected returns at once.
	 */
	public final void selectTab(int itemId) {
		if (null != selectedView) {
			TabItem item = (TabItem) selectedView.getTag();
			if (item.getId() == itemId)
				return;
			selectedView.setBackgroundColor(Color.TRANSPARENT);
			// Child 0 is the icon and child 1 the title, matching the order in which setTabs adds
			// them.
			ImageView iconView = (ImageView) selectedView.getChildAt(0);
			iconView.setImageResource(item.getIcon());
			TextView labelView = (TextView) selectedView.getChildAt(1);
			labelView.setTextColor(TabItem.getTextColor());
		}
		ViewGroup tabView;
		for (int i = 0; i < tabViews.size(); i++) {
			tabView = tabViews.get(i);
			TabItem item = (TabItem) tabView.getTag();
			if (item.getId() == itemId) {
				tabView.setBackgroundResource(selectedBackground);
				ImageView iconView = (ImageView) tabView.getChildAt(0);
				iconView.setImageResource(item.getSelectedIcon());
				TextView labelView = (TextView) tabView.getChildAt(1);
				labelView.setTextColor(TabItem.getSelectedTextColor());
				selectedView = tabView;
				break;
			}
		}
	}

	public final void setTabs(List<TabItem> items, OnTabSelectedListener listener) {
		tabViews.clear();
		// The selected drawable is assigned here, so selectTab has no background to apply until
		// setTabs has run.
		selectedBackground = R.drawable.selected_tab_item;
		setBackgroundResource(R.drawable.tab_bar);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		for (TabItem item : items) {
			// Id 0 decides the initial selection. If several items have id 0, each is drawn
			// selected, but only the last one ends up in selectedView.
			boolean selected = item.getId() == 0 ? true : false;
			RelativeLayout superContainer = new RelativeLayout(context);
			tabViews.add(superContainer);
			if (selected) {
				superContainer.setBackgroundResource(selectedBackground);
				selectedView = superContainer;
			} else {
				superContainer.setBackgroundColor(Color.TRANSPARENT);
			}
			superContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			// A width of 0 with weight 1 splits the bar's width evenly among all tabs.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LayoutParams.MATCH_PARENT);
			params.weight = 1.0f;
			addView(superContainer, params);

			ImageView iconView = new ImageView(context);
			// Every tab's icon uses the same id. RelativeLayout resolves rules only among
			// siblings, so each label and badge anchors to the icon in its own tab.
			iconView.setId(R.id.tab_bar_icon_id);
			iconView.setScaleType(ImageView.ScaleType.FIT_XY);
			RelativeLayout.LayoutParams old = null;
			if (selected) {
				iconView.setImageResource(item.getSelectedIcon());
			} else {
				iconView.setImageResource(item.getIcon());
			}

			// The icon size is the item's dp width and height converted to pixels: 23 by 23 dp as
			// TabItem sets them.
			int iconWidth = CommonUtil.dpToPx(context, item.getWidth());
			int iconHeight = CommonUtil.dpToPx(context, item.getHeight());
			old = new RelativeLayout.LayoutParams(iconWidth,
					iconHeight);
			TextView label = new TextView(context);
			if (selected) {
				label.setTextColor(TabItem.getSelectedTextColor());
			} else {
				label.setTextColor(TabItem.getTextColor());
			}
			label.setTextSize(TabItem.getTextSize());
			label.setText(item.getTitle());
			RelativeLayout.LayoutParams labelLP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int iconGravity = TabItem.getIconGravity();
			int anchor = RelativeLayout.BELOW;
			// 1: label left of the icon, 2: right of it, 4: above it, 8: below it
			switch (iconGravity) {
			// The icon is pinned to the right edge and centered vertically, so the label sits to
			// its left.
			case 1:
				anchor = RelativeLayout.LEFT_OF;
				old.addRule(RelativeLayout.CENTER_VERTICAL);
				old.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				labelLP.addRule(RelativeLayout.CENTER_VERTICAL);
				break;
			case 2:
				anchor = RelativeLayout.RIGHT_OF;
				old.addRule(RelativeLayout.CENTER_VERTICAL);
				old.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				labelLP.addRule(RelativeLayout.CENTER_VERTICAL);
				break;
			// The icon is pinned to the bottom, and the label sits above it.
			case 4:
				anchor = RelativeLayout.ABOVE;
				old.addRule(RelativeLayout.CENTER_HORIZONTAL);
				old.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

				labelLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			// The default from TabItem: icon centered at the top, label below it. A gravity
			// matching no case keeps the BELOW anchor, but neither view gets centering rules.
			case 8:
				anchor = RelativeLayout.BELOW;
				old.addRule(RelativeLayout.CENTER_HORIZONTAL);

				labelLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			}

			superContainer.addView(iconView, old);
			labelLP.addRule(anchor, R.id.tab_bar_icon_id);
			// The 2dp top margin applies in every gravity, not only when the label is below the
			// icon.
			labelLP.setMargins(0, CommonUtil.dpToPx(context, 2.0f), 0, 0);
			superContainer.addView(label, labelLP);

			// The badge must be added third, since setBadge reads it as child 2.
			TextView badge = new TextView(context);
			badge.setGravity(Gravity.CENTER);
			badge.setTextSize(TabItem.getBadgeTextSize());
			badge.setTextColor(TabItem.getBadgeTextColor());
			badge.setBackgroundResource(TabItem.getBadgeBackground());
			badge.setMinHeight(CommonUtil.dpToPx(context, 8.0f));
			badge.setMinWidth(CommonUtil.dpToPx(context, 15.0f));
			int badgeGravity = TabItem.getLabelGravity();
			RelativeLayout.LayoutParams badgeLP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// labelGravity is read as bit flags: 4 aligns the badge's top with the icon, 8 its
			// bottom, and 2 and 1 its left edge; 2 also adds a left margin of item.getWidth() plus
			// 2dp in pixels. The default 6 sets 4 and 2, so with width 23 and a density of 2 the
			// badge sits level with the icon's top at a margin of 23 + 4 = 27 pixels.
			if ((badgeGravity & 4) > 0)
				badgeLP.addRule(RelativeLayout.ALIGN_TOP, R.id.tab_bar_icon_id);
			if ((badgeGravity & 2) > 0) {
				badgeLP.addRule(RelativeLayout.ALIGN_LEFT, R.id.tab_bar_icon_id);
				badgeLP.setMargins(
						item.getWidth() + CommonUtil.dpToPx(getContext(), 2.0f), 0, 0, 0);
			}
			if ((badgeGravity & 8) > 0)
				badgeLP.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tab_bar_icon_id);
			if ((badgeGravity & 1) > 0)
				badgeLP.addRule(RelativeLayout.ALIGN_LEFT, R.id.tab_bar_icon_id);
			superContainer.addView(badge, badgeLP);
			// Kept INVISIBLE until setBadge shows it.
			badge.setVisibility(View.INVISIBLE);

			// The tag is how selectTab, setBadge and TabClickListener get back to the TabItem.
			superContainer.setTag(item);
			superContainer.setOnClickListener(new TabClickListener(this, listener));
		}
	}

	/**
	 * Updates the badge only on the tab with id 3, and does nothing if no tab has that id. The
	 * label is set only when showing, so hiding keeps the old text.
	 */
	public final void setBadge(boolean visible, String label) {
		for (int i = 0; i < tabViews.size(); i++) {
			ViewGroup tabView = tabViews.get(i);
			TabItem item = (TabItem) tabView.getTag();
			if (item.getId() != 3)
				continue;
			TextView badgeLabel = (TextView) tabView.getChildAt(2);
			if (visible) {
				(badgeLabel).setText(label);
				badgeLabel.setVisibility(View.VISIBLE);
			} else {
				badgeLabel.setVisibility(View.INVISIBLE);
			}
			break;
		}
	}
}
