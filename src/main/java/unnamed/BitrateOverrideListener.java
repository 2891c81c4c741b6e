package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.BitrateOverridePreference;

public final class BitrateOverrideListener implements androidx.lifecycle.Observer {
    public final BitrateOverridePreference preference;

    public BitrateOverrideListener(BitrateOverridePreference preference) {
        this.preference = preference;
    }

    /**
     * Each OnceResult is acted on once; it is marked handled first, so a repeat delivery does
     * nothing.
     */
    @Override
    public final void onChanged(Object it) {
        OnceResult event = (OnceResult) it;
        if (!event.handled) {
            event.handled = true;
            preference.notifyChanged();
        }
    }
}
