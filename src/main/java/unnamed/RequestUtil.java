package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Helpers for Dropbox responses.
 */
public final class RequestUtil {
    /** Jitter for retry back-off. */
    public static final Random random = new Random();

    private RequestUtil() {
    }

    /**
     * The first value of the header, or null when the response has none.
     */
    public static String getFirstHeader(HttpClientBase.Response response, String name) {
        final List<String> values = response.headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
