/*
 * Base fragment holding selection-change listeners in a LinkedHashSet, which ignores duplicate
 * registrations and keeps insertion order.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class ListenerFragment<S> extends Fragment {
    public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();
}
