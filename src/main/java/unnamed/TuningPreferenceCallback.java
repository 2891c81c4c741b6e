package unnamed;

import androidx.preference.Preference;

public final class TuningPreferenceCallback implements Consumer2 {
    public final Preference preference;

    @Override
    public final void accept(Object obj) {
        SingleUseEvent event = (SingleUseEvent) obj;
        // Marks the event handled first, so the preference calls below run at most once per event.
        if (!event.handled) {
            event.handled = true;
            this.preference.M = this.preference.M;
            this.preference.n();
        }
    }

    public TuningPreferenceCallback(Preference preference) {
        this.preference = preference;
    }
}
