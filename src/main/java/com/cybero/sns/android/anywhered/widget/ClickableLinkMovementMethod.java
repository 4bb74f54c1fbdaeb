/*
 * Link movement method that maps a touch point to a clickable span. It highlights the span on
 * press and fires it on release only when the release comes within 500 ms of the press. A later
 * release is still consumed without firing. Touches outside any span clear the selection and get
 * the default handling. One shared instance is handed out by getInstance.
 */
package com.cybero.sns.android.anywhered.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自定义的链接点击处理，在按下和抬起的时候决定是否是点击的哪个link。
 *
 */
public final class ClickableLinkMovementMethod extends LinkMovementMethod {

	private static ClickableLinkMovementMethod instance;
	/**
	 * Time of the last press on a span: set on ACTION_DOWN and compared on ACTION_UP.
	 */
	private long lastClickTime;

	public static ClickableLinkMovementMethod getInstance() {
		if (instance == null) {
			instance = new ClickableLinkMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView textView, Spannable spannable,
			MotionEvent event) {
		int action = event.getAction();
		// Action 1 is ACTION_UP and 0 is ACTION_DOWN; moves and cancels go straight to the default
		// handling.
		if (action == 1 || action == 0) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Converts view coordinates to layout coordinates by removing padding and adding
			// scroll, e.g. x=120 with left padding 20 and scrollX 0 gives 100.
			x -= textView.getTotalPaddingLeft();
			y -= textView.getTotalPaddingTop();
			x += textView.getScrollX();
			y += textView.getScrollY();
			Layout layout = textView.getLayout();
			int currentLine = layout.getLineForVertical(y);
			int offset = layout.getOffsetForHorizontal(currentLine, x);
			ClickableSpan[] spans = spannable
					.getSpans(offset, offset, ClickableSpan.class);
			if (spans.length != 0) {
				if (action == 1) {
					// A press at t=1000 and a release at t=1400 fire the span; a release at t=1600
					// does not.
					if (System.currentTimeMillis() - lastClickTime < 500L)
						spans[0].onClick(textView);
				} else if (action == 0) {
					Selection.setSelection(spannable,
							spannable.getSpanStart(spans[0]),
							spannable.getSpanEnd(spans[0]));
					lastClickTime = System.currentTimeMillis();
				}
				return true;
			} else {
				Selection.removeSelection(spannable);
			}
		}
		return super.onTouchEvent(textView, spannable, event);
	}
}
