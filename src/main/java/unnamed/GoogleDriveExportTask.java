package unnamed;

import android.os.Handler;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.activity.export.GoogleDriveAuthActivity;
import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources;
import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources.ResourceEntry;
import com.jimurecord.phoenix.R;

/**
 * After a Google sign-in: checks on this (background) thread that the account's Drive answers,
 * then, on the handler's thread, saves the account's Drive root as the auto-export destination
 * (nicknamed after the account) and closes the sign-in screen. When Drive can't be reached the
 * user is told and nothing is saved.
 */
public final class GoogleDriveExportTask implements Runnable {
    public final GoogleDriveAuthActivity activity;
    public final GoogleDriveFile rootFile;
    public final Handler handler;
    public final String accountName;

    public GoogleDriveExportTask(GoogleDriveAuthActivity activity, GoogleDriveFile rootFile, Handler handler, String accountName) {
        this.activity = activity;
        this.rootFile = rootFile;
        this.handler = handler;
        this.accountName = accountName;
    }

    @Override
    public final void run() {
        boolean reachable;
        try {
            // A Drive call for the root folder; it fails without access to the account's Drive.
            reachable = rootFile.isDirectory();
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Could not reach Google Drive for " + accountName, e);
            reachable = false;
        }
        final boolean connected = reachable;
        handler.post(() -> finishSignIn(connected));
    }

    public final void finishSignIn(boolean connected) {
        final String destinationName = activity.getString(R.string.googleDriveExportDestination);
        if (connected) {
            // "name@example.com" gives "name", as the Dropbox nickname keeps only the first name.
            final int at = accountName.indexOf('@');
            final String shortName = at > 0 ? accountName.substring(0, at) : accountName;
            final AutoExportDestination destination = new AutoExportDestination(
                    AutoExportDestinationResources.ResourceEntry.GOOGLE_DRIVE, rootFile,
                    String.format(activity.getString(R.string.dropboxNicknameTemplate), shortName, destinationName));
            Logger2.logInfo("Saving Google Drive destination " + destination.nickName);
            activity.autoExportRepository.saveAutoExportDestination(destination);
        } else {
            NotificationHelper.showToast(activity, activity.getString(R.string.cloudUnableToConnect, destinationName));
        }
        activity.finish();
    }
}
