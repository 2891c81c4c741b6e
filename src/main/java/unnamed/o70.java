package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * Watches the purchase state for the main activity's CapabilityMonitor. Every update makes the
 * monitor compare its feature flags again; a flag that changed relaunches the activity.
 */
public final class o70 implements Observer<Object> {
    public final EasyVoiceRecorderActivity.CapabilityMonitor monitor;
    public final AppCompatActivity activity;

    public o70(EasyVoiceRecorderActivity.CapabilityMonitor monitor, AppCompatActivity activity) {
        this.monitor = monitor;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        monitor.checkForChanges();
    }
}
