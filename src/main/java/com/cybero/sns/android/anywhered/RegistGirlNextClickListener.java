/*
 * Handles "Next" in two stages on the same screen. In the first stage it validates the nickname,
 * switches to the signature stage and records the name. In the second it validates the signature
 * and passes name and signature to RegistGirlStepThree, then closes this screen.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixvodex.hissian.params.UserDetailParam;

/**
 * 使用“下一步”按钮的事件监听器
 * 
 */
final class RegistGirlNextClickListener implements View.OnClickListener {

	final RegistGirlStepOne activity;

	RegistGirlNextClickListener(final RegistGirlStepOne activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (this.activity.isFirstStep) {
			if (this.activity.checkNicknameValid()) {
				RegistGirlStepOne.leaveFirstStep(this.activity);

				// A fresh UserDetailParam is created each time the first stage is left, so earlier
				// entries are discarded.
				this.activity.userDetail = new UserDetailParam();

				// The hint is the fallback and typed text overrides it. For example, hint "A" with
				// empty text gives "A", and text "B" gives "B". If both are empty, the earlier
				// userAccount is kept.
				String account = this.activity.nicknameEdit.getHint().toString();
				if (!TextUtils.isEmpty(account)) {
					this.activity.userAccount = account;
				}
				account = this.activity.nicknameEdit.getText().toString();
				if (!TextUtils.isEmpty(account)) {
					this.activity.userAccount = account;
				}

				this.activity.userDetail.setName(this.activity.userAccount);

				this.activity.setRandomIntro();
			}
		} else {
			// check the "signature" input text
			if (this.activity.checkIntroValid()) {
				final Intent intent = new Intent(this.activity,
						RegistGirlStepThree.class);
				// CLEAR_TOP brings an existing RegistGirlStepThree to the front and closes the
				// activities above it, instead of stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("name",
						this.activity.userAccount);
				// The signature is chosen the same way as the name: hint first, replaced by any
				// non-empty typed text. It is stored in userId.
				String id = this.activity.nicknameEdit.getHint().toString();
				if (!TextUtils.isEmpty(id)) {
					this.activity.userId = id;
				}
				id = this.activity.nicknameEdit.getText().toString();
				if (!TextUtils.isEmpty(id)) {
					this.activity.userId = id;
				}

				intent.putExtra("sign",
						this.activity.userId);

				this.activity.userDetail.setSign(this.activity.userId);

				this.activity.startActivity(intent);
				this.activity.finish();
			}
		}
	}
}
