package com.brinevan.easyvoicerecorder.ui.settings;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.Arrays;

import unnamed.AppPreferences;
import unnamed.BaseSettingsFragment;
import unnamed.BluetoothEnableClickListener;
import unnamed.DeviceInfo;
import unnamed.DialogShowListener;
import unnamed.EncoderType;
import unnamed.FolderViewModel;
import unnamed.GoogleApplication;
import unnamed.OnceResult;
import unnamed.PreferenceDialogCallback;
import unnamed.PurchaseManager;
import unnamed.ServiceLocator;
import unnamed.ShowDialogListener;
import unnamed.TuningPreferenceCallback;

/**
 * The custom tuning screen: microphone, sample rate, stereo, file format (a sub-screen), bitrate
 * and the three platform filters (automatic gain control, noise suppression, echo
 * cancellation). It is opened from the main settings, or first when the settings are started
 * from the recording options sheet.
 *
 * <p>The Bluetooth microphone, stereo and the bitrate override are Pro features: their
 * preferences are offered only when {@link PurchaseManager#isPro()} is true, the same check
 * AppPreferences applies when reading them.
 */
@Keep
public class TuningSettingsFragment extends BaseSettingsFragment {
    public TuningSettingsViewModel viewModel;

    /**
     * Shown when the Bluetooth microphone is chosen. Turning Bluetooth on is offered
     * (BluetoothEnableClickListener), and the neutral button opens the Bluetooth settings without
     * closing the warning (set up by DialogShowListener).
     */
    public static class BluetoothWarningDialog extends AppCompatDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
            builder.setTitle(R.string.bluetoothWarningTitle);
            builder.setMessage(R.string.bluetoothWarningMessage);
            builder.setPositiveButton(R.string.turnOnBluetooth, new BluetoothEnableClickListener(this));
            // Replaced when the dialog shows, so that the click does not close it.
            builder.setNeutralButton(R.string.bluetoothSettings, null);
            builder.setNegativeButton(R.string.gotItWithExclamation, null);
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogShowListener(this));
            return dialog;
        }
    }

    /**
     * Shown when a sample rate is chosen that the device reports it can't record at.
     */
    public static class SampleRateWarningDialog extends AppCompatDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
            builder.setTitle(R.string.sampleRateWarningTitle);
            builder.setMessage(R.string.sampleRateWarningMessage);
            builder.setPositiveButton(R.string.gotItWithExclamation, null);
            return builder.create();
        }
    }

    /**
     * Follows the stored recording settings while the tuning screen is shown and posts the
     * one-time events the screen reacts to.
     */
    public static class TuningSettingsViewModel extends FolderViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {
        @NonNull
        public final AppPreferences settings;
        @NonNull
        public final DeviceInfo deviceInfo;
        /** Whether the Bluetooth microphone is the input, which fixes rate and channels. */
        @NonNull
        public final MutableLiveData<Boolean> bluetoothInput = new MutableLiveData<>();
        /** Whether the format takes a bitrate (MP3 and the AAC formats). */
        @NonNull
        public final MutableLiveData<Boolean> bitrateApplies = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<OnceResult<Void>> bluetoothWarning = new MutableLiveData<>();
        @NonNull
        public final MutableLiveData<OnceResult<Void>> sampleRateWarning = new MutableLiveData<>();
        /** Posted when the format changes, so the file format summary is built again. */
        @NonNull
        public final MutableLiveData<OnceResult<Void>> fileFormatChanged = new MutableLiveData<>();
        /** Posted when anything the bitrate summary shows changes. */
        @NonNull
        public final MutableLiveData<OnceResult<Void>> bitrateChanged = new MutableLiveData<>();

        public TuningSettingsViewModel(@NonNull Application application) {
            super(application);
            final ServiceLocator serviceLocator = ((GoogleApplication) application).serviceLocator;
            settings = serviceLocator.preferences;
            deviceInfo = serviceLocator.sessionCache;
            // Unregistered in onCleared.
            settings.prefs.registerOnSharedPreferenceChangeListener(this);
            bluetoothInput.setValue(settings.isBluetoothInput());
            bitrateApplies.setValue(takesBitrate(settings.getEncoder()));
        }

        @Override
        public void onCleared() {
            settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        public final boolean isPro() {
            return ((PurchaseManager) deviceInfo).isPro();
        }

        public static boolean takesBitrate(EncoderType encoder) {
            return encoder == EncoderType.MP3 || encoder == EncoderType.AAC_AAC
                    || encoder == EncoderType.AAC_M4A || encoder == EncoderType.AAC_MP4;
        }

        /**
         * Whether the platform reports a buffer size for mono 16-bit capture at this rate; a rate
         * it can't record at gives an error code instead.
         */
        public static boolean isSampleRateSupported(int sampleRate) {
            return AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) > 0;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key == null) {
                return;
            }
            if (key.equals(application.getString(R.string.audio_input_mic_key))) {
                final boolean bluetooth = settings.isBluetoothInput();
                // Only a change to Bluetooth warns, not every later write of the same choice.
                if (bluetooth && !Boolean.TRUE.equals(bluetoothInput.getValue())) {
                    bluetoothWarning.setValue(new OnceResult<>());
                }
                bluetoothInput.setValue(bluetooth);
                bitrateChanged.setValue(new OnceResult<>());
            } else if (key.equals(application.getString(R.string.sample_rate_key))) {
                if (!isSampleRateSupported(settings.getSampleRate())) {
                    sampleRateWarning.setValue(new OnceResult<>());
                }
                bitrateChanged.setValue(new OnceResult<>());
            } else if (key.equals(application.getString(R.string.encoder_preference_key))) {
                bitrateApplies.setValue(takesBitrate(settings.getEncoder()));
                fileFormatChanged.setValue(new OnceResult<>());
                bitrateChanged.setValue(new OnceResult<>());
            } else if (key.equals(application.getString(R.string.use_stereo_key))
                    || key.equals(application.getString(R.string.bitrate_override_key))) {
                bitrateChanged.setValue(new OnceResult<>());
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        viewModel = new ViewModelProvider(this).get(TuningSettingsViewModel.class);
        setPreferencesFromResource(R.xml.tuning_settings, rootKey);

        final ListPreference inputPreference = requirePreference(getString(R.string.audio_input_mic_key));
        final ListPreference sampleRatePreference = requirePreference(getString(R.string.sample_rate_key));
        final TwoStatePreference stereoPreference = requirePreference(getString(R.string.use_stereo_key));
        final Preference fileFormatPreference = requirePreference(getString(R.string.fileFormatPreferencesScreenKey));
        final BitrateOverridePreference bitratePreference = requirePreference(getString(R.string.bitrate_override_key));

        final boolean pro = viewModel.isPro();

        // The Bluetooth microphone is the last entry; without Pro it is not offered.
        if (!pro) {
            final CharSequence[] entries = inputPreference.getEntries();
            final CharSequence[] values = inputPreference.getEntryValues();
            inputPreference.setEntries(Arrays.copyOf(entries, entries.length - 1));
            inputPreference.setEntryValues(Arrays.copyOf(values, values.length - 1));
        }
        stereoPreference.setVisible(pro);
        bitratePreference.setVisible(pro);

        fileFormatPreference.setSummaryProvider(this::describeFileFormat);

        viewModel.bluetoothInput.observe(this, bluetooth -> {
            // Bluetooth input records at 8 kHz in mono whatever these say.
            sampleRatePreference.setEnabled(!bluetooth);
            stereoPreference.setEnabled(!bluetooth);
        });
        viewModel.bitrateApplies.observe(this, bitratePreference::setEnabled);

        viewModel.bluetoothWarning.observe(this, new ShowDialogListener(this));
        viewModel.sampleRateWarning.observe(this, new PreferenceDialogCallback(this));
        viewModel.fileFormatChanged.observe(this, new TuningPreferenceCallback(fileFormatPreference));
        viewModel.bitrateChanged.observe(this, new TuningPreferenceCallback(bitratePreference));
    }

    /**
     * The summary of the file format entry: the name of the format recordings are saved in.
     */
    public final CharSequence describeFileFormat(Preference preference) {
        final Context context = preference.getContext();
        switch (viewModel.settings.getEncoder()) {
            case WAVE:
                return context.getString(R.string.encoderWave);
            case MP3:
                return context.getString(R.string.encoderMp3);
            case AAC_M4A:
            case AAC_MP4:
                return context.getString(R.string.encoderMp4);
            case AAC_AAC:
                return context.getString(R.string.encoderAac);
            case AMR:
                return context.getString(R.string.encoderAmr);
            default:
                return null;
        }
    }

    /**
     * The bitrate preference gets its own dialog; every other dialog is shown as the base class
     * shows it.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (getParentFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
            super.onDisplayPreferenceDialog(preference);
            return;
        }

        if (preference instanceof BitrateOverridePreference) {
            final BitrateOverridePreference.BitrateOverrideDialogFragment dialogFragment = new BitrateOverridePreference.BitrateOverrideDialogFragment();
            final Bundle arguments = new Bundle(1);
            // PreferenceDialogFragmentCompat finds its preference again through this argument.
            arguments.putString("key", preference.getKey());
            dialogFragment.setArguments(arguments);
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(getParentFragmentManager(), DIALOG_FRAGMENT_TAG);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
