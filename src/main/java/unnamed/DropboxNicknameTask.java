/*
 * Builds a default nickname for a Dropbox export destination and hands it to the UI: run reads the
 * account's display name, keeps only its first word, formats it with the destination type's label
 * into the nickname template and posts a SetNicknameTask on the handler. If the account lookup
 * throws IOException, the error is logged and no nickname is posted.
 */
package unnamed;

import android.os.Handler;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.activity.export.DropboxAuthActivity;
import com.jimurecord.phoenix.R;

import java.io.IOException;

public final class DropboxNicknameTask implements Runnable {
    public final DropboxAuthActivity activity;
    public final CloudFile accountProvider;
    public final AutoExportDestination destination;
    public final Handler handler;


    public DropboxNicknameTask(DropboxAuthActivity activity,
                               CloudFile accountProvider,
                               AutoExportDestination destination,
                               Handler handler) {
        this.activity = activity;
        this.accountProvider = accountProvider;
        this.destination = destination;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            final String nicknameTemplate = activity.getString(R.string.dropboxNicknameTemplate);
            final String fullName = ((DropboxSession) accountProvider.getAccount()).getDisplayName();
            Logger2.logInfo("Retrieved name " + fullName);
            final String shortName;
            // Example: "Ada Lovelace" has its first space at index 3, so shortName is "Ada"; a
            // name with no space, such as "Ada", is used whole.
            final int firstSpace = fullName.indexOf(' ');
            if (firstSpace >= 0) {
                shortName = fullName.substring(0, firstSpace);
            } else {
                shortName = fullName;
            }
            // The template receives the short name first and the localized destination type name
            // second.
            final String nickname = String.format(nicknameTemplate, shortName,
                    activity.getString(destination.type.stringResourceId));
            // Posting to the handler moves the nickname update onto the handler's thread rather
            // than the one running this task.
            handler.post(new SetNicknameTask(activity, nickname, destination));
        } catch (IOException ex) {
            Logger2.logErrorMessageWithThrowable("Unable to fetch nickname for account.", ex);
        }
    }
}
