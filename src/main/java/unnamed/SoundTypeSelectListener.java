package unnamed;

import android.content.DialogInterface;
import android.media.RingtoneManager;

/**
 * Records which sound type was picked in the set-as-ringtone list. The list order is ringtone,
 * notification, alarm; any other position leaves the ringtone type.
 */
public final class SoundTypeSelectListener implements DialogInterface.OnClickListener {
    public final SetAsRingtoneDialogFragment fragment;

    public SoundTypeSelectListener(SetAsRingtoneDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            fragment.selectedType = RingtoneManager.TYPE_NOTIFICATION;
        } else if (which == 2) {
            fragment.selectedType = RingtoneManager.TYPE_ALARM;
        } else {
            fragment.selectedType = RingtoneManager.TYPE_RINGTONE;
        }
    }
}
