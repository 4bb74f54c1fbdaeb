/*
 * Handles a date picked for the birthday. It turns the date into milliseconds. When that differs
 * from the stored birthday, it writes the new value into the fragment's pending edits, refreshes
 * the birthday, age and constellation displays worked out from it, and enables saving.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.widget.OnDateSetListener;

import java.util.Calendar;

final class BirthdaySetListener implements OnDateSetListener {
    final UserInfoFragment fragment;

    BirthdaySetListener(UserInfoFragment userinfofragment) {
        super();
        fragment = userinfofragment;
    }

    @Override
    public final void onDateSet(int i, int j, int k) {
        // The three ints go straight to CommonUtil.getTimeInMillis in the order the picker gives
        // them, and nothing here checks their range.
        Long long1 = CommonUtil.getTimeInMillis(i, j, k);
        if(fragment.userFileData.getBaseFile().getBirthday() != long1) {
            fragment.editInfo.getBase().setBirthday(long1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(long1.longValue());
            String s = CommonUtil.formatDate(long1.longValue());
            fragment.birthdayView.setFirstText(s);
            // Calendar field 1 is YEAR, 2 is MONTH (zero-based) and 5 is DAY_OF_MONTH, so age and
            // constellation come from the same instant that was just stored.
            int l = CommonUtil.getAge(calendar.get(1), calendar.get(2), calendar.get(5));
            fragment.ageView.setFirstText((new StringBuilder(String.valueOf(l))).toString());
            String s1 = CommonUtil.getConstellation(calendar.get(2), calendar.get(5));
            fragment.constellationView.setFirstText(s1);
            fragment.ageTextView.setText((new StringBuilder(String.valueOf(l))).toString());
            fragment.birthdayText.setVisibility(View.VISIBLE);
            fragment.birthdayText.setText(s1);
            // Enabling save and setting infoChanged go together, because the save button only
            // submits when infoChanged or albumChanged is set.
            fragment.setSaveEnabled(true);
            fragment.infoChanged = true;
        }
    }
}
