// Stand-in for the Tencent QQ open SDK (not available here): the session token; a(token, expiresIn) sets the access token, c is the open id.
package com.tencent.connect.b;

public class QQToken {
	public String c;
	private String accessToken;
	private long expiresAt;

	public void a(String accessToken, String expiresInSeconds) {
		this.accessToken = accessToken;
		this.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000L;
	}

	public boolean isValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	public void clear() {
		accessToken = null;
		c = null;
		expiresAt = 0;
	}
}
