/*
 * Dialog click handler that turns on the internal folder, makes it the recordings folder, and
 * sends the same file-list refresh broadcast FolderSelectorLocationFragment listens for. For
 * actions 2 and 3 it then asks the fragment's bound recorder service to start recording to
 * filePath.
 */
package unnamed;

import android.content.DialogInterface;

public final class RecordingDialogClickListener implements DialogInterface.OnClickListener {
    public final SafLocationDialogFragment fragment;
    public final AppPreferences settings;
    public final int action;
    public final String filePath;

    public RecordingDialogClickListener(final SafLocationDialogFragment fragment,
                                        final AppPreferences settings,
                                        final int action,
                                        final String filePath) {
        this.fragment = fragment;
        this.settings = settings;
        this.action = action;
        this.filePath = filePath;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final var fragment = this.fragment;
        final var settings = this.settings;
        final var action = this.action;
        final var filePath = this.filePath;

        // Without a host activity the click does nothing, not even the folder change.
        if (fragment.getActivity() == null) {
            return;
        }

        final var host = fragment.getActivity();

        settings.enableInternalFolder();
        settings.setSavedRecordingsFolder(AndroidUtils.getInternalRecordingsFolder(host));
        RecorderHelpers.broadcastAction(host, "BROADCAST_FILE_LIST_NEEDS_REFRESH");

        switch (action) {
            // Actions 2 and 3 record once a service is bound. Any other value only changes the folder.
            case 2:
            case 3:
                // If no connection exists or its service is not bound, the folder change stays but
                // no recording starts; the clicked button index is never read.
                if (fragment.recorderServiceConnection == null || fragment.recorderServiceConnection.service == null) {
                    return;
                }
                fragment.recorderServiceConnection
                        .service
                        .startRecording(filePath);
                break;
            default:
                break;
        }
    }
}
