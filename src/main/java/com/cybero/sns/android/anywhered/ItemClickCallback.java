package com.cybero.sns.android.anywhered;

/**
 * Callback invoked with the position of the selected list item.
 */
public interface ItemClickCallback {

	/**
	 * 列表项被选中。
	 * 
	 * @param position
	 */
	void onItemClick(int position);
}
