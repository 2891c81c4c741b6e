/*
 * Defines shared pieces for HTTP clients: fixed connect and read timeouts, a response holding
 * status, body and headers, a name-value header, and an abstract connection with execute and
 * disconnect.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public abstract class HttpClientBase {
    /**
     * 20 seconds, that is 20000 ms.
     */
    public static final long CONNECT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(20);
    /**
     * Two minutes, that is 120000 ms.
     */
    public static final long READ_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(2);

    public static final class Response {
        public final int statusCode;
        public final InputStream body;
        public final Map<String, List<String>> headers;

        public Response(int status, InputStream body, Map<String, ? extends List<String>> headerFields) {
            this.statusCode = status;
            this.body = body;

            // Case-insensitive ordering lets a lookup for content-type find a header sent as
            // Content-Type.
            final Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, ? extends List<String>> entry : headerFields.entrySet()) {
                // Null or blank names are skipped; HttpURLConnection reports its status line under
                // a null key.
                if (entry.getKey() == null || entry.getKey().trim().length() == 0) {
                    continue;
                }
                // A later name differing only in case replaces the earlier entry's value.
                headers.put(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
            }
            this.headers = Collections.unmodifiableMap(headers);
        }
    }

    public static final class Header {
        public final String name;
        public final String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public abstract static class Connection {
        public abstract void disconnect();

        public abstract Response execute() throws IOException;
    }
}
