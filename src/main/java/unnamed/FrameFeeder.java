package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the video in step with the audio: each time the audio has reached a presentation time
 * (microseconds), the still frame is encoded up to that time and the fraction of the total
 * duration is reported. A set cancel flag stops the work with TaskInterruptedException.
 */
public final class FrameFeeder implements ResultListener.Payload, ProgressReporter {
    public final AtomicBoolean cancelFlag;
    public final VideoEncoderSurface encoder;
    public final ProgressListener progressListener;
    public final long durationUs;

    public FrameFeeder(AtomicBoolean cancelFlag, VideoEncoderSurface encoder, ProgressListener progressListener,
                       long durationUs) {
        this.cancelFlag = cancelFlag;
        this.encoder = encoder;
        this.progressListener = progressListener;
        this.durationUs = durationUs;
    }

    @Override
    public void onProgress(double presentationTimeUs) {
        try {
            if (cancelFlag.get()) {
                throw new TaskInterruptedException("Making the video was cancelled");
            }
            while (encoder.nextFrameTimeUs() <= presentationTimeUs) {
                encoder.encodeFrame();
            }
            // A duration of 0 (unknown) reports no progress rather than dividing by zero.
            final float fraction = durationUs > 0 ? (float) Math.min(1.0, presentationTimeUs / durationUs) : 0f;
            progressListener.onProgress(fraction);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (TaskInterruptedException, IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
