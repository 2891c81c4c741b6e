/*
 * Writes encoded AAC samples to a content URI as an ADTS stream, putting a 7-byte header built
 * from the profile, sample-rate index and channel count before each sample. configure must run
 * before writeSample so those fields are set. reconfigure can update the rate and channels, and
 * when the format is marked as ADTS it switches writeSample to copying samples unchanged. One byte
 * array is reused across samples and grows only when a sample needs more room.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public class AdtsWriter implements MediaEncoder {

    public final OutputStream output;
    public int profile;
    public int sampleRateIndex;
    public int channelCount;
    public byte[] buffer;
    public boolean hasAdtsHeader;

    /**
     * Mode "wa" opens the target for appending and "w" for writing. requireNonNull turns a null
     * stream from the resolver into a NullPointerException. Buffered bytes may stay in memory
     * until the stream is closed.
     */
    public AdtsWriter(final Context context, final Uri uri, final boolean append) throws FileNotFoundException {
        output = new BufferedOutputStream(Objects.requireNonNull(context.getContentResolver().openOutputStream(uri, append ? "wa" : "w")));
    }

    /**
     * Return the AAC sampling frequency index.
     * Note: this method supports only the most common sample rates.
     *
     * @param samplingFrequency An integer.
     * @return The AAC sampling frequency index.
     */
    public static int toSampleRateIndex(final int samplingFrequency) throws SampleRateException {
        // Only these seven rates are mapped: for example, 44100 yields 4 and 22050 yields 7, while
        // any other rate, such as 24000, throws SampleRateException.
        if (samplingFrequency == 48000) {
            return 0x3;
        } else if (samplingFrequency == 44100) {
            return 0x4;
        } else if (samplingFrequency == 32000) {
            return 0x5;
        } else if (samplingFrequency == 22050) {
            return 0x7;
        } else if (samplingFrequency == 16000) {
            return 0x8;
        } else if (samplingFrequency == 11025) {
            return 0xa;
        } else if (samplingFrequency == 8000) {
            return 0xb;
        } else {
            throw new SampleRateException(samplingFrequency);
        }
    }

    @Override
    public void configure(final MediaFormat mediaFormat) throws InvalidFormatException, InvalidFileTypeException, UnsupportedChannelCountException, SampleRateException {
        // profile is assigned before it is checked, and the checks run in order profile, sample
        // rate, channels. A failing check therefore leaves the fields set before it with their new
        // values.
        profile = AndroidUtils.getAacProfile(mediaFormat);

        // The ADTS header format has 2 bits reserved for profile
        if (profile > 3) {
            AppLogger.logInfo(mediaFormat + " does not contain a supported AAC profile: only profiles 0 - 3 supported for AAC ADTS.");
            throw new InvalidFileTypeException(profile);
        }

        sampleRateIndex = toSampleRateIndex(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));

        final int channels = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        if (channels == 1) {
            channelCount = 1;
        } else if (channels == 2) {
            channelCount = 2;
        } else {
            throw new UnsupportedChannelCountException(channels);
        }
    }

    @Override
    public void reconfigure(final MediaFormat mediaFormat) throws UnsupportedChannelCountException, SampleRateException {
        // Only keys present in the format are applied, so a format carrying just a channel count
        // keeps the sample-rate index that configure set. The profile is not rechecked here.
        if (mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            sampleRateIndex = toSampleRateIndex(mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            final int channels = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            if (channels == 1) {
                channelCount = 1;
            } else if (channels == 2) {
                channelCount = 2;
            } else {
                throw new UnsupportedChannelCountException(channels);
            }
        }
        if (AndroidUtils.isAdts(mediaFormat)) {
            AppLogger.logInfo("Media format " + mediaFormat + " has KEY_IS_ADTS set, so we'll write out the headers directly instead of adding our own.");
            // Nothing in this class clears the flag, so every later sample is copied without an
            // added header.
            hasAdtsHeader = true;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void writeSample(final ByteBuffer data, final MediaCodec.BufferInfo bufferInfo) throws IOException {
        if (hasAdtsHeader) {

            final int size = bufferInfo.size;

            // The sample already carries its header, so exactly bufferInfo.size bytes from
            // bufferInfo.offset are copied. The shared array may be longer than the sample, which
            // is why the write passes an explicit length.
            if (buffer == null || buffer.length < size) {
                buffer = new byte[size];
            }

            ((Buffer) data).position(bufferInfo.offset);
            ((Buffer) data).limit(bufferInfo.offset + bufferInfo.size);
            data.get(buffer, 0, bufferInfo.size);

            output.write(buffer, 0, bufferInfo.size);
        } else {

            final int requestedSize = bufferInfo.size;
            final int maxDataSize = 8191 - 7; // We can encode up to 8191 bytes including ADTS header of 7 bytes.
            // A sample larger than 8184 bytes is cut to its first 8184 bytes; the rest is not
            // written.
            final int size = requestedSize > maxDataSize ? maxDataSize : requestedSize; // Max 8191 bytes including header.

            if (requestedSize > maxDataSize) {
                AppLogger.logError("Can't encode more than 8191 bytes including ADTS header; current encoded data size is " + bufferInfo.size);
            }

            final int length = 7 + size; // 7 for ADTS header size

            if (buffer == null || buffer.length < length) {
                buffer = new byte[length];
            }

            // 12 bits syncword
            // 0xFFF
            buffer[0] = (byte) 0xFF;
            buffer[1] = (byte) 0xF1; // MPEG-4

            // 2 bits profile, 4 bits sampling frequency index, 1 private bit, first bit of channel configuration
            buffer[2] = (byte) (((profile - 1) << 6) + (sampleRateIndex << 2) + (channelCount >> 2));

            // The 13-bit frame length (header plus payload) is split across three bytes: its top 2
            // bits here, the next 8 in byte 4 and the low 3 in byte 5. For a 100-byte sample the
            // length is 107, so byte 3 gets 0 from it, byte 4 gets 13 and byte 5 gets 96 before
            // the constant is added.
            buffer[3] = (byte) (((channelCount & 3) << 6) + (length >> 11)); // remaining 2 bits of channel configuration, followed by frame length
            buffer[4] = (byte) ((length & 0x7FF) >> 3);
            buffer[5] = (byte) (((length & 7) << 5) + 0x1F);
            buffer[6] = (byte) 0xFC;

            ((Buffer) data).position(bufferInfo.offset);
            ((Buffer) data).limit(bufferInfo.offset + size);
            // The payload goes right after the header at index 7, limited to the possibly
            // shortened size.
            data.get(buffer, 7, size);

            output.write(buffer, 0, length);
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {
        try {
            // Closing flushes buffered bytes. A failure here is logged rather than thrown, so
            // callers see no exception.
            output.close();
        } catch (IOException e) {
            AppLogger.logException(e);
        }
    }
}
