package unnamed;

import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;

/**
 * Posted when the editor's player controls ask for the recording to play: the service has loaded
 * it by the time this runs, and loading a new recording drops the player's cuts, so the editor's
 * current cuts are sent again.
 */
public final class RefreshUriTask implements Runnable {
    public final EditRecordingActivity activity;

    public RefreshUriTask(EditRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isDestroyed()) {
            activity.pushCutsToPlayer(activity.editHistory.getCurrentCuts());
        }
    }
}
