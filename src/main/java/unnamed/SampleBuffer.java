package unnamed;

import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzlr;

import java.util.ArrayDeque;

/**
 * Fixed-capacity buffer of samples.
 */
public final class SampleBuffer {
    public int readIndex;
    public int writeIndex;
    public final zzlr[] samples;
    public zzht format;

    /**
     * Capacity is fixed here, and both indices start at zero.
     */
    public SampleBuffer(int capacity) {
        samples = new zzlr[capacity];
        writeIndex = 0;
    }

    /**
     * The waveform's points waiting to be drawn; set only on a buffer made for the recorder
     * screen's visualizer by SampleBuffer(AudioFilter), null otherwise.
     */
    public Queue queue;

    /**
     * A buffer for the recorder screen's visualizer: it holds no sample slots, only the queue of
     * points read from source.
     */
    public SampleBuffer(AudioFilter source) {
        samples = new zzlr[0];
        queue = new Queue(source);
    }

    /**
     * One waveform point: the raw input's peak and the processed (gain, noise gate) level, both 0
     * to 1, and whether the noise gate skipped it. Immutable, so one instance may fill many slots.
     */
    public static final class Sample {
        public final float peak;
        public final float level;
        public final boolean clipping;

        public Sample(float peak, float level, boolean clipping) {
            this.peak = peak;
            this.level = level;
            this.clipping = clipping;
        }
    }

    /**
     * Reads the points a recorder's AudioFilter has gathered since the last read, oldest first.
     * peak, level and clipping repeat the newest point read, for padding when the recorder falls
     * behind the display. Used on the UI thread only; reads hold the source's lock, the same lock
     * the capture thread writes under.
     */
    public static final class Queue {
        public final AudioFilter source;
        public final ArrayDeque<Sample> pending = new ArrayDeque<>();
        /**
         * The silent point, shared instead of making a new one for every silent slot.
         */
        public final Sample empty = new Sample(0.0F, 0.0F, false);
        public float peak;
        public float level;
        public boolean clipping;
        /**
         * The source's processedFrames count at the last read.
         */
        public long framesRead;

        public Queue(AudioFilter source) {
            this.source = source;
        }

        /**
         * Starts from the source's current position, so points recorded before are not replayed.
         */
        public void start() {
            synchronized (source) {
                framesRead = source.processedFrames;
            }
            pending.clear();
            peak = 0.0F;
            level = 0.0F;
            clipping = false;
        }

        /**
         * Appends the points added since the last read. At most one history's worth is read back;
         * older points have been overwritten in the source already. The louder channel gives each
         * point's values.
         */
        public void update() {
            synchronized (source) {
                final long total = source.processedFrames;
                final long fresh = total - framesRead;
                framesRead = total;
                if (fresh <= 0) {
                    return;
                }
                final SpectrumProcessor.Channel left = source.filter.left;
                final SpectrumProcessor.Channel right = source.filter.right;
                final int length = left.history.length;
                final int count = (int) Math.min(fresh, length);
                for (int back = count; back > 0; back--) {
                    final int index = SampleRing.wrapIndex(left.position - back, length);
                    peak = Math.max(left.rawHistory[index], right.rawHistory[index]);
                    level = Math.max(left.history[index], right.history[index]);
                    clipping = left.silencedHistory[index] || right.silencedHistory[index];
                    pending.addLast(new Sample(peak, level, clipping));
                }
            }
        }

        /**
         * Moves up to count of the oldest pending points into dest from index 0, and returns how
         * many were moved.
         */
        public int take(Sample[] dest, int count) {
            int taken = 0;
            while (taken < count && taken < dest.length && !pending.isEmpty()) {
                dest[taken++] = pending.removeFirst();
            }
            return taken;
        }
    }
}
