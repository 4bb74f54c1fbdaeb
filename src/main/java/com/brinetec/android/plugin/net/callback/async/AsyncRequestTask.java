/*
 * Runs one HTTP request off the main thread as an AsyncTask and reports it to a ResponseCallback.
 * send stores the provider and callback, then executes the task. doInBackground builds and sends
 * the request, and onPostExecute hands over the body or the saved exception. An AsyncTask executes
 * only once, so each instance serves a single send.
 */
package com.brinetec.android.plugin.net.callback.async;

import android.os.AsyncTask;

import com.brinetec.android.plugin.net.callback.RequestLauncher;
import com.brinetec.android.plugin.net.callback.RequestProvider;
import com.brinetec.android.plugin.net.callback.ResponseCallback;
import com.brinetec.android.plugin.net.http.HttpRequest;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

@SuppressWarnings("unchecked")
public final class AsyncRequestTask extends AsyncTask implements RequestLauncher {

	private RequestProvider provider;
	private ResponseCallback callback;
	private Exception error;
	
	private String requestInBackground() {
		
		String response = null;
		HttpRequest requestBean = provider.getRequest();
		try {
			// "post" sends params as a URL-encoded form and "upload" sends multipart. Any other
			// method, null included, sends a GET without params.
			if("post".equalsIgnoreCase(requestBean.method)) {
				HttpPost httpRequest = new HttpPost(requestBean.url);
				UrlEncodedFormEntity  formEntity = new UrlEncodedFormEntity(requestBean.params, requestBean.charset);
				httpRequest.setEntity(formEntity);
				response = requestBean.execute(httpRequest);
				
			}
			else if("upload".equalsIgnoreCase(requestBean.method)) {
				response = requestBean.postMultipart();
			}
			else {
				HttpGet httpRequest = new HttpGet(requestBean.url);
				response = requestBean.execute(httpRequest);
			}
		}catch(Exception e) {
			error = e;
		}
		
		return response;
	}
	
	@Override
	public final void send(final RequestProvider provider, final ResponseCallback callback) {
		
		this.provider = provider;
		this.callback = callback;
		execute(new Void[0]);
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
    	return requestInBackground();
    }
	
	@Override
	protected final void onPostExecute(Object result) {
		
		String string = (String) result;
		// A null body also arrives when the server answered with a status other than 200. In that
		// case no exception was saved, so onError gets null.
		if(string==null) {
			callback.onError(error);
		}
		else {
			callback.onSuccess(string);
		}
    }
}
