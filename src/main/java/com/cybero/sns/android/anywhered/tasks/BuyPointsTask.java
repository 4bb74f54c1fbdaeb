/*
 * Requests a purchase order for a BuyParam in the background while a progress dialog is shown,
 * then passes the resulting BuyOrderData and any captured exception to the caller's TaskCallback.
 * onPreExecute builds and shows the dialog. doInBackground runs requestOrder. onPostExecute
 * receives that return value, dismisses the dialog and calls back, so the dialog and error fields
 * carry state across these three steps.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.BuyParam;
import com.ixvodex.hissian.result.BuyOrderData;

/**
 * 购买积分任务
 * 
 */
public final class BuyPointsTask extends BaseTask {
	
	public String tag = "BuyPointsTask";
    private boolean debug = AppConfig.debug;
	private Context context;
    private ProgressDialog progressDialog;
    private TaskCallback callback;
	private BuyParam param;
    private Exception error;
	
    public BuyPointsTask(Context context, TaskCallback callback,
			BuyParam param) {
		super();
		this.context = context;
		this.callback = callback;
		this.param = param;
	}

	/**
	 * Any exception from the order call is stored in error and null is returned, so the callback
	 * gets either data with a null error or null data with the exception.
	 */
	private BuyOrderData requestOrder() {
		if (debug) Log.d(tag, "doInBackground()");
        BuyOrderData data = null;
        try {
            data = AnywhereClient.getInstance()
                    .getPointsApi().generateOrders(param);
        } catch (Exception e) {
        	error = e;
        }
        return data;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        return requestOrder();
    }

    @Override
    protected final void onCancelled() {
    	
    }

    @Override
    protected final void onPostExecute(Object baseRet) {
    	BuyOrderData data = (BuyOrderData) baseRet;
		if (debug) Log.d(tag, "onPostExecute()");
    	// dismiss can throw IllegalArgumentException once the dialog's window is gone; it is
    	// swallowed so the callback below still runs.
    	try {
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
		}
        if (null != callback) {
            try {
                callback.onResult(109, data, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPreExecute() {
		if (debug) Log.d(tag, "onPreExecute()");
    	progressDialog = null;
		progressDialog = new ProgressDialog(context);
		// goodsType 2 shows the coin-recharge message; every other value shows the points-recharge
		// message.
		if (param.getGoodsType() == 2) {
			progressDialog.setMessage("金币充值");
		} else {
			progressDialog.setMessage("积分充值");
		}
		progressDialog.setIndeterminate(true);
		// The back key cannot dismiss this dialog.
		progressDialog.setCancelable(false);
		progressDialog.show();
    }
}
