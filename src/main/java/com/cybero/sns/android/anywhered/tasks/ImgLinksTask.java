/*
 * Fetches the list of image links in the background and reports the pair to a TaskCallback with
 * result code 164. A failed call keeps its exception in error and yields null.
 */
package com.cybero.sns.android.anywhered.tasks;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.ImgLinkData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

/**
 * 
 * 获取图片链接
 * 
 */
public final class ImgLinksTask extends BaseTask {

	private TaskCallback listener;
	private Exception error;
	
	/**
	 * @param listener
	 *            回调监听器
	 */
	public ImgLinksTask(TaskCallback listener) {
		this.listener = listener;
	}

	/**
	 * 获取图片链接
	 * 
	 * @return Pair<BaseData, List<ImgLinkData>>
	 * 
	 */
	private Pair<BaseData, List<ImgLinkData>> fetchImgLinks() {
		Pair<BaseData, List<ImgLinkData>> result = null;
		try {
			AnywhereClient client = AnywhereClient.getInstance();
			result = client.lotApi().getImgLinks();
			// Returning here gives the same null as falling through, since result is already null.
			if (result == null) {
				return null;
			}		
		} catch (Exception e) {
			error = e;
		}
		return result;
	}




	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		Pair<BaseData, List<ImgLinkData>> back = (Pair<BaseData, List<ImgLinkData>>)result;

		// The base class sees the result before the listener does.
		super.onPostExecute(back);

		try {
			listener.onResult(164, back, error);
		} catch (Exception e) {
			error = e;
		}
	}

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchImgLinks();
    }

}
