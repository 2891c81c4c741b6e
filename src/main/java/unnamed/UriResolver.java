package unnamed;

import android.net.Uri;

/**
 * Resolves a Uri to an entry of type I; getName names the resolver.
 */
public interface UriResolver<I extends CloudFile<I>> {
    I resolve(Uri uri);

    String getName();
}
