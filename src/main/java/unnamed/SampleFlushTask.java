package unnamed;

/**
 * Writes what the capture buffer holds to the recording's file, on the encoder's writer thread.
 * A failure is kept in the encoder, and the capture thread raises it with the next block.
 */
public final class SampleFlushTask implements Runnable {
    public final AudioEncoder encoder;

    public SampleFlushTask(AudioEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        try {
            encoder.inputQueue.drain(encoder.memoryPool, encoder.config);
        } catch (Exception e) {
            Logger2.logException(e);
            encoder.error = e;
        }
    }
}
