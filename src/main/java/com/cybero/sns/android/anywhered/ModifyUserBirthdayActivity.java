/*
 * Lets the user choose a birthday with a DatePicker and shows the age and star sign for the chosen
 * date. onCreate reads the starting date from the MODIFYUSERBIRTHDAY_BIRTHDAY extra, or uses
 * 1990-01-01 if the extra is 0, -1 or cannot be parsed. It then initialises the picker with a
 * BirthdayChangeListener. updateBirthdayDisplay records the selected date and its millisecond
 * value. finish returns the new birthday, age and star sign with RESULT_OK only if the date really
 * changed.
 */
package com.cybero.sns.android.anywhered;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.LabeledItemView;

import java.util.Calendar;

public class ModifyUserBirthdayActivity extends BaseTitleActivity {

    private static final boolean DEBUG = AppConfig.debug;

    /**
     * finish reports a result only while this is true; onCreate resets it to false.
     */
    public boolean dateChanged;

    public long originalBirthday;

    public int currentYear = 1990;
    /**
     * Months use zero-based Calendar and DatePicker numbering, so 0 here is January.
     */
    public int currentMonth = 0;
    public int currentDay = 1;
    public int originalYear = 1990;
    public int originalMonth = 0;
    public int originalDay = 1;
    /**
     * Stay at 0 until updateBirthdayDisplay runs; finish compares them with the original date.
     */
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;
    /**
     * Stays 0 until a date is selected, and finish treats 0 as "no selection".
     */
    public long birthdayMillis;
    public LinearLayout itemContainer;
    public LabeledItemView ageItem;
    public LabeledItemView constellationItem;
    public TextView ageView;
    public TextView constellationView;
    public String ageText;
    public String constellationText;
    public DatePicker datePicker;

    @Override
    protected final View createContentView() {
        return layoutInflater.inflate(R.layout.modify_user_birthday, null);
    }

    /**
     * 更新年龄和星座
     */
    public final void updateBirthdayDisplay(int year, int month, int day) {

        // 计算并显示年龄
        int age = CommonUtil.getAge(year, month, day);
        ageText = new StringBuilder(String.valueOf(age)).toString();
        ageView.setText(ageText);

        String constellation = CommonUtil.getConstellation(month, day);
        constellationText = new StringBuilder(String.valueOf(constellation)).toString();
        constellationView.setText(constellationText);

        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        birthdayMillis = CommonUtil.getTimeInMillis(selectedYear, selectedMonth, selectedDay);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // A result needs three things: the change flag, a computed time, and a date that differs
        // from the original. For example, starting from 1990/0/1 and picking 1992/4/10 returns the
        // new values, while picking 1990/0/1 again returns nothing.
        if (dateChanged && birthdayMillis != 0
                && (selectedYear != originalYear || selectedMonth != originalMonth || selectedDay != originalDay)) {

            intent.putExtra("MODIFYUSERBIRTHDAY_BIRTHDAY", birthdayMillis);
            intent.putExtra("MODIFYUSERBIRTHDAY_AGE", ageText);
            intent.putExtra("MODIFYUSERBIRTHDAY_CONSTELLATION", constellationText);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d("ModifyUserBirthdayActivity", "onCreate()");
        }
        super.onCreate(savedInstanceState);

        // 设置标题栏
        setTitleText("修改生日");

        // 点击空白处隐藏软键盘
        final InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View mainLayer = findViewById(R.id.modify_user_birthday_main);

        // Touching the main layout goes to HideKeyboardTouchListener, which is given the input
        // manager and that layout.
        mainLayer.setOnTouchListener(new HideKeyboardTouchListener(this, manager, mainLayer));

        itemContainer = (LinearLayout) findViewById(R.id.modify_user_birthday_container);

        ageItem = new LabeledItemView(this, "年龄", R.drawable.modify_user_birthday_item_bg);
        ageView = ageItem.addContentText("");
        constellationItem = new LabeledItemView(this, "星座", R.drawable.modify_user_birthday_item_bg);
        constellationView = constellationItem.addContentText("");

        LinearLayout.LayoutParams ageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ageParams.setMargins(0, CommonUtil.dpToPx(this, 5.0F), 0, CommonUtil.dpToPx(this, 5.0F));

        itemContainer.addView(ageItem, ageParams);
        // The same layout params, with 5dp top and bottom margins, are used for both rows.
        itemContainer.addView(constellationItem, ageParams);

        datePicker = (DatePicker) findViewById(R.id.modify_user_birthday_datepicker);

        dateChanged = false;
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            try {
                if (calendar.get(Calendar.YEAR) != 0)
                    currentYear = calendar.get(Calendar.YEAR);
                // A zero month is January and the field is already 0, so skipping it changes
                // nothing.
                if (calendar.get(Calendar.MONTH) != 0)
                    currentMonth = calendar.get(Calendar.MONTH);
                if (calendar.get(Calendar.DAY_OF_MONTH) != 0)
                    currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= 11) {
            // On API 11 and above the picker cannot go past the current moment.
            datePicker.setMaxDate(calendar.getTimeInMillis());
        }

        Intent intent = getIntent();
        if (intent != null && intent.getExtras().containsKey("MODIFYUSERBIRTHDAY_BIRTHDAY")) {

            originalBirthday = intent.getLongExtra("MODIFYUSERBIRTHDAY_BIRTHDAY", 0);
            // 0 and -1 both mean "no birthday" and give the 1990-01-01 default.
            if (originalBirthday != 0 && originalBirthday != -1)
                try {
                    int[] dateParts = CommonUtil.getDateParts(originalBirthday);
                    originalYear = dateParts[0];
                    originalMonth = dateParts[1];
                    originalDay = dateParts[2];

                } catch (Exception e) {
                    originalYear = 1990;
                    originalMonth = 0;
                    originalDay = 1;
                }
            else {
                originalYear = 1990;
                originalMonth = 0;
                originalDay = 1;
            }
            // Only the labels are set here; the selected fields and birthdayMillis stay 0, so
            // finish returns nothing until a date is picked.
            int age = CommonUtil.getAge(originalYear, originalMonth, originalDay);
            ageView.setText(new StringBuilder(String.valueOf(age)).toString());
            String constellation = CommonUtil.getConstellation(originalMonth, originalDay);
            constellationView.setText(new StringBuilder(String.valueOf(constellation)).toString());

        }

        try {
            // The picker opens at the original or default date.
            datePicker.init(originalYear, originalMonth, originalDay, new BirthdayChangeListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
