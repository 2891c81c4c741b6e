/*
 * Dialog for choosing whether the recording given by the "BUNDLE_URI" argument becomes the
 * ringtone, the notification or the alarm sound. Building the dialog first shows
 * WriteSettingsDialogFragment when the app cannot write system settings. It then creates a
 * single-choice list handled by SoundTypeSelectListener and a confirm button handled by
 * SetRingtoneClickListener, and each listener is given this fragment. Static helpers map a
 * RingtoneManager type to an error message or a name, and offer the sound settings screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.Objects;

public class SetAsRingtoneDialogFragment extends AppCompatDialogFragment {
    /**
     * Starts as TYPE_RINGTONE, matching the first list item, which is checked by default.
     */
    public int selectedType = RingtoneManager.TYPE_RINGTONE;

    /**
     * Any type other than notification or alarm, TYPE_ALL included, falls back to the ringtone
     * message.
     */
    public static String getErrorMessage(Context context, int ringtoneType) {
        if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION) {
            return context.getString(R.string.couldNotSetNotification);
        } else if (ringtoneType == RingtoneManager.TYPE_ALARM) {
            return context.getString(R.string.couldNotSetAlarm);
        } else {
            return context.getString(R.string.couldNotSetRingtone);
        }
    }

    /**
     * If an activity resolves the sound settings intent, shows the error with an action that opens
     * settings; otherwise shows only a toast. An exception during the lookup is logged and treated
     * as no activity.
     */
    public static void showSoundSettings(Context context, NotificationHelper notificationHelper, int ringtoneType) {
        boolean hasSoundSettingsIntent = false;
        try {
            final Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                hasSoundSettingsIntent = true;
            }
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("No sound settings screen found.", e);
        }

        if (hasSoundSettingsIntent) {
            notificationHelper.showMessage(getErrorMessage(context, ringtoneType), notificationHelper.context.getString(R.string.openSystemSettings), new SoundSettingsAction(notificationHelper));
        } else {
            NotificationHelper.showToast(context, getErrorMessage(context, ringtoneType));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final NotificationHelper notificationHelper = ((GoogleApplication) requireActivity().getApplication()).serviceLocator.notificationHelper;
        // The argument is required; a missing URI throws NullPointerException here.
        final Uri recordingUri = Objects.requireNonNull(requireArguments().getParcelable("BUNDLE_URI"));
        final String recordingDisplayName = FileUtils.getDisplayName(activity, recordingUri);

        // The write-settings prompt is shown on top, but the ringtone dialog is still built and
        // returned.
        if (!Settings.System.canWrite(requireActivity())) {
            final WriteSettingsDialogFragment fragment = new WriteSettingsDialogFragment();
            final Bundle args = new Bundle();
            args.putString("BUNDLE_RECORDING_NAME", recordingDisplayName);
            fragment.setArguments(args);
            fragment.show(getParentFragmentManager(), WriteSettingsDialogFragment.TAG);
        }

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(getString(R.string.setAsRingtoneConfirmation, recordingDisplayName));

        // Items are indexed 0 for ringtone, 1 for notification and 2 for alarm, so the default
        // checked index 0 agrees with the initial selectedType.
        final CharSequence[] items = { getString(R.string.ringtone_option), getString(R.string.notification_option), getString(R.string.alarm_option) };
        final SoundTypeSelectListener selectListener = new SoundTypeSelectListener(this);
        // Single-choice list with the first option checked.
        builder.setSingleChoiceItems(items, 0, selectListener);
        // A null listener still lets the cancel button dismiss the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.setAction, new SetRingtoneClickListener(this, activity, notificationHelper, recordingUri));
        return builder.create();
    }

    /**
     * Uses the same fallback as getErrorMessage: any unmatched type, such as TYPE_ALL, yields
     * "ringtone".
     */
    public static String typeName(int selectedType) {
        if (selectedType == RingtoneManager.TYPE_NOTIFICATION) {
            return "notification";
        } else if (selectedType == RingtoneManager.TYPE_ALARM) {
            return "alarm";
        } else {
            return "ringtone";
        }
    }
}
