/*
 * Supplies the HttpRequest that a launcher sends.
 */
package com.brinetec.android.plugin.net.callback;

import com.brinetec.android.plugin.net.http.HttpRequest;

public interface RequestProvider {
	HttpRequest getRequest();
}
