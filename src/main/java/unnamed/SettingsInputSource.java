package unnamed;

import android.content.Context;

/**
 * The input and format that the current settings give a recording, read when this is created.
 */
public class SettingsInputSource implements InputSource {
    public final Context context;
    public final AudioInputHelper.AudioInputSource audioSource;
    public final EncoderType encoderType;
    public final int sampleRate;
    public final boolean stereo;
    public final boolean bluetooth;
    public final AppPreferences appPreferences;
    /**
     * In bits per second; WAVE and AMR ignore it.
     */
    public final int bitRate;
    public StorageInfo storageInfo;

    public SettingsInputSource(RecorderSettings settings, Context context) {
        this.context = context;
        this.audioSource = settings.getAudioInputSource().source;
        this.encoderType = settings.getEncodingFormat();
        this.sampleRate = settings.getEncoderSampleRate();
        this.stereo = settings.isStereo();
        this.bluetooth = settings.isBluetoothInput();
        this.appPreferences = settings.appPreferences;
        this.bitRate = settings.getEncoderBitRate();
    }

    @Override
    public AudioInputHelper.AudioInputSource getAudioSource() {
        return audioSource;
    }

    @Override
    public EncoderType getEncoderType() {
        return encoderType;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    @Override
    public boolean isStereo() {
        return stereo;
    }

    @Override
    public boolean isBluetooth() {
        return bluetooth;
    }

    /**
     * Made on first use from the values read when this was created.
     */
    @Override
    public StorageInfo getStorageInfo() {
        if (storageInfo == null) {
            storageInfo = new StorageInfoFactory(context, appPreferences).create(encoderType, sampleRate, stereo, bitRate);
        }
        return storageInfo;
    }
}
