/*
 * Receives the video encoder's output as callbacks and passes it to the shared QueuingMuxer: a
 * format change registers the video track, and each output buffer is then written as a sample of
 * that track.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Hands the video encoder's output to the muxer as its video track.
 */
public final class FrameRenderer implements MediaCodecOutputReader.OutputCallback {
    public final QueuingMuxer muxer;

    public FrameRenderer(QueuingMuxer muxer) {
        this.muxer = muxer;
    }

    @Override
    public void onOutputFormatChanged(MediaFormat format) {
        Logger2.logInfo("Adding video track: " + format);
        // The index from addTrack is stored on the muxer, and onOutputBuffer reads it back for
        // every sample.
        muxer.videoTrack = muxer.muxer.addTrack(format);
    }

    @Override
    public void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        muxer.writeSample(muxer.videoTrack, muxer.videoSamples, buffer, info);
        muxer.videoFrameCount++;
    }
}
