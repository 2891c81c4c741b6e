package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads a recording being edited once, on a background thread, to build its waveform. The owner
 * (Callback) hears about new waveform data, at most every UPDATE_INTERVAL_MS and once at the end.
 * Setting cancelled stops the reading at the next block.
 */
public final class RecordingProcessor {
    public static final long UPDATE_INTERVAL_MS = 250L;

    /**
     * The owner of the loaded recording.
     */
    public interface Callback {
        /**
         * More of the waveform is known. Called on the reading thread.
         */
        void onWaveformChanged();
    }

    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Callback callback;
    public final int sampleRate;
    public final long durationMs;
    public final WaveformData waveform;

    public RecordingProcessor(Callback callback, int sampleRate, long durationMs) {
        this.callback = callback;
        this.sampleRate = sampleRate;
        this.durationMs = durationMs;
        this.waveform = WaveformData.forRecording(sampleRate, durationMs);
    }

    /**
     * Reads source to its end (or until cancelled), taking for each base entry of the waveform
     * the loudest sample of any channel. Returns the number of sample frames read.
     */
    public long process(AudioSource source) throws IOException {
        final int channels = source.getChannelLayout() == ChannelLayout.STEREO_INTERLEAVED ? 2 : 1;
        final int shift = waveform.baseShift;
        final short[] buffer = new short[4096 * channels];
        long frame = 0L;
        long lastUpdate = System.currentTimeMillis();
        int read;
        while (!cancelled.get() && (read = source.readShorts(buffer, 0, buffer.length)) > 0) {
            final int frames = read / channels;
            int currentIndex = (int) (frame >> shift);
            int peak = 0;
            for (int i = 0; i < frames; i++) {
                final int index = (int) ((frame + i) >> shift);
                if (index != currentIndex) {
                    waveform.putPeak(currentIndex, peak);
                    currentIndex = index;
                    peak = 0;
                }
                for (int c = 0; c < channels; c++) {
                    // 16-bit magnitude to 0..255; -32768 gives 256 and is capped.
                    peak = Math.max(peak, Math.min(255, Math.abs((int) buffer[i * channels + c]) >> 7));
                }
            }
            waveform.putPeak(currentIndex, peak);
            frame += frames;

            final long now = System.currentTimeMillis();
            if (now - lastUpdate >= UPDATE_INTERVAL_MS) {
                lastUpdate = now;
                callback.onWaveformChanged();
            }
        }
        if (!cancelled.get()) {
            callback.onWaveformChanged();
        }
        Logger2.logDebug("Read " + frame + " frames for the waveform" + (cancelled.get() ? " before being cancelled" : ""));
        return frame;
    }
}
