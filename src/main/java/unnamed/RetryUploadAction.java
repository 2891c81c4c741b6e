package unnamed;

import android.app.Activity;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;

/**
 * The retry button of the "upload failed" message: signs in to the destination again, which
 * restarts the export once it succeeds.
 */
public final class RetryUploadAction implements NotificationHelper.Listener.Action {
    public final AutoExportDestination destination;

    public RetryUploadAction(AutoExportDestination destination) {
        this.destination = destination;
    }

    @Override
    public void open(Activity activity) {
        activity.startActivity(destination.type.getIntent(activity));
    }
}
