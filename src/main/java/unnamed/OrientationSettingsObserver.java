/*
 * Observes one-time results from the interface settings and shows the reverse orientation warning
 * at most once per result.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.ui.settings.InterfaceSettingsFragment;

/**
 * Shows the reverse orientation warning, which points to the display settings, when reverse
 * portrait was chosen while auto-rotation is off.
 */
public final class OrientationSettingsObserver implements androidx.lifecycle.Observer {
    /**
     * The dialog's class name serves as its fragment tag and is used to find a copy that is
     * already shown.
     */
    public static final String TAG = InterfaceSettingsFragment.ReverseOrientationWarningDialog.class.getName();

    public final InterfaceSettingsFragment fragment;

    public OrientationSettingsObserver(InterfaceSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final OnceResult event = (OnceResult) obj;
        // Marking the result handled first makes a redelivery after a configuration change do
        // nothing.
        if (!event.handled) {
            event.handled = true;
            final FragmentManager fragmentManager = fragment.getParentFragmentManager();
            // Showing after state is saved would throw. The result is already marked handled, so
            // in that case the warning is dropped rather than deferred.
            if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag(TAG) == null) {
                new InterfaceSettingsFragment.ReverseOrientationWarningDialog().show(fragmentManager, TAG);
            }
        }
    }
}
