/*
 * Shows a search filter screen where the user picks a sex (male, female or unlimited) and an age
 * bracket, and saves that choice when the title's right button is pressed. onCreate restores the
 * last saved pair from PreferenceCacheHelper.getPairInfo and shows the check mark that matches it.
 * It then hands all three check views to the click listeners. onRightTitleButtonClicked joins sex
 * and ageIndex into one preference string, sets RESULT_OK and finishes. ageIndex is kept as a
 * string index into ageRanges.
 */
package com.cybero.sns.android.anywhered;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseTitleActivity;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserData;

public class PairActivity extends BaseTitleActivity {
	final static boolean debug = AppConfig.debug;
	/**
	 * The default "6" points at the last entry of ageRanges, 不限. It is a string because it is
	 * saved joined with sex.
	 */
	String ageIndex = "6";
	String sex = "不限";
	String[] ageRanges = new String[] { "18岁以下", "18-25", "26-35", "36-45",
			"46-55", "55岁以上", "不限" };

	@Override
	protected final View createContentView() {
		return layoutInflater.inflate(R.layout.pair_activity, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("条件搜索");
		getRightButton().setBackgroundResource(
				R.drawable.bg_common_title_button_selecter);
		setRightButtonText("确定");
		getRightButton().setPadding(0, 0, CommonUtil.dpToPx(this, 10.0F), 0);
		setRightButtonVisible(true);
		String[] save = PreferenceCacheHelper.getPairInfo(this);
		// Saved info is used only when it has exactly two entries, sex then age index. Otherwise
		// the field defaults stay.
		if (save != null && save.length == 2) {
			sex = save[0];
			ageIndex = save[1];
		}
		View male = this.findViewById(R.id.bt_pair_male);
		View female = this.findViewById(R.id.bt_pair_female);
		View unlimited = this.findViewById(R.id.bt_pair_unlimited);
		View maleCheck = this.findViewById(R.id.check_pair_male);
		View femaleCheck = this.findViewById(R.id.check_pair_female);
		View unlimitedCheck = this.findViewById(R.id.check_pair_unlimited);
		// sex is null here only when a saved pair held null at index 0. Any stored value other
		// than 男 or 女 shows the unlimited mark.
		if (sex != null) {
			if (sex.equals("男")) {
				maleCheck.setVisibility(View.VISIBLE);
			} else if (sex.equals("女")) {
				femaleCheck.setVisibility(View.VISIBLE);
			} else {
				unlimitedCheck.setVisibility(View.VISIBLE);
			}
		} else {
			// default to the opposite of the user's own sex
			UserData user = PreferenceCacheHelper
					.getUserData((Anywhered) getApplication());
			// Every path below sets sex and shows one mark. A 女 user gets 男, and a 男 user gets 女.
			// A user with any other sex, or with no cached user or sex, also gets 女.
			String inverse = "男";
			if (user != null && user.getSex() != null) {
				String _sex = user.getSex();
				if (!"男".equals(_sex)) {
					if ("女".equals(_sex)) {
						inverse = "男";
						maleCheck.setVisibility(View.VISIBLE);
						sex = inverse;
					} else {
						inverse = "女";
						femaleCheck.setVisibility(View.VISIBLE);
						sex = inverse;

					}
				} else {
					inverse = "女";
					femaleCheck.setVisibility(View.VISIBLE);
					sex = inverse;
				}
			} else {
				inverse = "女";
				femaleCheck.setVisibility(View.VISIBLE);
				sex = inverse;
			}

		}

		male.setOnClickListener(new MaleClickListener(this, maleCheck,
				femaleCheck, unlimitedCheck));
		female.setOnClickListener(new FemaleClickListener(this, maleCheck,
				femaleCheck, unlimitedCheck));
		unlimited.setOnClickListener(new UnlimitedClickListener(this,
				maleCheck, femaleCheck, unlimitedCheck));
		TextView ageText = (TextView) this.findViewById(R.id.txt_pair_age);
		// Integer.valueOf throws NumberFormatException on a non-numeric saved index. A numeric
		// value out of range, e.g. "9", shows 不限 and rewrites ageIndex to "6", so the next save
		// stores a valid index.
		int ageRange = Integer.valueOf(ageIndex);
		if (ageRange >= 0 && ageRange < ageRanges.length) {
			ageText.setText(ageRanges[ageRange]);
		} else {
			ageText.setText(ageRanges[ageRanges.length - 1]);
			ageIndex = String.valueOf((ageRanges.length - 1));
		}
		this.findViewById(R.id.bt_pair_age).setOnClickListener(
				new AgeChooserListener(this, ageText));

	}

	@SuppressLint("CommitPrefEdits")
	@Override
	protected final void onRightTitleButtonClicked(View titleButton) {
		// The order sex, ageIndex matches how onCreate reads the pair back: save[0] is sex and
		// save[1] is age.
		String[] saveInfo = { sex, ageIndex };

		// commit() writes synchronously, so the choice is stored before finish() returns RESULT_OK
		// to the caller.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("com.cybero.sns.android.anywhered.util.PreferenceCacheHelperPairInfo", //$NON-NLS-1$
						PreferenceCacheHelper.joinStrings(saveInfo)).commit();

		setResult(RESULT_OK);
		finish();
	}

}
