/*
 * Wraps a muxer so that encoded samples can arrive before both tracks are registered. Samples
 * written while either track index is still -1 are copied into per-track pending lists. The first
 * write after both indices are set starts the muxer, drains the audio list and then the video list
 * in arrival order, and then writes the new sample. stopMuxer stops only a started muxer, while
 * close releases the underlying MediaMuxer and logs any failure instead of throwing it.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class QueuingMuxer implements Closeable {
    public static final String TAG = QueuingMuxer.class.getName();
    public final MuxerWrapper muxer;
    public final ArrayList<PendingSample> audioSamples = new ArrayList<>();
    public final ArrayList<PendingSample> videoSamples = new ArrayList<>();
    /**
     * -1 means the track has not been added; writeSample queues samples until both indices differ
     * from -1.
     */
    public int audioTrack = -1;
    public int videoTrack = -1;
    /**
     * Set once the MediaMuxer has started; this prevents a second start and prevents stopping a
     * muxer that never started.
     */
    public boolean started = false;

    public int audioFrameCount = 0;
    public int videoFrameCount = 0;

    public QueuingMuxer(Context context, Uri destFile) throws IOException {
        muxer = MediaUtils.createMuxerWrapper(context, destFile);
    }

    public void addAudioTrack(MediaFormat format) {
        Logger2.logInfo("Adding audio track: " + format);
        audioTrack = muxer.addTrack(format);
    }

    @Override
    public void close() {
        Logger2.logInfoTagged(TAG, "Releasing muxer");
        try {
            muxer.mediaMuxer.release();
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Couldn't release muxer", e);
        }
    }

    public void stopMuxer() {
        if (started) {
            Logger2.logInfo(TextUtil.newBuilder("Stopping muxer; wrote a total of ")
                    .append(audioFrameCount).append(" audio frames and ")
                    .append(videoFrameCount).append(" video frames").toString());
            muxer.mediaMuxer.stop();
            // Cleared so that a second stopMuxer call does nothing.
            started = false;
        }
    }

    public final void flushQueue(int trackIndex,
                                 ArrayList<PendingSample> queue,
                                 String logName) {
        if (!queue.isEmpty()) {
            Logger2.logInfo(TextUtil.newBuilder("Writing ").append(queue.size()).append(" queued ")
                    .append(logName).append(" buffers").toString());
            for (PendingSample sample : queue) {
                muxer.writeSampleData(trackIndex, sample.data, sample.info);
            }
            // Cleared after writing, so queued samples are written exactly once.
            queue.clear();
        }
    }

    /**
     * Writes a sample once both tracks are known; until then the sample is queued.
     */
    public final void writeSample(int trackIndex,
                                  ArrayList<PendingSample> queue,
                                  ByteBuffer buffer,
                                  MediaCodec.BufferInfo bufferInfo) {
        if (audioTrack == -1 || videoTrack == -1) {
            queue.add(new PendingSample(buffer, bufferInfo));
        } else {
            // The first sample after both tracks are known starts the muxer and writes all earlier
            // queued samples, audio before video, ahead of this one.
            if (!started) {
                Logger2.logInfoTagged(TAG, "Starting muxer");
                muxer.mediaMuxer.start();
                started = true;
                flushQueue(audioTrack, audioSamples, "audio");
                flushQueue(videoTrack, videoSamples, "video");
            }
            muxer.writeSampleData(trackIndex, buffer, bufferInfo);
        }
    }

    public static class PendingSample {
        public final ByteBuffer data;
        public final MediaCodec.BufferInfo info;

        public PendingSample(ByteBuffer originalData,
                             MediaCodec.BufferInfo originalInfo) {
            // Copies only the valid region of the source into a new buffer of exactly info.size
            // bytes; for example, offset 16 and size 100 copy source bytes 16 to 115 into
            // positions 0 to 99. The source buffer's position and limit are left changed.
            data = ByteBuffer.allocate(originalInfo.size);
            ((Buffer) originalData).position(originalInfo.offset);
            ((Buffer) originalData).limit(originalInfo.offset + originalInfo.size);
            data.put(originalData);
            ((Buffer) data).position(0);
            ((Buffer) data).limit(originalInfo.size);
            info = new MediaCodec.BufferInfo();
            // The copy starts at 0, so the new info keeps the size, timestamp and flags but uses
            // offset 0.
            info.set(0,
                    originalInfo.size,
                    originalInfo.presentationTimeUs,
                    originalInfo.flags);
        }
    }
}
