/*
 * Takes the encoder's output through MediaCodecOutputReader's callbacks: the output format adds
 * the audio track to the muxer, then each encoded buffer is written as a sample and counted on the
 * muxer.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Hands the AAC encoder's output to the muxer as its audio track.
 */
public final class MuxerSink implements MediaCodecOutputReader.OutputCallback {
    public final QueuingMuxer muxer;

    public MuxerSink(QueuingMuxer muxer) {
        this.muxer = muxer;
    }

    @Override
    public void onOutputFormatChanged(MediaFormat format) {
        muxer.addAudioTrack(format);
    }

    @Override
    public void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // The track index and sample list are read from the muxer on every call rather than kept
        // in this sink.
        muxer.writeSample(muxer.audioTrack, muxer.audioSamples, buffer, info);
        muxer.audioFrameCount++;
    }
}
