/*
 * Keeps an ordered list of resolvers, each with a name, and maps a URI or a scheme to the first
 * resolver whose name equals it. All three methods synchronize on the registry.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

public class RemoteFileProviderRegistry {
    public final ArrayList<UriResolver<?>> providers = new ArrayList<>();

    public synchronized void register(UriResolver<?> e) {
        // A duplicate by equals is ignored, so registering the same resolver twice keeps its first
        // position.
        if (!this.providers.contains(e)) {
            this.providers.add(e);
        }
    }

    public synchronized CloudFile<?> resolve(Uri uri) {
        String scheme = uri.getScheme();
        for (UriResolver<?> resolver : providers) {
            // A URI with no scheme never matches any name and ends in the exception below.
            if (resolver.getName().equals(scheme)) {
                return resolver.resolve(uri);
            }
        }
        throw new IllegalStateException("No remote file provider found for URI " + uri);
    }

    public synchronized UriResolver<?> findProvider(String scheme) {
        for (UriResolver<?> resolver : providers) {
            if (resolver.getName().equals(scheme)) {
                return resolver;
            }
        }
        throw new IllegalStateException("NO remote file provider found for scheme " + scheme);
    }
}
