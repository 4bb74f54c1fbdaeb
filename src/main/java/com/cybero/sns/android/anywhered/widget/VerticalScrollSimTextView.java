package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows the lines of its text one at a time, turning to the next line every four seconds. */
public class VerticalScrollSimTextView extends TextView {
	final List<CharSequence> textList = new ArrayList<CharSequence>();
	int currentIndex = -1;
	final Handler handler = new Handler();
	final Runnable scrollTask = new ScrollTickRunnable(this);

	public VerticalScrollSimTextView(Context context) {
		this(context, null);
	}

	public VerticalScrollSimTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		for (String line : getText().toString().split("\n")) {
			if (line.trim().length() > 0)
				textList.add(line.trim());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (currentIndex == -1)
			startScroll();
	}

	public void setList(List<String> lines) {
		stopScroll();
		textList.clear();
		textList.addAll(lines);
	}

	public void startScroll() {
		stopScroll();
		if (!textList.isEmpty()) {
			currentIndex = 0;
			setText(textList.get(0));
			if (textList.size() > 1)
				handler.postDelayed(scrollTask, 4000);
		}
	}

	public void stopScroll() {
		currentIndex = -1;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopScroll();
		super.onDetachedFromWindow();
	}
}
