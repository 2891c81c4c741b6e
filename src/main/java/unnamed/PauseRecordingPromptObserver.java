package unnamed;

import android.Manifest;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;

/**
 * Asks for the phone state permission when pause-on-call was switched on without it. The answer
 * arrives in the fragment's onRequestPermissionsResult under request code 6.
 */
public final class PauseRecordingPromptObserver implements androidx.lifecycle.Observer {
    public final AdvancedAndTroubleshootingSettingsFragment fragment;

    public PauseRecordingPromptObserver(AdvancedAndTroubleshootingSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final OnceResult event = (OnceResult) obj;
        if (!event.handled) {
            event.handled = true;
            // A detached fragment can't ask; the setting is switched off again on the next resume.
            if (fragment.isAdded()) {
                fragment.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 6);
            }
        }
    }
}
