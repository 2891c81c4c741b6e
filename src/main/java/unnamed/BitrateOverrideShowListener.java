/*
 * Wires up the bitrate dialog only after it appears, because an AlertDialog's buttons can be
 * fetched only once it is shown. The seek bar, the bitrate values and the settings all come from
 * the dialog fragment, and the listener replaces the default click handling of the OK and neutral
 * buttons.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.brinevan.easyvoicerecorder.ui.settings.BitrateOverridePreference;

/**
 * Sets up the bitrate dialog once it shows: the seek bar indexes the fragment's bitrate values
 * and starts at the bitrate saved with the instance state, else the stored override, else the
 * encoder's default. OK stores the chosen bitrate as the override and "Reset to default" removes
 * the override; both then close the dialog.
 */
public final class BitrateOverrideShowListener implements DialogInterface.OnShowListener {
    public final BitrateOverridePreference.BitrateOverrideDialogFragment fragment;
    public final Bundle savedInstanceState;

    public BitrateOverrideShowListener(BitrateOverridePreference.BitrateOverrideDialogFragment fragment, Bundle savedInstanceState) {
        this.fragment = fragment;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        final BitrateOverridePreference.BitrateOverrideDialogFragment fragment = this.fragment;
        final int[] bitrateValues = fragment.bitrateValues;
        final AppPreferences settings = fragment.settings;

        // The saved instance state wins over a stored override, so a rotated dialog keeps the
        // user's unsaved choice.
        final int initialBitrate;
        if (savedInstanceState != null && savedInstanceState.containsKey("BitrateOverridePreferenceDialogFragment.bitrate")) {
            initialBitrate = savedInstanceState.getInt("BitrateOverridePreferenceDialogFragment.bitrate");
        } else if (settings.hasBitrateOverride()) {
            initialBitrate = settings.getBitrateOverride();
        } else {
            initialBitrate = fragment.currentBitrate();
        }

        // Progress runs from 0 to length - 1 and serves as an index into bitrateValues; for
        // example, 5 values give a maximum of 4.
        fragment.seekBar.setMax(bitrateValues.length - 1);
        fragment.selectProgress(initialBitrate, bitrateValues);
        // The label is read back from the bar's actual progress rather than from initialBitrate,
        // so it matches the position the bar landed on.
        fragment.setBitrateText(BitrateOverridePreference.BitrateOverrideDialogFragment.valueAt(fragment.seekBar.getProgress(), bitrateValues));
        fragment.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every change, not only drags, so the label follows the bar at all
                // times.
                fragment.setBitrateText(BitrateOverridePreference.BitrateOverrideDialogFragment.valueAt(progress, bitrateValues));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        final AlertDialog dialog = (AlertDialog) dialogInterface;
        // Setting the button's own click listener bypasses the dialog's automatic dismiss, so each
        // handler dismisses explicitly.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            settings.setBitrateOverride(BitrateOverridePreference.BitrateOverrideDialogFragment.valueAt(fragment.seekBar.getProgress(), bitrateValues));
            dialog.dismiss();
        });
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
            settings.clearBitrateOverride();
            dialog.dismiss();
        });
    }
}
