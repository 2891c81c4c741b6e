package unnamed;

import android.net.Uri;

/**
 * Thrown by a UriHandler given a uri of another scheme than its own.
 */
public class UnsupportedSchemeException extends IllegalArgumentException {
    public final Uri uri;

    public UnsupportedSchemeException(Uri uri, String expectedScheme) {
        super("Unsupported scheme " + uri.getScheme() + " in " + uri + ", expected " + expectedScheme);
        this.uri = uri;
    }
}
