package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.nio.ByteBuffer;

/**
 * Copies the samples of the extractor's selected (AAC) track into the muxer's audio track as they
 * are, without re-encoding. After each sample the payload is told the sample's time, in
 * microseconds.
 */
public final class ExtractorSampleSource implements ResultListener {
    /** Large enough for any AAC access unit. */
    private static final int MAX_SAMPLE_SIZE = 256 * 1024;

    public final MediaExtractor extractor;

    public ExtractorSampleSource(MediaExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public void onResult(QueuingMuxer muxer, ResultListener.Payload payload) {
        final ByteBuffer buffer = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            buffer.clear();
            final int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                break;
            }
            final long sampleTimeUs = extractor.getSampleTime();
            final int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            info.set(0, size, sampleTimeUs, flags);
            buffer.position(0);
            buffer.limit(size);
            muxer.writeSample(muxer.audioTrack, muxer.audioSamples, buffer, info);
            muxer.audioFrameCount++;
            ((ProgressReporter) payload).onProgress(sampleTimeUs);
            extractor.advance();
        }
    }
}
