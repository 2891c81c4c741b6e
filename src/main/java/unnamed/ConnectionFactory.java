package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP connections.
 */
public interface ConnectionFactory {
    /**
     * Opens a connection to the specified {@code url}.
     *
     * @param url URL to connect to.
     * @return Opened connection.
     * @throws java.io.IOException if an error occurs while opening the connection.
     */
    HttpURLConnection openConnection(URL url) throws IOException;
}
