/*
 * Builds the state for one audio encoding session from an AudioSource2 config and the chunk and
 * frame sizes it is given. The constructor creates an input queue, a slot buffer tied to the
 * listener, a fader, an analyzer, an unbounded thread pool, two short arrays of samplesPerFrame
 * each, and a ring buffer writer. Only the constructor is defined, so stopped starts false,
 * frameCount and position start at 0, and error starts null.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;
import java.util.concurrent.ExecutorService;

public class AudioEncoder {
    public final InputQueue inputQueue;
    public final SlotInfo frameBuffer;
    public final AudioFader bufferPool;
    public final AudioAnalyzer analyzer;
    public final int channelCount;
    public final AudioSource2 config;
    public final EncoderFeatureCheck callback;
    public final ExecutorService executor;
    public final short[] leftBuffer;
    public final short[] rightBuffer;
    public final boolean stereo;

    public boolean stopped;
    public int frameCount;
    public long position;

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile Exception error;
    public final ShortRingBufferWriter memoryPool;

    public AudioEncoder(int samplesPerFrame, AudioSource2 config, int channelCount, int chunkSize,
                        EncoderListener encoder, EncoderFeatureCheck timeSource) {
        this.callback = timeSource;
        this.config = config;
        this.channelCount = channelCount;

        // True only for STEREO_INTERLEAVED; the same comparison is also passed to InputQueue and
        // AudioAnalyzer.
        this.stereo = config.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED;

        InputQueue queue;
        queue = new InputQueue(
            config.getBitDepth() == BitDepth.SIXTEEN_BIT,
            config.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED,
            channelCount,
            config.getEncoderSettings(),
            samplesPerFrame
        );

        this.inputQueue = queue;
        this.frameBuffer = new SlotInfo(chunkSize, encoder);
        this.bufferPool = new AudioFader();
        this.analyzer = new AudioAnalyzer(channelCount,
                config.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED,
                samplesPerFrame);
        this.executor = ThreadPools.newUnboundedPool();

        this.leftBuffer = new short[samplesPerFrame];
        this.rightBuffer = new short[samplesPerFrame];

        // Pixel devices on Android 11+ get a larger ring buffer
        if (Build.VERSION.SDK_INT >= 30 && Build.MODEL.toLowerCase(Locale.US)
                .startsWith("Pixel".toLowerCase(Locale.US))) {
            this.memoryPool = new ShortRingBufferWriter(0x400000);
        } else {
            this.memoryPool = new ShortRingBufferWriter(0x200000);
        }
    }

}
