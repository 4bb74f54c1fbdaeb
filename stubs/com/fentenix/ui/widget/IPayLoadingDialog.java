// Stand-in for the FenteNix payment SDK (not available here): the cashier's waiting dialog.
package com.fentenix.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class IPayLoadingDialog extends ProgressDialog {
	public IPayLoadingDialog(Context context) {
		super(context);
		setCancelable(false);
	}
}
