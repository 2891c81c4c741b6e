/*
 * Handles the button press of a confirmation dialog that cancels a recording. If the fragment's
 * bound service is present, the values captured at construction go to
 * RecorderService.cancelRecording. If it is absent, the attempt is logged and the
 * NotificationHelper shows either a retry prompt or an error naming the file, chosen by the retry
 * flag. Nothing happens once the fragment has no activity.
 */
package unnamed;

import android.app.Service;
import android.content.DialogInterface;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * Cancels a recording that's in progress once the user confirms.
 */
public final class CancelRecordingListener implements DialogInterface.OnClickListener {
    public final RecorderFragment fragment;
    public final Uri uri;
    public final Uri fileUri;
    public final String fileName;
    public final boolean deleteRecording;
    public final boolean retry;
    public final NotificationHelper callback;

    public CancelRecordingListener(
            RecorderFragment fragment,
            Uri uri,
            Uri fileUri,
            String fileName,
            boolean deleteRecording,
            boolean retry,
            NotificationHelper callback
    ) {
        this.fragment = fragment;
        this.uri = uri;
        this.fileUri = fileUri;
        this.fileName = fileName;
        this.deleteRecording = deleteRecording;
        this.retry = retry;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final RecorderFragment f = fragment;
        final Uri u = uri;
        final Uri fu = fileUri;
        final String fn = fileName;
        final boolean dr = deleteRecording;
        final boolean r = retry;
        final NotificationHelper c = callback;

        // A fragment detached from its activity makes the click a no-op, so neither the service
        // nor the helper is called.
        if (f.getActivity() != null) {
            // The binder's service field is null while no service is bound. The cast below assumes
            // any non-null service is a RecorderService.
            final Service service = f.recorderServiceBinder.service;
            if (service != null) {
                ((RecorderService) service).cancelRecording(u, fu, fn, dr);
            } else {
                StringHelper.logUriWithSuffix("Cancelling a recording via confirmation: The recorder doesn't " +
                        "appear to be recording, so we are going to show an error message that cancelling ", u, " failed.");
                // A true retry flag asks the user to try again; false reports a cancel failure for
                // fileName.
                if (r) {
                    c.showRetryPrompt();
                } else {
                    c.showCancelError(fn);
                }
            }
        }
    }
}
