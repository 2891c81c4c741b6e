package unnamed;

import android.content.Context;

/**
 * What background work needs to report a problem: the in-app messenger, for when a screen is
 * showing, and the notifications, for when none is. Import and make-video summarize their errors
 * through it.
 */
public class FileImportHelper implements EventQueue {
    public final Context context;
    public final RecordingPrefs recordingPrefs;
    /**
     * Shows the message in the app. Check canShowMessage() first; with no screen attached the
     * notification is the better choice.
     */
    public final NotificationHelper messageHelper;
    public final NotificationController notificationHelper3;

    public FileImportHelper(Context context, RecordingPrefs recordingPrefs,
                            NotificationHelper messageHelper, NotificationController notificationHelper3) {
        this.context = context;
        this.recordingPrefs = recordingPrefs;
        this.messageHelper = messageHelper;
        this.notificationHelper3 = notificationHelper3;
    }
}
