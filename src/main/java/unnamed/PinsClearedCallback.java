/*
 * LiveData observer that shows the "pins cleared" toast once per OnceResult event.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.InterfaceSettingsFragment;
import com.jimurecord.phoenix.R;

public final class PinsClearedCallback implements androidx.lifecycle.Observer {
    public final InterfaceSettingsFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        OnceResult event = (OnceResult) obj;
        // The handled flag is set before the toast, so a second delivery of the same event object,
        // such as after re-observing, shows nothing.
        if (!event.handled) {
            event.handled = true;
            NotificationHelper.showToast(this.fragment.requireContext(), this.fragment.getString(R.string.pinsCleared));
        }
    }

    public PinsClearedCallback(InterfaceSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
