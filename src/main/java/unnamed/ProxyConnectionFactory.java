/*
 * Opens HttpURLConnections for URLs, through the given Proxy when one was supplied and with the
 * default proxy selection otherwise.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class ProxyConnectionFactory implements ConnectionFactory {
	public final Proxy proxy;

	public ProxyConnectionFactory() {
		proxy = null;
	}

	/**
	 * @param proxy {@link Proxy}
	 */
	public ProxyConnectionFactory(final Proxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public HttpURLConnection openConnection(final URL url) throws IOException {
		if (proxy == null) {
			// The no-argument constructor leaves proxy null, which leads here. A URL that is not
			// HTTP fails the cast.
			return (HttpURLConnection) url.openConnection();
		}

		return (HttpURLConnection) url.openConnection(proxy);
	}
}
