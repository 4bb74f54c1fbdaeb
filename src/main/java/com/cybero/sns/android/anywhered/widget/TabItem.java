/*
 * Describes one tab for TabBar: an id, normal and selected icon resources, a title and a fixed 23
 * by 23 dp icon size, plus static styling shared by all tabs. The statics have no setters here, so
 * every tab uses the same colors, text sizes, icon gravity 8 and badge flags 6.
 */
package com.cybero.sns.android.anywhered.widget;

import android.graphics.Color;

import com.cybero.sns.android.anywhered.R;

public final class TabItem {
	/**
	 * Shared ARGB color for selected titles; the top byte makes it fully opaque.
	 */
	private static int selectedTextColor = 0xFFFF5E83;
	private static int textColor = Color.WHITE;
	private static int textSize = 10;
	/**
	 * TabBar reads this as a single case of 1, 2, 4 or 8; 8 places the title below the icon.
	 */
	private static int iconGravity = 8;
	/**
	 * Bit flags for the badge position in TabBar; 6 is 4 plus 2.
	 */
	private static int labelGravity = 6;
	private static int badgeBackground = R.drawable.tab_label_bg;
	private static int badgeTextSize = 10;
	private static int badgeTextColor = Color.WHITE;
	private int id;
	private int selectedIcon;
	private int icon;
	private int width;
	private int height;
	private String title;

	public TabItem(int itemId, int selectedIcon, int icon, String title) {
		this.id = itemId;
		this.selectedIcon = selectedIcon;
		this.icon = icon;
		this.width = 23;
		this.height = 23;
		this.title = title;
	}

	public static int getSelectedTextColor() {
		return selectedTextColor;
	}

	public static int getTextColor() {
		return textColor;
	}

	public static int getTextSize() {
		return textSize;
	}

	public static int getIconGravity() {
		return iconGravity;
	}

	public static int getLabelGravity() {
		return labelGravity;
	}

	public static int getBadgeBackground() {
		return badgeBackground;
	}

	public static int getBadgeTextSize() {
		return badgeTextSize;
	}

	public static int getBadgeTextColor() {
		return badgeTextColor;
	}

	public final int getId() {
		return this.id;
	}

	public final int getSelectedIcon() {
		return selectedIcon;
	}

	public final int getIcon() {
		return icon;
	}

	public final String getTitle() {
		return title;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}
}
