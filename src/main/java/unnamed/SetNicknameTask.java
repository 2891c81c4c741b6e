/*
 * Renames an auto-export destination. It loads the saved destination list, replaces the first
 * entry equal to the given destination with a copy carrying the new nickname, saves the list, then
 * triggers an export through the activity's app settings.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.activity.export.DropboxAuthActivity;

import java.util.List;
import java.util.Objects;

public final class SetNicknameTask implements Runnable {
    public final DropboxAuthActivity activity;
    public final AutoExportDestination destination;
    public final String nickname;

    public SetNicknameTask(DropboxAuthActivity dropboxAuthActivity, String str, AutoExportDestination autoExportDestination) {
        this.activity = dropboxAuthActivity;
        this.nickname = str;
        this.destination = autoExportDestination;
    }

    @Override
    public final void run() {
        DropboxAuthActivity dropboxAuthActivity = this.activity;
        String str = this.nickname;
        AutoExportDestination autoExportDestination = this.destination;
        // A null activity fails here, before any log or preference access.
        Objects.requireNonNull(dropboxAuthActivity);
        StringBuilder sb = new StringBuilder();
        sb.append("Setting nickname to ");
        sb.append(str);
        Logger2.logInfo(sb.toString());
        AppPreferences autoExportRepository = dropboxAuthActivity.autoExportRepository;
        List<AutoExportDestination> loadAutoExportDestinations = autoExportRepository.loadAutoExportDestinations();
        int i = 0;
        // The search stops at the first equal entry, so later duplicates keep their old nickname.
        // If nothing matches, nothing is saved, but the export is still triggered.
        while (true) {
            if (i >= loadAutoExportDestinations.size()) {
                break;
            } else if (!loadAutoExportDestinations.get(i).equals(autoExportDestination)) {
                i++;
            } else {
                // The replacement takes its type and destination from the argument rather than
                // from the stored entry; only equals decided the match.
                loadAutoExportDestinations.set(i, new AutoExportDestination(autoExportDestination.type, autoExportDestination.destination, str));
                autoExportRepository.saveAutoExportDestinations(loadAutoExportDestinations);
                break;
            }
        }
        ((CacheSource) dropboxAuthActivity.appSettings).triggerExport();
    }
}
