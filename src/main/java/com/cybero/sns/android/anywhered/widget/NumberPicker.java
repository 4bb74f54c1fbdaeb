package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cybero.sns.android.anywhered.R;

/** A value between a minimum and a maximum, stepped by the buttons above and below it (wrapping round). */
public class NumberPicker extends LinearLayout {
	private static final long LONG_PRESS_INTERVAL = 150;

	EditText inputText;
	private View incrementButton;
	private View decrementButton;
	private int minValue = 0;
	private int maxValue = 0;
	private int value = 0;
	private NumberFormatter formatter;
	private OnValueChangeListener listener;
	private final LongPressStepper stepper = new LongPressStepper();

	public NumberPicker(Context context) {
		this(context, null);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		inputText = (EditText) findViewById(R.id.numberpicker_input);
		inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus)
					takeTypedValue();
			}
		});
		incrementButton = findViewById(R.id.increment);
		decrementButton = findViewById(R.id.decrement);
		View.OnClickListener click = new NumberPickerClickListener(this);
		View.OnLongClickListener longClick = new NumberPickerLongClickListener(this);
		incrementButton.setOnClickListener(click);
		decrementButton.setOnClickListener(click);
		incrementButton.setOnLongClickListener(longClick);
		decrementButton.setOnLongClickListener(longClick);
		showValue();
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
		if (maxValue < minValue)
			maxValue = minValue;
		setValueInternal(value, false);
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		if (minValue > maxValue)
			minValue = maxValue;
		setValueInternal(value, false);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		setValueInternal(value, false);
	}

	public void setFormatter(NumberFormatter formatter) {
		this.formatter = formatter;
		showValue();
	}

	public void setOnValueChangedListener(OnValueChangeListener listener) {
		this.listener = listener;
	}

	void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && imm.isActive(inputText))
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}

	void changeValueByOne(boolean increment) {
		int next = increment ? value + 1 : value - 1;
		if (next > maxValue)
			next = minValue;
		else if (next < minValue)
			next = maxValue;
		setValueInternal(next, true);
	}

	// keeps stepping while the pressed button stays down
	void postChangeCurrentByOneFromLongPress(boolean increment) {
		removeCallbacks(stepper);
		stepper.increment = increment;
		stepper.button = increment ? incrementButton : decrementButton;
		post(stepper);
	}

	private void takeTypedValue() {
		String text = inputText.getText().toString().trim();
		try {
			setValueInternal(Integer.parseInt(text), true);
		} catch (NumberFormatException e) {
			showValue();
		}
	}

	private void setValueInternal(int newValue, boolean notify) {
		newValue = Math.max(minValue, Math.min(maxValue, newValue));
		boolean changed = newValue != value;
		value = newValue;
		showValue();
		if (notify && changed && listener != null)
			listener.onValueChanged(value);
	}

	private void showValue() {
		inputText.setText(formatter != null ? formatter.format(value) : String.valueOf(value));
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(stepper);
		super.onDetachedFromWindow();
	}

	private final class LongPressStepper implements Runnable {
		boolean increment;
		View button;

		@Override
		public void run() {
			if (button == null || !button.isPressed())
				return;
			changeValueByOne(increment);
			postDelayed(this, LONG_PRESS_INTERVAL);
		}
	}
}
