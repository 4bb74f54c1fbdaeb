package com.cybero.sns.android.anywhered.fragment;

/**
 * Implemented by the host activity of CommentFragment; the shown callers pass only 0 or 1.
 */
public interface InputPanelListener2 {
	/**
	 * 重新设置面板的状态
	 *
	 * @param state
	 *        面板的状态
	 *            0：默认键盘
	 *            1：表情
	 */
	void setPanelState(int state);
}
