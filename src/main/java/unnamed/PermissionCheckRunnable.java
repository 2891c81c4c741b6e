/*
 * Chooses which permission prompt to show for a recording file, based on whether the activity can
 * reach the file URI and whether record-audio permission is held. It shows the general
 * storage-and-recording rationale dialog, or a recording-permission dialog with the file name, or
 * nothing at all.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

public final class PermissionCheckRunnable implements Runnable {
    public final EasyVoiceRecorderActivity activity;
    public final Uri fileUri;
    public final String fileName;

    public PermissionCheckRunnable(EasyVoiceRecorderActivity activity, Uri fileUri, String fileName) {
        this.activity = activity;
        this.fileUri = fileUri;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        EasyVoiceRecorderActivity activity = this.activity;
        Uri uri = this.fileUri;
        String name = this.fileName;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        DeviceInfo deviceInfo = activity.featureAccess;
        // When the URI is reachable, the rationale dialog appears only if the system would not
        // show a rationale for RECORD_AUDIO; otherwise nothing is shown.
        if (AndroidUtils.hasUriAccess(activity, uri)) {
            if (!AndroidUtils.shouldShowAnyRationale(activity, "android.permission.RECORD_AUDIO")) {
                PermissionRationaleDialog.show(supportFragmentManager, activity.getString(R.string.permissionRationaleForStorageAndRecording));
                return;
            }
        } else if (AndroidUtils.hasRecordAudioPermission(activity)) {
            AndroidUtils.showRecordingPermissionDialog(supportFragmentManager, deviceInfo, 3, name);
            return;
        } else if (!(AndroidUtils.shouldShowAnyRationale(activity, "android.permission.RECORD_AUDIO") || AndroidUtils.shouldShowAnyRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            PermissionRationaleDialog.show(supportFragmentManager, activity.getString(R.string.permissionRationaleForStorageAndRecording));
            return;
        }
    }
}
