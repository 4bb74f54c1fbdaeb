/*
 * Fills the registration input's hint with a random suggestion: a female nickname in the first
 * step, or a love saying in the later signature step.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

import com.cybero.sns.android.anywhered.util.DefaultName;
import com.cybero.sns.android.anywhered.util.SayingProvider;

/**
 * 昵称随机生成器事件监听器
 * 
 * 
 */
final class RegistGirlNameRandomizer implements View.OnClickListener {

	final RegistGirlStepOne activity;

	RegistGirlNameRandomizer(final RegistGirlStepOne activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (this.activity.isFirstStep) {
			// The text is cleared so the new hint is visible. The next-button handler uses the
			// hint as the value when the user types nothing.
			this.activity.nicknameEdit.setText("");
			this.activity.nicknameEdit.setHint(new DefaultName()
					.randomName("女"));
			// The nickname takes one line, while the signature suggestion gets four.
			this.activity.nicknameEdit.setLines(1);
		} else {
			this.activity.nicknameEdit.setText("");
			this.activity.nicknameEdit.setHint(new SayingProvider()
					.randomLoveSaying());
			this.activity.nicknameEdit.setLines(4);
		}
	}
}
