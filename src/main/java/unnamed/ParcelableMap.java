/*
 * Copies a given map into its own HashMap and exposes parceler, a
 * SavedStateRegistry.SavedStateProvider that snapshots that map on demand.
 */
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds a map of values and saves it into a {@link Bundle} as a list of
 * keys and a list of values.
 */
public final class ParcelableMap {

    public final SavedStateRegistry.SavedStateProvider parceler = new SavedStateRegistry.SavedStateProvider() {
        @Override
        public Bundle saveState() {
            // Keys and values are added in one pass over the same key set, so index i of values
            // belongs to index i of keys.
            final Set<String> keys = values.keySet();
            final ArrayList keysList = new ArrayList<>(keys.size());
            final ArrayList valuesList = new ArrayList<>(keysList.size());
            for (String key : keys) {
                keysList.add(key);
                valuesList.add(values.get(key));
            }
            final Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("keys", keysList);
            bundle.putParcelableArrayList("values", valuesList);
            return bundle;
        }
    };

    public final Map<String, Object> values;

    public ParcelableMap(Map<String, Object> values) {
        new HashMap<>();
        // HashMap's copy constructor means later changes to the caller's map don't reach this
        // state.
        this.values = new HashMap<>(values);
    }

    public ParcelableMap() {
        new HashMap<>();
        this.values = new HashMap<>();
    }

    public static final int NONE = 0;

}
