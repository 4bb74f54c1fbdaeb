package com.cybero.sns.android.anywhered.app.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.cybero.sns.android.anywhered.app.baseview.DragLayout;

/**
 * 带左侧菜单的 Activity：菜单（behind view）放在 DragLayout 的后层，内容放在前层，
 * 拖动前层或 showMenu() 露出菜单，打开、关闭时回调 OnOpenedCall()/OnClosedCall()。
 */
public class SlidingMenuActivity extends FragmentActivity {

	/** 按键事件交给正在显示的碎片，返回 true 表示已处理 */
	public interface onKeyListener {
		boolean onKeyDown(int keyCode, KeyEvent event);

		boolean onKeyUp(int keyCode, KeyEvent event);
	}

	/** 左侧菜单：跟随 DragLayout 的滑动记下打开与否 */
	public class SlidingMenu implements DragLayout.OnPageChangeListener {
		private final DragLayout dragLayout;
		private boolean menuShowing;
		/** showMenu()/showContent() 正在滑向的状态，到达前不理会途中的位置 */
		private Boolean sliding;

		SlidingMenu(DragLayout layout) {
			dragLayout = layout;
			layout.setPageChangeListener(this);
		}

		public void showContent() {
			sliding = Boolean.FALSE;
			dragLayout.close();
			setMenuShowing(false);
		}

		public void showMenu() {
			sliding = Boolean.TRUE;
			dragLayout.open();
			setMenuShowing(true);
		}

		public boolean isMenuShowing() {
			return menuShowing;
		}

		@Override
		public void onPageScrolled(float offset) {
			boolean open = dragLayout.isOpenOrNot();
			if (sliding != null) {
				if (sliding.booleanValue() != open)
					return;
				sliding = null;
			}
			setMenuShowing(open);
		}

		/** 菜单未打开时其中的按钮不响应点击 */
		@Override
		public void setLayoutEnable(boolean isEnable) {
			setEnabled(dragLayout.findBackLayout(), isEnable);
		}

		private void setEnabled(View view, boolean enabled) {
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++)
					setEnabled(group.getChildAt(i), enabled);
			}
		}

		private void setMenuShowing(boolean showing) {
			if (menuShowing != showing) {
				menuShowing = showing;
				if (showing)
					OnOpenedCall();
				else
					OnClosedCall();
			}
		}
	}

	private DragLayout mDragLayout;
	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDragLayout = new DragLayout(this, false);
		mSlidingMenu = new SlidingMenu(mDragLayout);
		super.setContentView(mDragLayout);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mSlidingMenu.setLayoutEnable(mSlidingMenu.isMenuShowing());
	}

	/** 菜单打开：菜单可点，收起软键盘 */
	public void OnOpenedCall() {
		mSlidingMenu.setLayoutEnable(true);
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					focus.getWindowToken(), 0);
		}
	}

	/** 菜单关闭：菜单不再响应点击 */
	public void OnClosedCall() {
		mSlidingMenu.setLayoutEnable(false);
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	public boolean isMenuShowing() {
		return mSlidingMenu.isMenuShowing();
	}

	/** 设置菜单（后层）的布局 */
	public void setBehindContentView(int layoutResID) {
		mDragLayout.addBackLayout(getLayoutInflater().inflate(layoutResID, null));
	}

	/** 设置内容（前层）的布局 */
	@Override
	public void setContentView(int layoutResID) {
		mDragLayout.addFrontLayout(getLayoutInflater().inflate(layoutResID, null));
	}

	public void showContent() {
		mSlidingMenu.showContent();
	}

	public void showMenu() {
		mSlidingMenu.showMenu();
	}
}
