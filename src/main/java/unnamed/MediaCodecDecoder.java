/*
 * Wraps an Android MediaCodec decoder. The constructor creates and starts it, obtainInputBuffer
 * hands out input slots, and drainOutput copies decoded 16-bit samples into a ShortRingBuffer.
 * When no input slot is free, obtainInputBuffer drains pending output so the codec can free one.
 * One BufferInfo is reused for every output dequeue.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public class MediaCodecDecoder implements ChunkSource {

    public final MediaCodec decoder;
    public final MediaCodec.BufferInfo bufferInfo;

    public MediaCodecDecoder(String mimeType, MediaFormat mediaFormat) throws IOException {
        decoder = MediaCodec.createDecoderByType(mimeType);

        bufferInfo = new MediaCodec.BufferInfo();
        // If configure or start throws, the codec is released before the exception is rethrown,
        // because no object is returned that could release it later.
        try {
            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();
        } catch (RuntimeException e) {
            decoder.release();
            throw e;
        }
    }

    public void drainOutput(ShortRingBuffer ringBuffer, boolean drain) {
        while (true) {
            // A timeout of 0 makes each poll non-blocking. The loop ends only at end of stream or,
            // when drain is false, as soon as no output is ready.
            int decoderOutputIndex = decoder.dequeueOutputBuffer(bufferInfo, 0);
            if (decoderOutputIndex >= 0) {
                final ByteBuffer decodedData = Objects.requireNonNull(
                        decoder.getOutputBuffer(decoderOutputIndex),
                        "decodedData");

                // Codec config buffers carry no audio samples, so nothing is written for them.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size > 0) {
                    // Position and limit narrow the buffer to the valid bytes, so the short view
                    // spans size/2 samples; for example, offset 0 and size 4096 give 2048 shorts.
                    decodedData.position(bufferInfo.offset);
                    decodedData.limit(bufferInfo.offset + bufferInfo.size);
                    try {
                        ringBuffer.write(decodedData.asShortBuffer());
                    } catch (ShortRingBuffer.OverflowException e) {
                        // An overflow is treated as a fatal error.
                        throw new RuntimeException(e);
                    }
                    // Clearing restores the full position and limit before the buffer goes back to
                    // the codec.
                    decodedData.clear();
                }
                decoder.releaseOutputBuffer(decoderOutputIndex, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Logger.logInfo("Input format changed: " + decoder.getOutputFormat());
            } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // Ignored.
            } else if (decoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!drain) {
                    return;
                }
            } else {
                Logger.logError("Unexpected result from dequeueOutputBuffer: " + decoderOutputIndex);
            }
        }
    }

    public ChunkSource.Chunk obtainInputBuffer(ShortRingBuffer ringBuffer) {
        int inputBufIndex = decoder.dequeueInputBuffer(0);
        // A result of -1 means no input slot is free. Pending output is drained once without
        // waiting, and then the request is retried.
        while (inputBufIndex == -1) {
            drainOutput(ringBuffer, false);
            inputBufIndex = decoder.dequeueInputBuffer(0);
        }

        return new ChunkSource.Chunk(inputBufIndex, Objects.requireNonNull(
                decoder.getInputBuffer(inputBufIndex),
                "inputBuffer"));
    }
}
