/*
 * Defines a dialog preference for overriding the audio bitrate. While enabled, its summary shows a
 * bitrate in kbps: the stored override if present, otherwise a default computed from encoder,
 * sample rate and stereo setting. While disabled, the summary points the user to the file format
 * setting. The nested dialog fragment loads the allowed bitrates for the current encoder in
 * onCreate. Its seek bar's progress indexes that list, and the selected value is saved under a
 * fixed key with the instance state. Work done when the dialog appears is handed to
 * BitrateOverrideShowListener.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.DialogPreference;

import com.jimurecord.phoenix.R;

import androidx.appcompat.app.AlertDialog;
import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.AudioBitrateConfig;
import unnamed.EncoderType;
import androidx.preference.PreferenceDialogFragmentCompat;
import unnamed.BitrateOverrideShowListener;
import unnamed.EncoderLossless;

public class BitrateOverridePreference extends DialogPreference {
    /**
     * Read from the application's service locator in every constructor, so the application context
     * must be an AppComponent2.
     */
    public final AppPreferences settings;

    public BitrateOverridePreference(Context context) {
        super(context);
        settings = ((AppComponent2) context.getApplicationContext()).serviceLocator.preferences;
    }

    public BitrateOverridePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        settings = ((AppComponent2) context.getApplicationContext()).serviceLocator.preferences;
    }

    public BitrateOverridePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settings = ((AppComponent2) context.getApplicationContext()).serviceLocator.preferences;
    }

    public BitrateOverridePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = ((AppComponent2) context.getApplicationContext()).serviceLocator.preferences;
    }

    @Override
    public CharSequence getSummary() {
        // Example: with no override and an AAC encoder, AudioBitrateConfig supplies the default. A
        // value of 128000 then prints as 128, since integer division by 1000 truncates.
        if (isEnabled()) {
            final int currentBitrate;
            if (settings.hasBitrateOverride()) {
                currentBitrate = settings.getBitrateOverride();
            } else {
                final EncoderType encoderFormat = settings.getEncoder();
                final int sampleRate = settings.getSampleRate();
                final boolean isStereo = settings.shouldUseStereo();

                if (encoderFormat == EncoderType.AAC_AAC || encoderFormat == EncoderType.AAC_M4A
                        || encoderFormat == EncoderType.AAC_MP4) {
                    currentBitrate = AudioBitrateConfig.getDefaultBitrate(sampleRate, isStereo);
                } else {
                    currentBitrate = EncoderLossless.getDefaultBitrate(sampleRate, isStereo);
                }
            }

            return getContext().getString(R.string.bitrate, currentBitrate / 1000);
        } else {
            return getContext().getString(R.string.toUseSetEncodingToMP3OrAnyAACFormat,
                    getContext().getString(R.string.fileFormatPreference));
        }
    }

    /**
     * Widens notifyChanged to public. Calling it makes the list rebind this row, which reruns
     * getSummary.
     */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }

    public static class BitrateOverrideDialogFragment extends PreferenceDialogFragmentCompat {
        public TextView bitrateText;
        public SeekBar seekBar;
        public AppPreferences settings;
        public int[] bitrateValues;

        /**
         * Clamps progress into the array bounds before indexing. With five values, progress -1
         * reads index 0 and progress 9 reads index 4. An empty array still throws.
         */
        public static int valueAt(int progress, int[] bitrateValues) {
            int position = Math.max(0, Math.min(bitrateValues.length - 1, progress));
            return bitrateValues[position];
        }

        /**
         * Returns only the default for the current sample rate and channel mode and ignores any
         * stored override. MP3 uses EncoderLossless; every other encoder uses AudioBitrateConfig.
         */
        public final int currentBitrate() {
            final int sampleRate = settings.getSampleRate();
            final boolean isStereo = settings.shouldUseStereo();
            final EncoderType encoderFormat = settings.getEncoder();

            final int defaultBitrate;

            if (encoderFormat == EncoderType.MP3) {
                defaultBitrate = EncoderLossless.getDefaultBitrate(sampleRate, isStereo);
            } else {
                defaultBitrate = AudioBitrateConfig.getDefaultBitrate(sampleRate, isStereo);
            }
            return defaultBitrate;
        }

        /**
         * Moves the seek bar to the first index holding exactly this bitrate. A bitrate missing
         * from the list falls back to index 0, the first allowed value.
         */
        public final void selectProgress(int bitrate, int[] bitrateValues) {
            int bitrateIndex = 0;
            for (int i = 0; i < bitrateValues.length; i++) {
                if (bitrateValues[i] == bitrate) {
                    bitrateIndex = i;
                    break;
                }
            }

            seekBar.setProgress(bitrateIndex);
        }

        public void setBitrateText(int bitrate) {
            bitrateText.setText(getString(R.string.bitrate, bitrate / 1000));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // settings and bitrateValues are filled here, before any dialog view exists. For MP3
            // the list depends on the sample rate alone; for other encoders it also depends on the
            // stereo flag.
            settings = ((AppComponent2) requireContext().getApplicationContext()).serviceLocator.preferences;

            if (settings.getEncoder() == EncoderType.MP3) {
                bitrateValues = EncoderLossless.getSupportedBitrates(settings.getSampleRate());
            } else {
                bitrateValues = AudioBitrateConfig.getBitrateRange(settings.getSampleRate(), settings.shouldUseStereo())
                        .getValues();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // The show listener receives this fragment and the saved state.
            dialog.setOnShowListener(new BitrateOverrideShowListener(this, savedInstanceState));
            return dialog;
        }

        @Override
        public View onCreateDialogView(Context context) {
            final View view;
            // Inflated without a parent. seekBar and bitrateText are only set once this runs, so
            // onSaveInstanceState needs the dialog view to have been created.
            view = getLayoutInflater().inflate(R.layout.preference_bitrate_override, null);
            seekBar = view.findViewById(R.id.bitrateSeekBar);
            bitrateText = view.findViewById(R.id.bitrateTextView);

            return view;
        }

        @Override
        public void onDialogClosed(boolean positiveResult) {
            ((BitrateOverridePreference) getPreference()).notifyChanged();
        }

        @Override
        public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
            // The reset button is added here with no listener of its own.
            builder.setNeutralButton(R.string.resetToDefault, null);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Saves the bitrate value itself rather than the seek bar index.
            outState.putInt("BitrateOverridePreferenceDialogFragment.bitrate", valueAt(seekBar.getProgress(), bitrateValues));
        }
    }
}
