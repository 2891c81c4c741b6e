/*
 * Decodes the audio track of a content URI into 16-bit PCM shorts on demand. The constructor opens
 * the extractor, checks that the track format has a mime type, sample rate, channel count and
 * duration, selects the track and builds a decoder for that mime type. Each read pushes compressed
 * samples from the extractor into the decoder, drains decoded output into a ring buffer, then
 * copies from that buffer to the caller. close must be called once reading is done so that the
 * decoder and extractor are released. The byte-array read methods are not supported and always
 * throw.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.IOException;
import java.util.Objects;

/**
 * Generic wrapper around the {@link MediaExtractor}.
 */
public class ExtractorAudioReader implements AudioSource {

    public final MediaExtractor extractor;
    /**
     * Taken as given from the track format, in samples per second.
     */
    public final int sampleRate;
    /**
     * True only when the channel count is exactly 2; the constructor rejects any count outside 1
     * to 2.
     */
    public final boolean stereo;
    public final ChunkSource codec;
    public final long durationUs;
    /**
     * Holds decoded samples between decoder output and the caller's array, so one decoded chunk
     * can serve several smaller reads.
     */
    public final ShortRingBuffer sampleBuffer;
    /**
     * Set once the extractor reports no more data. It is never reset, so after that the reader
     * only drains what is already buffered.
     */
    public boolean inputEnded;

    public ExtractorAudioReader(Context context, Uri uri) throws IOException {
        extractor = AndroidUtils.openExtractor(context, uri);
        try {
            // If anything below throws, the catch block releases the extractor before rethrowing,
            // so a failed constructor leaves nothing open.
            int audioTrackIndex = AndroidUtils.findAudioTrack(extractor, uri);
            MediaFormat mediaFormat = extractor.getTrackFormat(audioTrackIndex);
            Logger2.logInfo("Media extractor reader: validating format: " + mediaFormat);
            if (!mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
                throw new ProtocolFailureException(uri + " does not have a mime type.");
            }
            if (!mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                throw new ProtocolFailureException(uri + " does not have a sample rate.");
            }
            if (!mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                throw new ProtocolFailureException(uri + " does not have a channel count.");
            }
            if (!mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                throw new ProtocolFailureException(uri + " does not have a duration.");
            }
            Logger2.logInfo("Media extractor reader: Selected audio track " + audioTrackIndex +
                    " with media format: " + mediaFormat);
            // The track must be selected before readSampleData can return its samples.
            extractor.selectTrack(audioTrackIndex);
            durationUs = mediaFormat.getLong(MediaFormat.KEY_DURATION);
            sampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // For example, a 6-channel file throws here, before any buffer or decoder is created.
            if (channelCount < 1 || channelCount > 2) {
                throw new UnsupportedChannelCountException(channelCount);
            }
            stereo = channelCount == 2;

            // Pre-allocate a 1 MiB sample buffer
            sampleBuffer = new ShortRingBuffer(1024 * 512);

            codec = new MediaCodecDecoder(
                    Objects.requireNonNull(mediaFormat.getString(MediaFormat.KEY_MIME)),
                    mediaFormat
            );
        } catch (IOException | RuntimeException e) {
            // Only the extractor exists at this point; a failure inside the decoder constructor
            // leaves no decoder field to clean up.
            extractor.release();
            throw e;
        }
    }

    @Override
    public BitDepth getBitDepth() {
        return BitDepth.SIXTEEN_BIT;
    }

    /**
     * Returns the number of samples written at audio[offset..], which is less than size only when
     * input has ended and the buffer is empty; at end of stream it returns 0.
     */
    public final int readSamples(short[] audio, int offset, int size)
            throws ShortRingBuffer.UnderflowException {
        // Read as much as we can. With pre-emptive reading.
        int samplesRead = 0;
        // Stops when the request is filled, or when no more data can arrive and nothing is left to
        // copy.
        while (samplesRead < size && !(inputEnded && sampleBuffer.size == 0)) {
            // The ring buffer is refilled only while it holds fewer samples than the whole
            // request. For example, with size 4096 and 1000 samples buffered, another chunk is
            // decoded first.
            if (sampleBuffer.size < size && !inputEnded) {
                // We need to read some more bytes from the extractor and decode them.
                // We may have fetched the full stream already. This would have marked
                // the inputEnded flag already, so that we don't read from the extractor anymore.
                if (!inputEnded) {
                    ChunkSource.Chunk chunk = ((MediaCodecDecoder) codec).obtainInputBuffer(sampleBuffer);
                    // A negative byte count means the extractor has no sample to give, which ends
                    // input.
                    int bytesRead = extractor.readSampleData(chunk.payload, 0);
                    long timestamp = extractor.getSampleTime();
                    if (bytesRead >= 0) {
                        ((MediaCodecDecoder) codec).decoder.queueInputBuffer(chunk.sequence, 0, bytesRead, timestamp, 0);
                    } else {
                        inputEnded = true;
                    }
                    // advance returning false also marks the end, so the end-of-stream buffer
                    // below is queued on the same pass.
                    boolean reading = extractor.advance();
                    if (!reading) {
                        inputEnded = true;
                    }

                    // We need to flush the decoder with an additional buffer.
                    // We are already at the end, so we need a buffer to tell the decoder that.
                    if (inputEnded) {
                        // An empty input buffer carrying BUFFER_FLAG_END_OF_STREAM tells the
                        // decoder to emit its remaining output.
                        chunk = ((MediaCodecDecoder) codec).obtainInputBuffer(sampleBuffer);
                        ((MediaCodecDecoder) codec).decoder.queueInputBuffer(chunk.sequence, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
                ((MediaCodecDecoder) codec).drainOutput(sampleBuffer, inputEnded);
            }

            // Pull samples from the buffer.
            // Let's just read what we can.
            int samplesNow = Math.min(size - samplesRead, sampleBuffer.size);
            // Copies at most what is still wanted and what is buffered. With 4096 wanted, 1000
            // already read and 5000 buffered, 3096 are copied. A pass may copy 0 if the decoder
            // produced nothing yet.
            sampleBuffer.read(audio, offset, samplesNow);
            samplesRead += samplesNow;
            offset += samplesNow;
        }
        return samplesRead;
    }

    @Override
    public long getDurationMs() {
        // Integer division truncates, so 2,500,999 µs reports as 2500 ms.
        return durationUs / 1000L;
    }

    @Override
    public void close() {
        // Each release sits in its own try, so a decoder failure still lets the extractor be
        // released; errors are logged, not thrown.
        try {
            MediaCodecDecoder decoder = (MediaCodecDecoder) codec;
            decoder.decoder.stop();
            decoder.decoder.release();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        try {
            extractor.release();
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public int readAll(short[] audio) throws WrappedIOException {
        try {
            // Any failure, including ring buffer underflow, reaches the caller as
            // WrappedIOException.
            return readSamples(audio, 0, audio.length);
        } catch (Exception e) {
            throw new WrappedIOException(e);
        }
    }

    /**
     * Two channels give STEREO_INTERLEAVED and one gives MONO, as fixed by the constructor.
     */
    @Override
    public ChannelLayout getChannelLayout() {
        return stereo ? ChannelLayout.STEREO_INTERLEAVED : ChannelLayout.MONO;
    }

    @Override
    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Byte reads are not supported by this reader; callers must use the short-based methods.
     */
    @Override
    public int read(byte[] buffer) {
        throw new ReadOnlyWriteException();
    }

    /**
     * Exceptions from readSamples, including ring buffer underflow, reach the caller wrapped in
     * WrappedIOException.
     */
    @Override
    public int readShorts(short[] audio, int offset, int size) throws WrappedIOException {
        try {
            return readSamples(audio, offset, size);
        } catch (Exception e) {
            throw new WrappedIOException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int size) {
        throw new ReadOnlyWriteException();
    }
}
