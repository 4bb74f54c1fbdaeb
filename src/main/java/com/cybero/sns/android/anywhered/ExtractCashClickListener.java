/*
 * Single click handler for the cash withdrawal screen that dispatches on the clicked view's id.
 * Ticket images select an index, and the name, phone and account fields open an input dialog. The
 * two options toggle the account type, and the submit button sends the order only after the
 * activity's input check passes.
 */
package com.cybero.sns.android.anywhered;

import android.view.View;

final class ExtractCashClickListener implements View.OnClickListener {
	final ExtractCashActivity activity;

	ExtractCashClickListener(final ExtractCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// Ticket images map to indices 0 to 5 in order. For example, img_ticket3 stores 2 in
		// selectedTicket before selectTicket highlights that index.
		switch(v.getId()) {
			case R.id.img_ticket1:
				activity.selectedTicket = 0;
				activity.selectTicket(activity.selectedTicket);
				break;
			case R.id.img_ticket2:
				activity.selectedTicket = 1;
				activity.selectTicket(activity.selectedTicket);
				break;
			case R.id.img_ticket3:
				activity.selectedTicket = 2;
				activity.selectTicket(activity.selectedTicket);
				break;
			case R.id.img_ticket4:
				activity.selectedTicket = 3;
				activity.selectTicket(activity.selectedTicket);
				break;
			case R.id.img_ticket5:
				activity.selectedTicket = 4;
				activity.selectTicket(activity.selectedTicket);
				break;
			case R.id.img_ticket6:
				activity.selectedTicket = 5;
				activity.selectTicket(activity.selectedTicket);
				break;

			case R.id.text_name: {
				// The dialog is prefilled with the field's current text, or with an empty string
				// when getText returns null. The second argument differs per field: 1 for name, 2
				// for phone, 3 for account.
				String nameValue = "";
				if (activity.textName.getText() != null) {
					nameValue = activity.textName.getText().toString();
				}
				activity.showInputDialog("请输入姓名", 1, nameValue, "");
				break;
			}
			case R.id.text_phone: {
				String phoneValue = "";
				if (activity.textPhone.getText() != null) {
					phoneValue = activity.textPhone.getText().toString();
				}
				activity.showInputDialog("请输入手机号", 2, phoneValue, "");
				break;
			}
			// The two options act as a radio pair: checking one unchecks the other, and
			// accountType becomes 1 or 2.
			case R.id.img_optionA:
				activity.imgOptionA.setImageResource(R.drawable.radio_checked);
				activity.imgOptionB.setImageResource(R.drawable.radio_unchecked);
				activity.accountType = 1;
				break;
			case R.id.img_optionB:
				activity.accountType = 2;
				activity.imgOptionB.setImageResource(R.drawable.radio_checked);
				activity.imgOptionA.setImageResource(R.drawable.radio_unchecked);
				break;
			case R.id.text_account: {
				String accountValue = "";
				if (activity.textAccount.getText() != null) {
					accountValue = activity.textAccount.getText().toString();
				}
				activity.showInputDialog("请输入账号", 3, accountValue, "");
				break;
			}
			case R.id.button_submit: {
				// If checkOrderInput fails, nothing is submitted.
				if (activity.checkOrderInput()) {
					activity.submitCashOrder();
				}
				break;
			}
			default:
				break;
		}
	}
}
