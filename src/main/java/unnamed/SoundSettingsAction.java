/*
 * Opens the system sound settings from an activity. If starting the intent throws, for example
 * when nothing handles it, the exception is logged and a long toast shows, built from the host's
 * context rather than the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.jimurecord.phoenix.R;

/** A SettingsActionListener that opens the system sound settings. */
public final class SoundSettingsAction implements NotificationHelper.Listener.Action {

    public final NotificationHelper host;

    public SoundSettingsAction(NotificationHelper host) {
        this.host = host;
    }

    @Override
    public final void open(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
        } catch (Exception e) {
            Logger2.logException(e);
            Context context = host.context;
            Toast.makeText(context, R.string.noSoundSystemSettingFound, Toast.LENGTH_LONG).show();
        }
    }
}
