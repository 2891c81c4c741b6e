package unnamed;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

/**
 * Posted when recording access was refused. Once Android no longer shows its own rationale for
 * either permission, the app explains why microphone and storage access are needed.
 */
public final class RecordingRationaleTask implements Runnable {
    public final EasyVoiceRecorderActivity activity;

    public RecordingRationaleTask(EasyVoiceRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!(AndroidUtils.shouldShowAnyRationale(activity, "android.permission.RECORD_AUDIO")
                || AndroidUtils.shouldShowAnyRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE"))) {
            PermissionRationaleDialog.show(activity.getSupportFragmentManager(),
                    activity.getString(R.string.permissionRationaleForStorageAndRecording));
        }
    }
}
