/*
 * Sets a recording as the default ringtone, notification or alarm sound when the dialog is
 * confirmed. Without permission to write system settings, it shows the permission dialog and
 * stops. With the permission, it sets the sound and reads it back; a match gives a success toast,
 * and an exception or mismatch opens the system sound settings for that type.
 */
package unnamed;

import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.jimurecord.phoenix.R;

/**
 * Sets the recording as the default sound of the type picked in the dialog. Without the
 * write-settings permission it asks for it again; when the system refuses the sound, the error
 * offers the system sound settings instead.
 */
public final class SetRingtoneClickListener implements DialogInterface.OnClickListener {
    public final SetAsRingtoneDialogFragment fragment;
    public final FragmentActivity activity;
    public final NotificationHelper notificationHelper;
    public final Uri recordingUri;

    public SetRingtoneClickListener(SetAsRingtoneDialogFragment fragment, FragmentActivity activity,
                                    NotificationHelper notificationHelper, Uri recordingUri) {
        this.fragment = fragment;
        this.activity = activity;
        this.notificationHelper = notificationHelper;
        this.recordingUri = recordingUri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int type = fragment.selectedType;
        // This is read before the permission check because both paths use the name: the permission
        // dialog's arguments and the success toast.
        final String recordingName = FileUtils.getDisplayName(activity, recordingUri);

        if (!Settings.System.canWrite(activity)) {
            Logger2.logWarning("No permission to write system settings; asking for it before setting a "
                    + SetAsRingtoneDialogFragment.typeName(type));
            // A fragment shown after the state is saved throws IllegalStateException, so no
            // permission dialog is shown then.
            if (!activity.getSupportFragmentManager().isStateSaved()) {
                final WriteSettingsDialogFragment writeSettings = new WriteSettingsDialogFragment();
                final Bundle args = new Bundle();
                // The name goes in the arguments bundle, which survives the dialog being
                // recreated.
                args.putString("BUNDLE_RECORDING_NAME", recordingName);
                writeSettings.setArguments(args);
                writeSettings.show(activity.getSupportFragmentManager(), WriteSettingsDialogFragment.TAG);
            }
            // This returns whether or not the dialog was shown, so nothing is set without the
            // permission.
            return;
        }

        boolean wasSet;
        try {
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, recordingUri);
            // The system may ignore the value without throwing, so it is read back.
            wasSet = recordingUri.equals(RingtoneManager.getActualDefaultRingtoneUri(activity, type));
        } catch (Exception e) {
            // Any exception counts as a failure and leads to the settings fallback below.
            Logger2.logErrorMessageWithThrowable("Couldn't set " + recordingUri + " as the "
                    + SetAsRingtoneDialogFragment.typeName(type), e);
            wasSet = false;
        }

        if (wasSet) {
            Logger2.logInfo("Set " + recordingUri + " as the " + SetAsRingtoneDialogFragment.typeName(type));
            // The toast names the recording and the type's label, e.g. the alarm label for
            // TYPE_ALARM.
            NotificationHelper.showToast(activity, activity.getString(R.string.setAsSoundDone, recordingName,
                    activity.getString(typeLabel(type))));
        } else {
            // A thrown error and a value the system ignored both end here.
            SetAsRingtoneDialogFragment.showSoundSettings(activity, notificationHelper, type);
        }
    }

    /**
     * The dialog's label for the type; unknown types read as ringtone.
     */
    public static int typeLabel(int type) {
        // TYPE_RINGTONE, and any value other than TYPE_NOTIFICATION or TYPE_ALARM, falls through
        // to the last branch.
        if (type == RingtoneManager.TYPE_NOTIFICATION) {
            return R.string.notification_option;
        } else if (type == RingtoneManager.TYPE_ALARM) {
            return R.string.alarm_option;
        } else {
            return R.string.ringtone_option;
        }
    }
}
