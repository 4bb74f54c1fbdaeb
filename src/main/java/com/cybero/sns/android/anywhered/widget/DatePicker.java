package com.cybero.sns.android.anywhered.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;

/** Year, month and day pickers side by side over one calendar, from a minimum year up to today. */
public class DatePicker extends LinearLayout {
	Calendar calendar = Calendar.getInstance();
	private int minYear = 1900;
	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;
	private final NumberPicker dayPicker;

	public DatePicker(Context context) {
		this(context, null);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		yearPicker = addPicker(context);
		monthPicker = addPicker(context);
		dayPicker = addPicker(context);
		monthPicker.setFormatter(new NumberFormatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value + 1);
			}
		});
		dayPicker.setFormatter(new TwoDigitFormatter());
		yearPicker.setOnValueChangedListener(new YearChangeListener(this));
		monthPicker.setOnValueChangedListener(new MonthChangeListener(this));
		dayPicker.setOnValueChangedListener(new DayChangeListener(this));
		refresh();
	}

	private NumberPicker addPicker(Context context) {
		NumberPicker picker = new NumberPicker(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		addView(picker, lp);
		return picker;
	}

	public void setMinDate(int year) {
		minYear = year;
		refresh();
	}

	public void setCalendar(Calendar calendar) {
		this.calendar = (Calendar) calendar.clone();
		refresh();
	}

	public void updateDate(int year, int month, int day) {
		calendar.set(year, month, day);
		refresh();
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	// 0-based, as Calendar.MONTH
	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	// keeps the calendar between the first day of the minimum year and today, then shows it
	void refresh() {
		Calendar today = Calendar.getInstance();
		if (calendar.after(today))
			calendar = today;
		if (calendar.get(Calendar.YEAR) < minYear)
			calendar.set(minYear, Calendar.JANUARY, 1);
		int maxYear = today.get(Calendar.YEAR);
		yearPicker.setMinValue(Math.min(minYear, maxYear));
		yearPicker.setMaxValue(maxYear);
		yearPicker.setValue(getYear());
		monthPicker.setMinValue(0);
		monthPicker.setMaxValue(11);
		monthPicker.setValue(getMonth());
		dayPicker.setMinValue(1);
		dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		dayPicker.setValue(getDay());
	}
}
