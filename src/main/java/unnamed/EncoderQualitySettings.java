package unnamed;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Opens the file writer a PCM recording encodes into, in the format and quality the settings
 * give: WAVE, MP3, AAC in ADTS, or AAC in MPEG-4. An MPEG-4 recording also mirrors its audio into
 * an ADTS file in the recovery folder, which is deleted once the finished file checks out.
 */
public class EncoderQualitySettings {
    public final RecorderSettings settings;

    public EncoderQualitySettings(RecorderSettings settings) {
        this.settings = settings;
    }

    /**
     * A writer for a new recording at uri.
     */
    public AudioSource2 createReader(Context context, Uri uri) throws IOException {
        final int sampleRate = settings.getEncoderSampleRate();
        final boolean stereo = settings.isStereo();
        final int bitRate = settings.getEncoderBitRate();
        final EncoderType format = settings.getEncodingFormat();
        switch (format) {
            case WAVE:
                return new WavWriter(context, uri, sampleRate, stereo);
            case MP3:
                return new Mp3Writer(context, uri, sampleRate, bitRate, stereo, settings.getMp3Artist());
            case AAC_AAC:
                return AacEncoder2.openAdts(context, uri, false, sampleRate, bitRate, stereo);
            case AAC_M4A:
            case AAC_MP4: {
                final File recoveryDirectory = RecorderHelpers.getRecoveryDirectory(context, true);
                if (recoveryDirectory == null) {
                    return AacEncoder2.open(context, uri, sampleRate, bitRate, stereo);
                }
                final Uri recoveryUri = Uri.fromFile(new File(recoveryDirectory, "recording_" + System.currentTimeMillis() + ".aac"));
                return AacEncoder2.openFull(context, uri, sampleRate, bitRate, stereo, recoveryUri, true,
                        new RecoveryRequester(context, Uri.fromFile(recoveryDirectory)));
            }
            default:
                throw new IOException(format + " recordings are not encoded from PCM");
        }
    }

    /**
     * A writer that adds to the existing recording at uri, which must be WAVE, AAC in ADTS, or
     * MP3. Its duration includes the audio already there.
     */
    public AudioSource2 createDurationReader(Context context, Uri uri) throws IOException {
        final String name = FileUtils.getDisplayName(context, uri);
        final int dot = name != null ? name.lastIndexOf('.') : -1;
        final String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
        switch (extension) {
            case "wav":
                return WavWriter.append(context, uri);
            case "aac":
                return AacEncoder2.resumeAac(context, uri, settings.appPreferences.hasBitrateOverride(),
                        settings.getEncoderBitRate(), settings.getEncoderSampleRate(), settings.isStereo());
            case "mp3":
                return resumeMp3(context, uri);
            default:
                throw new IOException("Can't continue recording into " + name);
        }
    }

    /**
     * The sample rate, channels and bit rate are taken from the file, and the sample count from
     * its duration, so the new frames match the old ones.
     */
    private AudioSource2 resumeMp3(Context context, Uri uri) throws IOException {
        final MediaExtractor extractor = AndroidUtils.createExtractor(context, uri);
        try {
            final MediaFormat format = extractor.getTrackFormat(0);
            final int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            final int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            if (channelCount != 1 && channelCount != 2) {
                throw new UnsupportedChannelCountException(channelCount);
            }
            final boolean stereo = channelCount == 2;
            final long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0L;
            int bitRate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
            if (!isSupportedMp3Bitrate(sampleRate, bitRate)) {
                bitRate = EncoderLossless.getDefaultBitrate(sampleRate, stereo);
            }
            final long samplesWritten = durationUs * sampleRate / 1000000L * channelCount;
            Logger2.logInfo("Resuming MP3 at " + sampleRate + " Hz, " + channelCount + " channels, " + bitRate + " bit/s");
            return new Mp3Writer(context, uri, sampleRate, bitRate, stereo, null, samplesWritten);
        } finally {
            extractor.release();
        }
    }

    private static boolean isSupportedMp3Bitrate(int sampleRate, int bitRate) {
        for (int supported : EncoderLossless.getSupportedBitrates(sampleRate)) {
            if (supported == bitRate) {
                return true;
            }
        }
        return false;
    }

    /**
     * The extension of the files this creates.
     */
    public String getPath() {
        return settings.getFileExtension();
    }
}
