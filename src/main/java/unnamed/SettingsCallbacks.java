package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Callbacks of the settings screen.
 */
public interface SettingsCallbacks {
    /**
     * Marker for a listener that keeps the settings activity it acts for.
     */
    interface Listener {
    }

    /**
     * Told when the settings shown change, that is when a sub-screen is opened or closed, so the
     * activity can refresh what depends on it (its title). Registered on the activity's fragment
     * manager as a back stack listener.
     */
    interface RefreshListener extends FragmentManager.OnBackStackChangedListener {
        void onRefresh();

        @Override
        default void onBackStackChanged() {
            onRefresh();
        }
    }
}
