package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * Watches the purchase state for the main activity's CapabilityMonitor. Every update makes the
 * monitor compare its feature flags again; a flag that changed relaunches the activity.
 */
public final class PurchaseStateObserver implements Observer<Object> {
    public final EasyVoiceRecorderActivity.CapabilityMonitor monitor;
    public final AppCompatActivity activity;

    public PurchaseStateObserver(EasyVoiceRecorderActivity.CapabilityMonitor monitor, AppCompatActivity activity) {
        this.monitor = monitor;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        monitor.checkForChanges();
    }
}
