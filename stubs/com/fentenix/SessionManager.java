// Stand-in for the FenteNix payment SDK (not available here): keeps the context and the session token of the cashier.
package com.fentenix;

import android.content.Context;

public class SessionManager {
	private static SessionManager instance;
	private Context context;
	private String token;

	public static synchronized SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
