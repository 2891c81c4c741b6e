/*
 * Sets a floating record button's enabled state, icon, colours and spoken label from one of four
 * recording states.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jimurecord.phoenix.R;

public final class RecordButtonStyler {
    /**
     * RECORD and RESUME show the record icon; PAUSE and PAUSE_DISABLED show the pause icon. Only
     * PAUSE_DISABLED disables the button and gets the gray icon tint with the themed disabled
     * background; the other three get a white icon on highlight red. Example: PAUSE gives an
     * enabled pause icon, white on red, described as pauseRecording.
     */
    public static void updateButton(Context context, FloatingActionButton floatingActionButton, RecordState recordState) {
        boolean showPause;
        boolean enabled = recordState != RecordState.PAUSE_DISABLED;
        if (recordState == RecordState.PAUSE || recordState == RecordState.PAUSE_DISABLED) {
            showPause = true;
        } else {
            showPause = false;
        }
        floatingActionButton.setEnabled(enabled);
        // The icon is set before tinting, because getDrawable below returns whichever icon was
        // just set.
        if (showPause) {
            floatingActionButton.setImageResource(R.drawable.ic_bt_pause_24dp);
        } else {
            floatingActionButton.setImageResource(R.drawable.ic_bt_rec_branded_24dp);
        }
        if (enabled) {
            Drawable drawable = floatingActionButton.getDrawable();
            drawable.setTint(context.getColor(android.R.color.white));
            floatingActionButton.setImageDrawable(drawable);
            floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.highlight_red)));
        } else {
            Drawable drawable2 = floatingActionButton.getDrawable();
            drawable2.setTint(context.getColor(R.color.lighter_than_middle_gray));
            floatingActionButton.setImageDrawable(drawable2);
            floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(RecorderHelpers.getColorFromAttr(context, R.attr.recorderButtonDisabledBackgroundColor)));
        }
        // Both pause states share the pauseRecording description; only RECORD and RESUME have
        // their own.
        floatingActionButton.setContentDescription(context.getString(recordState == RecordState.RECORD ? R.string.record : recordState == RecordState.RESUME ? R.string.resumeRecord : R.string.pauseRecording));
    }

    public enum RecordState {
        RECORD,
        RESUME,
        PAUSE,
        PAUSE_DISABLED
    }
}
