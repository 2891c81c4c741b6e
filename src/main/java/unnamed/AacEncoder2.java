/*
 * Encodes 16-bit PCM into AAC-LC with a MediaCodec encoder and passes each encoded frame to a
 * MediaEncoder sink, which the factories supply as a RecoverableMuxer or an AdtsWriter. Samples
 * enter through writeShorts, which queues chunks of at most 8192 shorts and drains output after
 * each one. Encoded data is written only after the codec's first format-change event has
 * reconfigured and started the sink. Timestamps come from samplesWritten and sampleRate plus
 * baseDurationUs, which resumeAac sets so audio appended to an existing AAC file continues after
 * it. close flushes the encoder with an end-of-stream buffer, then stops and releases codec and
 * sink.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class AacEncoder2 implements AudioSource2 {
    public final boolean stereo;
    public final MediaCodec codec;
    public final MediaCodec.BufferInfo bufferInfo;
    public final int sampleRate;
    public final int bitrate;
    public final AudioBitrateConfig aacConfig;
    public final MediaEncoder muxer;
    /**
     * Count of shorts queued so far across all channels; in stereo two shorts make one sample
     * frame.
     */
    public long samplesWritten;
    /**
     * Offset in microseconds added to every timestamp; zero unless set by resumeAac.
     */
    public long baseDurationUs;
    /**
     * Set once the codec's output format has been given to the sink and the sink started; an
     * encoded sample that reaches drainOutput before this throws.
     */
    public boolean formatChanged;

    /**
     * Configures and starts the codec, then configures the sink with the same format; if any of
     * this throws, the codec is released and the exception rethrown, while the sink is left to the
     * caller.
     */
    public AacEncoder2(MediaEncoder muxer, int sampleRate, int bitrate, boolean stereo) throws IOException {
        this.muxer = muxer;
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.stereo = stereo;
        this.aacConfig = new AudioBitrateConfig(sampleRate, bitrate, stereo);
        bufferInfo = new MediaCodec.BufferInfo();
        codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, stereo ? 2 : 1);
        // 16384 bytes hold 8192 16-bit shorts, the chunk limit enforced by queueSamples.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
        Logger2.logInfo("Configuring AAC writer with format " + format);
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer.configure(format);
        } catch (IOException | RuntimeException e) {
            codec.release();
            throw e;
        }
    }

    public static AacEncoder2 open(Context context, Uri uri, int sampleRate, int bitrate, boolean stereo) throws IOException {
        // Passes no repair URI or callback and false for minSdkForRecovery.
        return openFull(context, uri, sampleRate, bitrate, stereo, null, false, null);
    }

    public static AacEncoder2 openFull(Context context, Uri uri, int sampleRate, int bitrate, boolean stereo, Uri repairTempUri, boolean minSdkForRecovery, final Callback callback) throws IOException {
        // repairTempUri, minSdkForRecovery and callback go to the RecoverableMuxer unchanged.
        MediaEncoder muxer = new RecoverableMuxer(context, uri, repairTempUri, minSdkForRecovery, callback);
        return new AacEncoder2(muxer, sampleRate, bitrate, stereo);
    }

    /**
     * An encoder writing ADTS frames to uri (appended when append is set). A failed encoder setup
     * releases the writer before the exception goes on.
     */
    public static AacEncoder2 openAdts(Context context, Uri uri, boolean append, int sampleRate, int bitrate, boolean stereo) throws IOException {
        final AdtsWriter adtsWriter = new AdtsWriter(context, uri, append);
        try {
            return new AacEncoder2(adtsWriter, sampleRate, bitrate, stereo);
        } catch (IOException | RuntimeException e) {
            adtsWriter.release();
            throw e;
        }
    }

    /**
     * Reopens an existing ADTS AAC file for appending: checks its type and format, estimates the
     * bitrate it was encoded at, and returns an appending encoder whose timestamps start at the
     * file's duration. The extractor is released on every path.
     */
    public static AudioSource2 resumeAac(Context context, Uri uri, boolean useOverride, int bitrate, int overrideSampleRate, boolean overrideStereo) throws IOException {
        int fileType = (Integer) FileStreams.transferStreamsInPlace(context, uri, ProbeCallback.INSTANCE);
        // Any probe result other than 2 is rejected before the file is parsed.
        if (fileType != 2) {
            throw new InvalidFileTypeException(fileType);
        }
        MediaExtractor extractor = AndroidUtils.createExtractor(context, uri);
        try {
            MediaFormat mediaFormat = extractor.getTrackFormat(0);
            if (!mediaFormat.containsKey("mime") || !Objects.equals(mediaFormat.getString("mime"), "audio/mp4a-latm")) {
                throw new InvalidFormatException(uri + " with format " + mediaFormat + " is not an AAC file.");
            }
            Logger2.logInfo("Resuming AAC ADTS with format: " + mediaFormat);
            long durationUs = mediaFormat.getLong("durationUs");
            int sampleRate = mediaFormat.getInteger("sample-rate");
            int channelCount = mediaFormat.getInteger("channel-count");
            // Sample rate must lie in 8000 to 48000 Hz inclusive, and channel count must be 1 or
            // 2.
            if (sampleRate < 8000 || sampleRate > 48000) {
                throw new SampleRateException(sampleRate);
            }
            if (channelCount != 1 && channelCount != 2) {
                throw new UnsupportedChannelCountException(channelCount);
            }
            boolean isStereo = channelCount == 2;
            extractor.selectTrack(0);
            ByteBuffer chunkData = ByteBuffer.allocate(4096);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int totalBytes = 0;
            int chunkCount = 0;
            // Sample the first frames of the existing file to estimate its bitrate
            for (int i = 0; i < 500; i++) {
                int readResult = extractor.readSampleData(chunkData, 0);

                bufferInfo.offset = 0;
                // readSampleData returns -1 past the last sample, which the size check below
                // treats as end of data.
                bufferInfo.size = readResult;
                // Stripping the ADTS header means only payload bytes count toward the bitrate.
                if (AndroidUtils.isAdtsFormat(mediaFormat))
                    AndroidUtils.stripAdtsHeader(chunkData, bufferInfo);
                int adjustedSize = bufferInfo.size;
                if (adjustedSize <= 0) {
                    break;
                }
                totalBytes += adjustedSize;
                chunkCount++;

                ((Buffer) chunkData).position(0);
                // Position is reset above so the next read fills the buffer from its start.
                extractor.advance();
            }

            // More than 250 frames are needed for an estimate; otherwise the caller's bitrate is
            // kept only when useOverride is set and the file's sample rate and channel mode match
            // the override values, and the default for that rate and mode is used in all other
            // cases.
            if (chunkCount > 250) {
                AudioBitrateConfig.BitrateRange bitrateRange = AudioBitrateConfig.getBitrateRange(sampleRate, isStereo);
                // Each AAC frame holds 1024 samples per channel
                double durationSecond = (double) (chunkCount * 1024) / sampleRate;
                int estimatedBitrate = (int) (totalBytes / durationSecond * 8.0);
                // Round to the nearest supported step, then clamp to the allowed range
                int roundedBitrate = (estimatedBitrate + bitrateRange.stepSize / 2) / bitrateRange.stepSize * bitrateRange.stepSize;
                bitrate = roundedBitrate >= bitrateRange.minBitrate ? Math.min(roundedBitrate, bitrateRange.maxBitrate) : bitrateRange.minBitrate;
                Logger2.logDebug("Resuming AAC file: using estimated bitrate of " + bitrate);
            } else if (useOverride && sampleRate == overrideSampleRate && isStereo == overrideStereo) {
                Logger2.logDebug("Resuming AAC file: using override bitrate of " + bitrate);
            } else {
                bitrate = AudioBitrateConfig.getDefaultBitrate(sampleRate, isStereo);
                Logger2.logDebug("Resuming AAC file: using default recommended bitrate of " + bitrate);
            }

            AacEncoder2 encoder = openAdts(context, uri, true, sampleRate, bitrate, isStereo);
            // Timestamps of the appended audio continue from the end of the existing file.
            encoder.baseDurationUs = durationUs;
            return encoder;
        } finally {
            extractor.release();
        }
    }

    @Override
    public EncoderSettings getEncoderSettings() {
        return aacConfig;
    }

    @Override
    public void writeShorts(short[] samples, int offset, int limit) {
        try {
            try {
                while (limit > 0) {
                    // Example: 20000 shorts are queued as 8192, 8192 and 3616, with output drained
                    // after each so the codec keeps free input buffers.
                    int count = Math.min(limit, 8192);
                    this.queueSamples(samples, offset, count);
                    this.drainOutput(false);
                    limit -= count;
                    offset += count;
                }
            } catch (IOException e) {
                // IOException passes through unchanged; any other exception is wrapped in
                // EncodingException.
                throw e;
            } catch (Exception e) {
                throw new EncodingException(e);
            }
        } catch (Throwable e) {
            // sneakyRethrow lets the checked IOException leave this method although it declares no
            // throws clause.
            throw sneakyRethrow(e);
        }
    }

    @Override
    public BitDepth getBitDepth() {
        return BitDepth.SIXTEEN_BIT;
    }

    @Override
    public long getDurationMs() {
        // Truncates to whole milliseconds.
        return this.getPresentationTimeUs() / 1000L;
    }

    @Override
    public void close() {
        try {
            // The flush runs even when no samples were written; its failures are only logged so
            // that codec and sink are still stopped and released below.
            int bufferIndex = this.awaitInputBuffer();
            ByteBuffer inputBuffer = this.codec.getInputBuffer(bufferIndex);
            Objects.requireNonNull(inputBuffer);
            ((Buffer) inputBuffer).clear();
            // An empty buffer flagged as end of stream flushes the encoder
            this.codec.queueInputBuffer(bufferIndex, 0, 0, this.getPresentationTimeUs(), 4);
            this.drainOutput(true);
        } catch (Exception e) {
            Logger2.logException(e);
        }

        try {
            this.codec.stop();
        } catch (Exception e) {
            Logger2.logException(e);
        }
        this.codec.release();

        // The sink is stopped only if drainOutput started it; it is released in every case.
        if (this.formatChanged) {
            this.muxer.stop();
        }

        this.muxer.release();
    }

    public final long getPresentationTimeUs() {
        // Example: 88200 shorts at 44100 Hz stereo give 2000000 µs, halved to 1000000 µs because
        // each stereo frame is two shorts. Multiplying before dividing keeps microsecond
        // precision.
        long duration = samplesWritten * 1000000L / sampleRate;
        if (stereo)
            duration = duration / 2;
        return baseDurationUs + duration;
    }

    /**
     * Polls for a free input buffer without waiting; while none is free (-1) it drains pending
     * output so the codec can free input, then retries, looping until a buffer index is obtained.
     */
    public final int awaitInputBuffer() throws IOException {
        int chunkSize = this.codec.dequeueInputBuffer(0L);

        do {
            int bufferIndex = chunkSize;
            if (chunkSize != -1) {
                return bufferIndex;
            }

            this.drainOutput(false);
            chunkSize = this.codec.dequeueInputBuffer(0L);
        } while (true);
    }

    /**
     * Moves encoded frames from the codec to the sink. With endOfStream false it returns as soon
     * as no output is ready; with true it keeps polling until a buffer carrying the end-of-stream
     * flag has been released.
     */
    public final void drainOutput(boolean endOfStream) throws IOException {
        do {
            int chunkSize = this.codec.dequeueOutputBuffer(this.bufferInfo, 0L);
            if (chunkSize == -1) {
                if (endOfStream) {
                    continue;
                }

                return;
            }

            // -3 means the output buffers changed; buffers are fetched by index on each pass, so
            // nothing needs refreshing.
            if (chunkSize == -3) {
                continue;
            }

            // -2 is the output format change: the sink is reconfigured with the codec's actual
            // output format and started here, once; a second change throws.
            if (chunkSize == -2) {
                if (!this.formatChanged) {
                    MediaFormat mediaFormat = this.codec.getOutputFormat();
                    Logger2.logInfo("Output format changed: " + mediaFormat);
                    this.muxer.reconfigure(mediaFormat);
                    this.muxer.start();
                    this.formatChanged = true;
                    continue;
                }

                throw new RuntimeException("format changed twice");
            }

            if (chunkSize < 0) {
                Logger2.logError("Unexpected result from dequeueOutputBuffer: " + chunkSize);
                continue;
            }

            ByteBuffer byteBuffer = this.codec.getOutputBuffer(chunkSize);
            Objects.requireNonNull(byteBuffer, "encodedData");
            // Codec config data is not written as a sample
            if ((this.bufferInfo.flags & 2) != 0) {
                // Flag 2 marks codec config data; zeroing size skips the write below while the
                // buffer is still released.
                this.bufferInfo.size = 0;
            }

            if (this.bufferInfo.size > 0) {
                if (this.formatChanged) {
                    ((Buffer) byteBuffer).position(this.bufferInfo.offset);
                    MediaCodec.BufferInfo bufferInfo = this.bufferInfo;
                    ((Buffer) byteBuffer).limit(bufferInfo.offset + bufferInfo.size);
                    this.muxer.writeSample(byteBuffer, this.bufferInfo);
                } else {
                    throw new RuntimeException("container hasn't started");
                }
            }

            // Every dequeued buffer goes back to the codec, including config and empty ones.
            this.codec.releaseOutputBuffer(chunkSize, false);
            // Flag 4 is end of stream; without it the loop moves on to the next output buffer.
            if ((this.bufferInfo.flags & 4) == 0) {
                continue;
            }

            if (!endOfStream) {
                Logger2.logError("reached end of stream unexpectedly");
            }

            return;
        } while (true);
    }

    @Override
    public ChannelLayout getChannelLayout() {
        return this.stereo ? ChannelLayout.STEREO_INTERLEAVED : ChannelLayout.MONO;
    }

    @Override
    public int getSampleRate() {
        return this.sampleRate;
    }

    /**
     * Precondition: limit is at most 8192 shorts, matching the 16384-byte input size set in the
     * constructor.
     */
    public final void queueSamples(short[] samples, int offset, int limit) throws IOException {
        if (limit > 8192)
            throw new IllegalArgumentException("count > 8192");

        int bufferIndex = this.awaitInputBuffer();
        ByteBuffer byteBuffer = this.codec.getInputBuffer(bufferIndex);
        Objects.requireNonNull(byteBuffer);

        ((Buffer) byteBuffer).clear();
        byteBuffer.asShortBuffer().put(samples, offset, limit);
        // The timestamp is taken before samplesWritten advances, so it marks the start of this
        // chunk.
        long presentationTimeUs = this.getPresentationTimeUs();

        // Byte size is twice the short count.
        this.codec.queueInputBuffer(bufferIndex, 0, limit * 2, presentationTimeUs, 0);
        samplesWritten += (long) limit;
    }

    @Override
    public void write(byte[] data, int offset, int length) {
        // Only short samples are accepted; byte input always throws.
        throw new ReadOnlyWriteException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Callback {
    }
}
