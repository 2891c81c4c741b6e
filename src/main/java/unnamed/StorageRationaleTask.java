package unnamed;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

/**
 * Posted when storage access for playback was refused. Once Android no longer shows its own
 * rationale (the user chose not to be asked again), the app explains why the access is needed.
 */
public final class StorageRationaleTask implements Runnable {
    public final EasyVoiceRecorderActivity activity;

    public StorageRationaleTask(EasyVoiceRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AndroidUtils.shouldShowAnyRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionRationaleDialog.show(activity.getSupportFragmentManager(),
                    activity.getString(R.string.permissionRationaleForStoragePlayback));
        }
    }
}
