package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ListenerFragment<S> extends Fragment {
    /**
     * Insertion-ordered set: each listener appears once, in the order it was added.
     */
    public final LinkedHashSet<ChangeListener<S>> listeners = new LinkedHashSet<>();
}
