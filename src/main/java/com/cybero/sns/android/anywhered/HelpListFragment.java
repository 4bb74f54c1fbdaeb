/*
 * Pull-to-refresh list of help entries with loading more turned off. Both the initial view setup
 * and each refresh start a LoadHelpTask, which fills the adapter and reports completion or failure
 * back to this fragment.
 */
package com.cybero.sns.android.anywhered;

import android.os.Bundle;
import android.view.View;

import com.cybero.sns.android.anywhered.fragment.RefreshListFragment;
import com.cybero.sns.android.anywhered.widget.HelpAdapter;

public final class HelpListFragment extends RefreshListFragment {
	HelpAdapter adapter;
	
	@Override
    public final void refresh() {
		new LoadHelpTask(this).executeParallel();
    }
	
	@Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setBackgroundResource(R.color.color_f5f5f5);
		
        setEnableQueryMore(false);
        
		listView.setDivider(getResources().getDrawable(R.drawable.list_divider_line));
		listView.setDividerHeight(1);
		// The adapter must exist before any LoadHelpTask finishes, because its onPostExecute
		// writes the items into it.
		adapter = new HelpAdapter(getActivity());
        setListAdapter(adapter);
        
        manualRefresh(false);
        new LoadHelpTask(this).executeParallel();
    }
}
