/*
 * Fetches the help list for the app's version name and hands it to HelpListFragment.
 * doInBackground does the fetch; onPostExecute either fills the adapter and ends loading or
 * reports failure.
 */
package com.cybero.sns.android.anywhered;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.HelpData;

import java.util.List;

final class LoadHelpTask extends BaseTask {
	final HelpListFragment fragment;
    /**
     * Set when the fetch throws and read later in onPostExecute. It stays null if the API itself
     * returns null, so onLoadFailed can receive null.
     */
    private Exception loadException;
    
    LoadHelpTask(final HelpListFragment fragment) {
        this.fragment = fragment;
    }

    private List<HelpData> loadHelpList() {
        try {
            return AnywhereClient.getInstance().getBlackListApi().getHelp(CommonUtil.getAppVersionName(fragment.getActivity()));
        } catch (final Exception e) {
	        loadException = e;
            return null;
        }
    }

    @Override
    protected final Object doInBackground(final Object... args) {
        return loadHelpList();
    }

    @Override
    protected final void onPostExecute(final Object result) {
    	List<HelpData> dataList = (List<HelpData>)result;
        if (dataList != null) {
            fragment.adapter.setItems(dataList);
            fragment.onLoadComplete(false);
        } else {
        	fragment.onLoadFailed(loadException);
        }
    }
}
