/*
 * Vertical letter index view. It shows ? and # followed by A to Z, one per line, and maps a
 * touch's vertical position to one of the 28 entries in letters. updateCurrentLetter notifies the
 * LetterListener only when the entry changes. initView attaches a VernierTouchListener and a
 * GestureDetector over VernierGestureListener, both built with this view.
 */
package com.cybero.sns.android.anywhered.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.AppConfig;

public class VernierTextView extends TextView {

	GestureDetector gestureDetector;

	private GestureDetector.OnGestureListener gestureListener = new VernierGestureListener(this);

	/**
	 * Lower-case keys matching the displayed lines one to one, in the same order as the text set
	 * in initView.
	 */
	char[] letters;

	/**
	 * Must hold the view's pixel height before touches can map to letters; while it is 0, nothing
	 * is mapped.
	 */
	int height = 0;

	char currentLetter = '?';

	LetterListener listener;

	public VernierTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public VernierTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public VernierTextView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		gestureDetector = new GestureDetector(context, gestureListener);
		this.setGravity(Gravity.CENTER);
		this.setClickable(true);
		this.setTextColor(0xff808080);
		letters = new char[] { '?', '#', 'a', 'b', 'c', 'd', 'e', 'f', 'g',
				'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
				't', 'u', 'v', 'w', 'x', 'y', 'z' };
		this.setText("?\n#\nA\nB\nC\nD\nE\nF\nG\nH\nI\nJ\nK\nL\nM\nN\nO\nP\nQ\nR\nS\nT\nU\nV\nW\nX\nY\nZ");
		OnTouchListener touchListener = new VernierTouchListener(this);
		this.setOnTouchListener(touchListener);
	}

	static boolean updateCurrentLetter(VernierTextView view, MotionEvent event) {
		// Example: with height 560 and a touch at y 100, 100 / 560 * 28 = 5, giving letters[5],
		// 'd'. Touches above or below the view give an index outside 0 to 27 and are ignored, as
		// is a repeat of the current letter. listener must be set before a new letter is reached.
		if (event != null && view.height != 0) {
			// map the touch position onto one of the 28 index rows
			int index = (int) (event.getY() / view.height * 28.0F);
			if (AppConfig.debug) {
				Log.d("VernierTextView", "==游标位置信息     相应事件y轴=" + (int) event.getY());
				Log.d("VernierTextView", "==游标位置信息     对应游标数组下标=" + index);
			}
			if (index >= 0 && index < view.letters.length && view.currentLetter != view.letters[index]) {
				view.currentLetter = view.letters[index];
				view.listener.onLetterChanged(view.currentLetter);
				if (AppConfig.debug) {
					Log.d("VernierTextView", "enclosing_method() updataList char=" + view.currentLetter);
				}
				return true;
			}
		}
		return false;
	}

	public final void setListener(LetterListener letterListener) {
		this.listener = letterListener;
	}
}
