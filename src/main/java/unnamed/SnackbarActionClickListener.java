package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

/**
 * The action button of a snackbar shown by the main activity: runs the message's action with
 * the activity.
 */
public final class SnackbarActionClickListener implements View.OnClickListener {
    public final EasyVoiceRecorderActivity activity;
    public final NotificationHelper.Listener.Action action;

    public SnackbarActionClickListener(EasyVoiceRecorderActivity activity, NotificationHelper.Listener.Action action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.open(activity);
    }
}
