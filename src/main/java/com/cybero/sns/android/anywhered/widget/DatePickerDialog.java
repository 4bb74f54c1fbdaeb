/*
 * A modal dialog that wraps a DatePicker from the layout and reports the chosen date to an
 * OnDateSetListener when the user confirms. Setters pass values straight through to the picker.
 * Both buttons dismiss the dialog, and only confirm notifies the listener.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import com.cybero.sns.android.anywhered.R;

public final class DatePickerDialog extends Dialog implements View.OnClickListener {

	private TextView titleView;
	private View contentView;
	private String title;
	private Context context;
	private Button confirmButton;
	private DatePicker datePicker;

	private OnDateSetListener listener;

	public DatePickerDialog(Context context, String title) {
		super(context, R.style.MyDialog);
		this.title = title;
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(R.layout.datedialoglayout, null);
		setContentView(contentView);

		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		titleView.setText(this.title);

		confirmButton = (Button) contentView.findViewById(R.id.confirm);
		Button cancelButton = (Button) contentView.findViewById(R.id.cancel);

		// This lookup goes through the dialog, so it only works after setContentView.
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Touches outside the dialog do not close it, but the back key still cancels it.
		setCanceledOnTouchOutside(false);
		setCancelable(true);
	}

	public final void setMinYear(int year) {
		datePicker.setMinDate(year);
	}

	public final void setDate(int year, int month, int day) {
		// Callers pass a 1-based month, which is shifted down by one: setDate(y, 3, d) passes
		// month 2 to the picker.
		datePicker.updateDate(year, month - 1, day);
	}

	public final void setOnDateSetListener(OnDateSetListener onDateSetListener) {
		listener = onDateSetListener;
	}

	public final void setCalendarYear(int year) {
		Calendar calendar = Calendar.getInstance();
		// The calendar handed to the picker is set to January 1 of the given year, because
		// Calendar months start at 0.
		calendar.set(year, 0, 1);
		datePicker.setCalendar(calendar);
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm:
			if (listener != null) {
				// The picker's month is passed as is, without the +1 shift that setDate applies on
				// the way in.
				listener.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
			}
			dismiss();
			break;
		case R.id.cancel:
			dismiss();
			break;
		}
	}
}
