/*
 * Callback that stores a UriHandler and a Uri and declares no methods of its own.
 */
package unnamed;

import android.net.Uri;

public final class UriOpenRequest implements UriHandler.Request.Callback {
    public final UriHandler owner;
    public final Uri uri;

    public UriOpenRequest(UriHandler owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }
}
