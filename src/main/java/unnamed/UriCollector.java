/*
 * Collects each URI passed to collect by appending it to the list given at construction, which the
 * caller keeps a reference to.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public class UriCollector extends UriSink {

    public final ArrayList uris;

    public UriCollector(ArrayList uris) {
        this.uris = uris;
    }

    @Override
    public void collect(Uri uri) {
        uris.add(uri);
    }
}
