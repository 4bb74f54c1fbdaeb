// Stand-in for android.net.http.AndroidHttpClient (gone from the Android SDK): Apache HttpClient 4.5 under its name, called members only.
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

@SuppressWarnings("deprecation")
public final class AndroidHttpClient {
	private final DefaultHttpClient client = new DefaultHttpClient();

	private AndroidHttpClient() {
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		AndroidHttpClient httpClient = new AndroidHttpClient();
		HttpProtocolParams.setUserAgent(httpClient.client.getParams(), userAgent);
		return httpClient;
	}

	public ClientConnectionManager getConnectionManager() {
		return client.getConnectionManager();
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}

	public void close() {
		client.getConnectionManager().shutdown();
	}
}
