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

    public SettingsInputSource(RecorderSettings settings, Context context) {
        this.context = context;
        this.audioSource = settings.getAudioInputSource().source;
        this.encoderType = settings.getEncodingFormat();
        this.sampleRate = settings.getEncoderSampleRate();
        this.stereo = settings.isStereo();
        this.bluetooth = settings.isBluetoothInput();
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
}
