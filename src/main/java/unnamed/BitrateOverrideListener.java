package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.BitrateOverridePreference;

public final class BitrateOverrideListener implements Consumer2 {
    public final BitrateOverridePreference preference;

    public BitrateOverrideListener(BitrateOverridePreference preference) {
        this.preference = preference;
    }

    /**
     * Each SingleUseEvent is acted on once; it is marked handled first, so a repeat delivery does
     * nothing.
     */
    @Override
    public final void onValueChanged(Object it) {
        SingleUseEvent event = (SingleUseEvent) it;
        if (!event.hasBeenHandled) {
            event.hasBeenHandled = true;
            preference.n();
        }
    }
}
