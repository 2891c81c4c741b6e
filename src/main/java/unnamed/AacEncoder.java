/*
 * Encodes 16-bit PCM to AAC-LC through a MediaCodec wrapped in MediaCodecOutputReader, which hands
 * encoded output to the supplied callback. The constructor creates, configures and starts the
 * codec; encodeSamples queues one block of shorts and drains output; close signals end of stream,
 * drains the rest, then stops and releases the codec. Timestamps come from the running count of
 * shorts queued, so blocks must be passed in stream order and close called last.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.Closeable;
import java.io.IOException;
import java.util.Objects;

public final class AacEncoder implements Closeable {
    public final int sampleRate;
    public final int bitrate;
    public final boolean stereo;
    public final MediaCodecOutputReader codecWrapper;
    /**
     * Shorts queued so far across all channels; advanced only after a buffer has been queued.
     */
    public long totalSamples;

    public AacEncoder(int sampleRate, int bitrate, boolean stereo, MediaCodecOutputReader.OutputCallback callback) throws IOException {
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.stereo = stereo;

        final var codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codecWrapper = new MediaCodecOutputReader(codec, callback);

        final var format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, stereo ? 2 : 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        // 16384 bytes is 8192 shorts, the same limit encodeSamples checks.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);

        Logger2.logInfo("Configuring audio codec with format " + format);

        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            codec.start();
        } catch (Exception e) {
            codec.release();
            throw e;
        }
    }

    // Timestamp in microseconds relative to start of stream
    public final long presentationTimeUs() {
        // For 44100 Hz stereo after 88200 shorts: 88200 * 1000000 / 44100 = 2000000, halved to
        // 1000000 µs, since stereo counts two shorts per frame.
        final var time = ((totalSamples * 1000000L) / sampleRate);
        return stereo ? time / 2L : time;
    }

    @Override
    public void close() {
        try {
            final var codecWrapper = this.codecWrapper;
            final var presentationTimeUs = presentationTimeUs();
            Logger2.logInfo("Signalling end of stream");
            final var inputBufferIndex = codecWrapper.dequeueInputBufferIndex();
            final var inputBuffer = codecWrapper.codec.getInputBuffer(inputBufferIndex);
            Objects.requireNonNull(inputBuffer);
            inputBuffer.clear();
            // An empty buffer flagged as end of stream lets the drain with true collect the last
            // encoded output.
            codecWrapper.codec.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            codecWrapper.drainOutput(true);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        try {
            final var codecWrapper = this.codecWrapper;
            try {
                codecWrapper.codec.stop();
                Logger2.logInfo("Codec stopped");
            } catch (Exception e) {
                Logger2.logException(e);
            }
            codecWrapper.codec.release();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public final void encodeSamples(short[] samples, int offset, int count) throws IOException {
        if (count > 8192) {
            throw new IllegalArgumentException("count > 8192");
        }

        final var codecWrapper = this.codecWrapper;
        final var inputBufferIndex = codecWrapper.dequeueInputBufferIndex();

        final var inputBuffer = codecWrapper.codec.getInputBuffer(inputBufferIndex);
        Objects.requireNonNull(inputBuffer);

        inputBuffer.clear();
        inputBuffer.asShortBuffer().put(samples, offset, count);
        final var presentationTimeUs = presentationTimeUs();
        // Size is in bytes, two per short; the timestamp is read before totalSamples grows, so it
        // marks this block's first sample.
        codecWrapper.codec.queueInputBuffer(inputBufferIndex, 0, count * 2, presentationTimeUs, 0);
        codecWrapper.drainOutput(false);

        totalSamples += count;
    }
}
