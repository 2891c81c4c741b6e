package unnamed;

import androidx.lifecycle.Observer;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * Follows the recorder's state for the main activity. Each change rebuilds the options menu,
 * which also recomputes the toolbar title.
 */
public final class RecorderStateMenuObserver implements Observer<Object> {
    public final EasyVoiceRecorderActivity activity;

    public RecorderStateMenuObserver(EasyVoiceRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object state) {
        activity.invalidateOptionsMenu();
    }
}
