package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Reads output data from a MediaCodec encoder. */
public class MediaCodecOutputReader {
    public final MediaCodec codec;
    public final OutputCallback callback;

    public interface OutputCallback {
        /** Called when the output format changes. */
        void onOutputFormatChanged(MediaFormat format);

        /**
         * Called for each non-empty output buffer.
         */
        void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info);
    }

    /**
     * @param codec
     *    A MediaCodec encoder.
     * @param callback
     *    Callbacks for receiving the encoder's output data.
     */
    public MediaCodecOutputReader(MediaCodec codec, OutputCallback callback) {
        this.codec = codec;
        this.callback = callback;
    }

    public final int dequeueInputBufferIndex() throws IOException {
        // A timeout of 0 never blocks. While no input slot is free, output is drained so the
        // encoder can release one. This loops for as long as none frees.
        int index = codec.dequeueInputBuffer(0);
        while (index == -1) {
            drainOutput(false);
            index = codec.dequeueInputBuffer(0);
        }
        return index;
    }

    /**
     * With false, returns as soon as no output is ready. With true, it keeps polling without
     * waiting until an end-of-stream buffer arrives.
     */
    public final void drainOutput(boolean expectEndOfStream) throws IOException {
        MediaCodec codec = this.codec;
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        while (true) {
            // Get an available output buffer.
            int index = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // No output available
                if (!expectEndOfStream) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = codec.getOutputFormat();
                Logger2.logInfo("Output format changed to : " + format);
                callback.onOutputFormatChanged(format);
            } else if (index < 0) {
                // Output not available. There's a deprecated BUFFERS_CHANGED message on older APIs
                if (index != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // The loop continues after any other negative status.
                    Logger2.logError("Unhandled encoder status: " + index);
                }
            } else {
                // Got output buffer.
                ByteBuffer buffer = codec.getOutputBuffer(index);
                if (buffer == null) {
                    throw new IOException("Codec returned null buffer");
                }
                // Codec config data is not passed on.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The config buffer is still released below; only the callback is skipped.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0) {
                    // Limits the buffer to the valid bytes, for example offset 16 with size 100
                    // gives 16..116.
                    buffer.position(bufferInfo.offset);
                    buffer.limit(bufferInfo.offset + bufferInfo.size);
                    callback.onOutputBuffer(buffer, bufferInfo);
                }
                // Released right after the callback, so the callback must not keep the buffer.
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!expectEndOfStream) {
                        Logger2.logError("reached end of stream unexpectedly");
                    }
                    Logger2.logInfo("Received end of stream");
                    break;
                }
            }
        }
    }

}
