/*
 * Fetches one page of comments for a share in the background and hands the pair of status BaseData
 * and comment list to the callback as operation 67. fetchComments builds a ShareParam with act
 * type "share", the given offset and a fixed page size, then calls the share API's actComments.
 * Any exception is kept in error, and the result is null in that case.
 */
package com.cybero.sns.android.anywhered.tasks;

import android.util.Log;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.AppConfig;
import com.ixvodex.hissian.params.ShareParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CommentData;
import com.ixvodex.hissian.result.Pair;

import java.util.List;

public final class CommentListTask extends BaseTask
{
	public String tag = "CommentListTask";

	private boolean debug = AppConfig.debug;

	private TaskCallback callback;
	private Integer shareId;
	/**
	 * Passed to the server unchanged as the page start.
	 */
	private int first;
	private Exception error;

	public CommentListTask(TaskCallback callback, Integer shareId, int first)
	{
		this.callback = callback;
		this.shareId = shareId;
		this.first = first;
	}

	private Pair<BaseData, List<CommentData>> fetchComments()
	{
		Pair<BaseData, List<CommentData>> result = null;
		try
		{
			ShareParam param = new ShareParam();
			param.setShareId(shareId);
			param.setActType("share");
			param.setFirst(first);
			// Each request asks for at most 20 comments.
			param.setLimit(20);
			result = AnywhereClient.getInstance().getShareApi().actComments(param);
		} catch (Exception e)
		{
			error = e;
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return fetchComments();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		@SuppressWarnings("unchecked")
		Pair<BaseData, List<CommentData>> ret = (Pair<BaseData, List<CommentData>>) result;
		// With a null callback the result is dropped. Callback exceptions are printed and
		// swallowed.
		if (callback != null)
		{
			try
			{
				callback.onResult(67, ret, error);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	@Override
	protected final void onPreExecute()
	{
		if (debug)
		{
			Log.d(tag, "onPreExecute()");
		}
	}

}
