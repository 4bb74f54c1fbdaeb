/*
 * Fetches a page of gifts for a given user id from the points API while a progress dialog is
 * shown. The caller's gift list only sets the offset and is not extended here. The raw pair from
 * the API goes to the callback along with any error. onPreExecute shows the dialog, and
 * onPostExecute or onCancelled closes it through dismissDialog.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserGiftData;

import java.util.List;

public final class UserGiftTask extends BaseTask {

	public String tag = "GetUserGiftTask";

	private Context context;
	private TaskCallback listener;
	private ProgressDialog progressDialog;
	private Exception error;
	/**
	 * Read only for its size, which becomes the request offset; nothing is added to it.
	 */
	private List<UserGiftData> gifts;
	private int userId;

	public UserGiftTask(Context context, TaskCallback listener, List<UserGiftData> gifts, int userId) {
		this.context = context;
		this.listener = listener;
		this.gifts = gifts;
		this.userId = userId;
	}

	private Pair<BaseData, List<UserGiftData>> fetchUserGifts() {
		try {
			final BaseParam param = new BaseParam();

			// The offset and user id are set on this request, but no limit is.
			if (null != gifts && gifts.size() > 0) {
				param.setFirst(gifts.size());
			} else {
				param.setFirst(0);
			}
			param.setUserId(userId);
			return AnywhereClient.getInstance().getPointsApi().getUserGifts(param);
		} catch (Exception e) {
			error = e;
		}

		return null;
	}

	private void dismissDialog() {
		try {
			if (null != progressDialog) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchUserGifts();
	}

	@Override
	protected final void onCancelled() {
		dismissDialog();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(final Object result) {
		final Pair<BaseData, List<UserGiftData>> giftResult = (Pair<BaseData, List<UserGiftData>>) result;

		dismissDialog();

		if (null != listener) {
			try {
				// The callback must check both the pair's status and error, because a failed
				// request gives a null pair.
				listener.onResult(106, giftResult, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = null;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在获取");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
}
