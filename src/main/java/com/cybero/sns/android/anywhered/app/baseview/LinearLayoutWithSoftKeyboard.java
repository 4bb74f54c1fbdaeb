package com.cybero.sns.android.anywhered.app.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 在输入框以外的区域点击时，自动隐藏软键盘（LinearLayout 版的 FrameLayoutWithSoftKeyboard）
 */
public class LinearLayoutWithSoftKeyboard extends LinearLayout {
	private EditText mCurInputView;
	private InputMethodManager mImm;
	boolean mSoftKeyboardIsShow;

	public LinearLayoutWithSoftKeyboard(final Context context) {
		super(context);
		mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public LinearLayoutWithSoftKeyboard(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (mCurInputView != null && mSoftKeyboardIsShow && ev.getAction() == MotionEvent.ACTION_UP) {
			mImm.hideSoftInputFromWindow(mCurInputView.getWindowToken(), 0);
			mSoftKeyboardIsShow = false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/** 登记当前输入框；touchListener 另外收到输入框的触摸事件 */
	public void setCurInputView(final EditText view, final View.OnTouchListener touchListener) {
		this.mCurInputView = view;
		mCurInputView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mSoftKeyboardIsShow = true;
				}
				return touchListener != null && touchListener.onTouch(v, event);
			}
		});
	}
}
