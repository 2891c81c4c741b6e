package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;

/**
 * Puts the pause-on-call switch back in line with the stored setting each time the view model
 * reports a change of it (the setting may be switched off again for lack of permission).
 */
public final class PauseRecordingChangedObserver implements androidx.lifecycle.Observer {
    public final AdvancedAndTroubleshootingSettingsFragment fragment;

    public PauseRecordingChangedObserver(AdvancedAndTroubleshootingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final OnceResult event = (OnceResult) obj;
        if (!event.handled) {
            event.handled = true;
            fragment.updatePauseRecordingPreference((Void) event.content);
        }
    }
}
