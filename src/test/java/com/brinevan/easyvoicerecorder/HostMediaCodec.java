/*
 * Replaces the platform MediaCodec in Robolectric tests, handing each queued input buffer to a
 * HostCodec and returning its results as output buffers. configure builds the HostCodec and the
 * input buffers, and must come before start, which reads that codec. start (or flush) refills the
 * free-input pool and, for an encoder, seeds the pending queue with codec-config data.
 * queueInputBuffer processes the input at once and appends the resulting samples to pending.
 * dequeueOutputBuffer first reports a format change, then copies pending samples into free output
 * slots, which stay occupied until releaseOutputBuffer frees them.
 */
package com.brinevan.easyvoicerecorder;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's MediaCodec in synchronous mode, its audio encoders and decoders done by HostCodec (FFmpeg):
 * input buffers are taken as they are queued; the output format is reported first, then, for an encoder, the
 * codec-specific data as a codec-config buffer, then the encoded or decoded buffers in order.
 */
@Implements(MediaCodec.class)
public class HostMediaCodec {
    /**
     * Fixed pool sizes: the caller can hold at most four input buffers, and at most eight outputs
     * can be unreleased before dequeueOutputBuffer answers INFO_TRY_AGAIN_LATER.
     */
    private static final int INPUT_BUFFERS = 4;
    private static final int OUTPUT_BUFFERS = 8;

    @RealObject private MediaCodec realCodec;
    /**
     * Starts as the constructor's name, whether that is a type or a codec name, and is replaced by
     * the configured format's KEY_MIME when that key is present.
     */
    private String mime;
    private boolean encoder;
    private HostCodec codec;
    private MediaFormat inputFormat;
    private MediaFormat outputFormat;
    /**
     * Cleared by start, so the first dequeueOutputBuffer afterwards returns
     * INFO_OUTPUT_FORMAT_CHANGED before any data.
     */
    private boolean formatReported;
    private ByteBuffer[] inputs;
    /**
     * A null slot is free; a non-null slot holds a buffer the caller has not yet released.
     */
    private final ByteBuffer[] outputs = new ByteBuffer[OUTPUT_BUFFERS];
    /**
     * An index missing from this pool is owned by the caller between dequeueInputBuffer and
     * queueInputBuffer.
     */
    private final Deque<Integer> freeInputs = new ArrayDeque<>();
    /**
     * Samples produced by the codec but not yet handed out, in first-in, first-out order.
     */
    private final Deque<HostCodec.Sample> pending = new ArrayDeque<>();

    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        // Runs the real constructor so the framework object is initialised; nameIsType is not
        // otherwise used.
        Shadow.invokeConstructor(MediaCodec.class, realCodec, ClassParameter.from(String.class, name),
                ClassParameter.from(boolean.class, nameIsType), ClassParameter.from(boolean.class, encoder));
        this.mime = name;
        this.encoder = encoder;
    }

    @Implementation
    protected synchronized void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        inputFormat = format;
        final String formatMime = format.getString(MediaFormat.KEY_MIME);
        if (formatMime != null) {
            mime = formatMime;
        }
        codec = new HostCodec(mime, encoder, format);
        // Capacity is KEY_MAX_INPUT_SIZE clamped to at least 1 (0 becomes 1), or 65536 bytes when
        // that key is absent.
        final int size = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? Math.max(format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE), 1) : 65536;
        inputs = new ByteBuffer[INPUT_BUFFERS];
        for (int i = 0; i < INPUT_BUFFERS; i++) {
            inputs[i] = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        }
        // The output format is fixed here and is never updated by later input.
        outputFormat = codec.outputFormat(mime);
    }

    @Implementation
    protected synchronized void start() {
        // Indices go in as 0 to 3, so the first dequeueInputBuffer returns 0.
        freeInputs.clear();
        for (int i = 0; i < INPUT_BUFFERS; i++) {
            freeInputs.add(i);
        }
        formatReported = false;
        pending.clear();
        // Queuing the codec-specific data first makes it precede every encoded sample. A null
        // result adds nothing.
        final byte[] config = encoder ? codec.config() : null;
        if (config != null) {
            pending.add(new HostCodec.Sample(config, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG));
        }
    }

    @Implementation
    protected synchronized void flush() {
        // Returns all inputs, drops pending output and reports the format again, exactly as start
        // does; output slots the caller still holds stay occupied.
        start();
    }

    @Implementation
    protected synchronized void stop() {
        // With the pool empty, dequeueInputBuffer answers INFO_TRY_AGAIN_LATER until start runs
        // again.
        freeInputs.clear();
        pending.clear();
    }

    @Implementation
    protected synchronized void reset() {
        // The codec becomes null, so configure must run again before start.
        release();
    }

    @Implementation
    protected synchronized void release() {
        if (codec != null) {
            codec.release();
            codec = null;
        }
        stop();
    }

    @Implementation
    protected synchronized int dequeueInputBuffer(long timeoutUs) {
        // timeoutUs is ignored; the call never waits.
        final Integer index = freeInputs.poll();
        if (index == null) {
            return MediaCodec.INFO_TRY_AGAIN_LATER;
        }
        // Resets position to 0 and limit to capacity for the caller to write.
        inputs[index].clear();
        return index;
    }

    @Implementation
    protected synchronized ByteBuffer getInputBuffer(int index) {
        // Null for an out-of-range index, or for one not currently dequeued.
        return index >= 0 && index < INPUT_BUFFERS && !freeInputs.contains(index) ? inputs[index] : null;
    }

    @Implementation
    protected synchronized ByteBuffer[] getInputBuffers() {
        return inputs;
    }

    @Implementation
    protected synchronized void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        // A duplicate keeps the caller's position and limit untouched; it is read little-endian
        // whatever the native order.
        final ByteBuffer data = inputs[index].duplicate().order(ByteOrder.LITTLE_ENDIAN);
        // Limit is set before position, so the new position is never beyond the current limit.
        // Example: offset 0, size 4096 gives the window 0 to 4096.
        data.limit(offset + size).position(offset);
        // Processing is synchronous: every sample this input yields is pending before the index
        // returns to the pool.
        pending.addAll(codec.process(data, presentationTimeUs, (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0));
        freeInputs.add(index);
    }

    @Implementation
    protected synchronized int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
        // This happens even when samples are already pending, so the caller must dequeue again to
        // get data.
        if (!formatReported) {
            formatReported = true;
            return MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
        }
        if (pending.isEmpty()) {
            return MediaCodec.INFO_TRY_AGAIN_LATER;
        }
        // Takes the first free slot; with slots 0 and 1 held, the next sample goes to slot 2.
        for (int index = 0; index < OUTPUT_BUFFERS; index++) {
            if (outputs[index] == null) {
                final HostCodec.Sample sample = pending.poll();
                // Capacity is at least 1, so an empty sample still gets a buffer, and info reports
                // size 0.
                outputs[index] = ByteBuffer.allocateDirect(Math.max(sample.data.length, 1)).order(ByteOrder.nativeOrder());
                outputs[index].put(sample.data).flip();
                info.set(0, sample.data.length, sample.timeUs, sample.flags);
                return index;
            }
        }
        // All eight slots are held; the sample stays pending.
        return MediaCodec.INFO_TRY_AGAIN_LATER;
    }

    @Implementation
    protected synchronized ByteBuffer getOutputBuffer(int index) {
        return index >= 0 && index < OUTPUT_BUFFERS ? outputs[index] : null;
    }

    @Implementation
    protected synchronized ByteBuffer[] getOutputBuffers() {
        return outputs;
    }

    @Implementation
    protected synchronized MediaFormat getOutputFormat() {
        return outputFormat;
    }

    @Implementation
    protected synchronized MediaFormat getInputFormat() {
        return inputFormat;
    }

    @Implementation
    protected synchronized void releaseOutputBuffer(int index, boolean render) {
        // Frees the slot for reuse by dequeueOutputBuffer; render is ignored.
        outputs[index] = null;
    }

    @Implementation
    protected synchronized void releaseOutputBuffer(int index, long renderTimestampNs) {
        outputs[index] = null;
    }

    @Implementation
    protected String getName() {
        // An encoder configured for audio/mp4a-latm reports "host.encoder.audio/mp4a-latm".
        return (encoder ? "host.encoder." : "host.decoder.") + mime;
    }
}
