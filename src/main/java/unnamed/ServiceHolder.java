/*
 * Exposes a single accessor for a held Android Service of type T.
 */
package unnamed;

import android.app.Service;

public interface ServiceHolder<T extends Service> {
    T getService();
}
