/*
 * Returns share items keyed by URI for a given URI and display name.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface UriResultProvider {

    Map<Uri, ShareItem> fetchEntries(Uri uri, String displayName);

}
