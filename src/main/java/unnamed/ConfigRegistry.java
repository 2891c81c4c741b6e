/*
 * Pairs a Context with a namespace string; instances is a shared static HashMap keyed by string,
 * with no synchronization of its own.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ConfigRegistry {

    public static final Map<String,ConfigRegistry> instances = new HashMap<>();
    public final Context context;
    public final String namespace;

    public ConfigRegistry(Context context, String namespace) {

        this.context = context;
        this.namespace = namespace;
    }
}
