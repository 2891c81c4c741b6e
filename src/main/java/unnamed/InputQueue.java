package unnamed;

import java.io.IOException;

/**
 * Moves captured samples from the capture buffer to the file writer, in chunks of whole frames.
 * The capture thread only fills the buffer; this runs on the writer's own thread, so slow
 * storage doesn't make the capture miss audio.
 */
public final class InputQueue {
    public final boolean sixteenBit;
    public final boolean stereo;
    public final int sampleRate;
    public final EncoderSettings format;
    public final short[] chunk;

    public InputQueue(boolean sixteenBit, boolean stereo, int sampleRate, EncoderSettings format, int samplesPerBlock) {
        this.sixteenBit = sixteenBit;
        this.stereo = stereo;
        this.sampleRate = sampleRate;
        this.format = format;
        // An even size keeps stereo frames whole.
        this.chunk = new short[Math.max(2, samplesPerBlock - samplesPerBlock % 2)];
    }

    /**
     * Writes everything the buffer holds to writer. The buffer is only locked while a chunk is
     * taken out, so capture can go on while the chunk is written.
     */
    public void drain(ShortRingBufferWriter source, AudioSource2 writer) throws IOException, ShortRingBuffer.UnderflowException {
        while (true) {
            final int count;
            synchronized (source) {
                final ShortRingBuffer buffer = source.buffer;
                int available = Math.min(buffer.size, chunk.length);
                if (stereo) {
                    available -= available % 2;
                }
                if (available <= 0) {
                    return;
                }
                buffer.read(chunk, 0, available);
                count = available;
            }
            writer.writeShorts(chunk, 0, count);
        }
    }
}
