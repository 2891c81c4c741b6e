package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * A MediaMuxer writing an MPEG-4 file, as MediaUtils.createMuxerWrapper opens it. Callers start,
 * stop and release the muxer itself.
 */
public final class MuxerWrapper {
    public final MediaMuxer mediaMuxer;
    // The same muxer under the recovery code's name.
    public final MediaMuxer codec;

    public MuxerWrapper(MediaMuxer mediaMuxer) {
        this.mediaMuxer = mediaMuxer;
        this.codec = mediaMuxer;
    }

    /**
     * Adds a track and returns its index; must be called before the muxer is started.
     */
    public int addTrack(MediaFormat format) {
        return mediaMuxer.addTrack(format);
    }

    public void writeSampleData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        mediaMuxer.writeSampleData(trackIndex, buffer, info);
    }

    public void writeSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        writeSampleData(trackIndex, buffer, info);
    }
}
