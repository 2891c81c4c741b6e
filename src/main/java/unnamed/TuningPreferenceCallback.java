/*
 * LiveData observer that re-applies a preference's own summary provider once per OnceResult event,
 * so the displayed summary is refreshed.
 */
package unnamed;

import androidx.preference.Preference;

public final class TuningPreferenceCallback implements androidx.lifecycle.Observer {
    public final Preference preference;

    @Override
    public final void onChanged(Object obj) {
        OnceResult event = (OnceResult) obj;
        // Marking the event handled first stops a redelivered event from refreshing again.
        if (!event.handled) {
            event.handled = true;
            this.preference.setSummaryProvider(this.preference.getSummaryProvider());
        }
    }

    public TuningPreferenceCallback(Preference preference) {
        this.preference = preference;
    }
}
