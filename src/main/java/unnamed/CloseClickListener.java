package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * The close button of the "what's new" dialog: logs that it was read and closes it.
 */
public final class CloseClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment fragment;
    public final AnalyticsLogger eventTracker;

    public CloseClickListener(DialogFragment fragment, AnalyticsLogger eventTracker) {
        this.fragment = fragment;
        this.eventTracker = eventTracker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        eventTracker.logLabeledEvent("changelog", "close");
        dialog.dismiss();
    }
}
