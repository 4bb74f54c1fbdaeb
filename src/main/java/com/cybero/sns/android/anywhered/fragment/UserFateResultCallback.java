/*
 * Merges fate results with id 133 into the list held by UserFateTasks: the pair's second element
 * is a List of UserFateData; a refresh clears the gathered list first, otherwise the page is
 * appended, and the adapter gets the whole list. A page of 20 or more reports more to load; a null
 * page or a null or non-Pair result ends loading.
 */
package com.cybero.sns.android.anywhered.fragment;

import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserFateData;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;

import java.util.List;

final class  UserFateResultCallback extends TaskCallback{	
	private final UserFateFragment fragment;
	UserFateResultCallback(UserFateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(int id, Object result, Exception exception) {
		if(id == 133){
			if(result != null && result instanceof Pair<?,?>){
				@SuppressWarnings("unchecked")
				List<UserFateData> fates = (List<UserFateData>)(((Pair<Integer,?>)result).second);
				if(fates!=null){
					if(this.fragment.refreshing)
						this.fragment.fateTasks.fates.clear();
					this.fragment.fateTasks.fates.addAll(fates);
					this.fragment.fateAdapter.setItems(this.fragment.fateTasks.fates);
			        this.fragment.onLoadComplete(fates.size()>=20);
				}else
			        this.fragment.onLoadComplete(false);
			} else
		        this.fragment.onLoadComplete(false);
		}
	}
	
}
