/*
 * Records audio through a single MediaRecorder into a content Uri and reports levels and events to
 * a RecorderManager. All mutable recording data lives in RecorderState, whose monitor is also the
 * lock the session methods synchronize on. A session runs start, then stop or destroy: start
 * configures and prepares the recorder, opens the output descriptor and posts an amplitude poller
 * to the main looper, which reschedules itself every 40 ms while recording. Recorder errors, info
 * events and long silences are handed back to the manager; pausing and changing the source are not
 * supported.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wrapper around the MediaRecorder class.
 */
public final class AudioRecorder2 implements RecordingSession, MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    /**
     * Holds the recorder, output, start time, filter and poller; its monitor guards all of them
     * and is the same lock used by RecorderState's synchronized methods.
     */
    public final RecorderState state;
    public final Context context;
    public final EncoderSettings storage;
    public final RecorderStrategy config;
    public final EncoderListener listener;

    public AudioRecorder2(Context context, EncoderSettings storage, RecorderStrategy config, EncoderListener listener) {
        this.context = context;
        this.storage = storage;
        this.config = config;
        this.listener = listener;

        final MediaRecorder recorder;

        // The MediaRecorder is built on the main thread: directly when already there, otherwise by
        // posting a RecorderInitTask and blocking this thread on the semaphore.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            recorder = new MediaRecorder();
        } else {
            // Create the recorder on the main thread and wait for it.
            final Handler handler = new Handler(Looper.getMainLooper());
            // Starts with zero permits, so acquire below waits until the posted task releases a
            // permit.
            final Semaphore semaphore = new Semaphore(0);
            final AtomicReference<MediaRecorder> recorderRef = new AtomicReference<>();
            final AtomicReference<Exception> exceptionRef = new AtomicReference<>();

            handler.post(new RecorderInitTask(recorderRef, semaphore, exceptionRef));

            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                // An interrupt while waiting aborts construction with an unchecked exception; the
                // posted task is not cancelled and may still run afterwards.
                throw new RuntimeException(e);
            }

            recorder = recorderRef.get();
            final Exception exceptionOrNull = exceptionRef.get();

            // The task hands back a recorder or the exception it hit; a stored exception aborts
            // construction before any listener is attached.
            if (exceptionOrNull != null) {
                throw new RuntimeException(exceptionOrNull);
            }
        }

        state = new RecorderState(recorder);

        // This object receives both error and info callbacks; see onError and onInfo.
        recorder.setOnErrorListener(this);
        recorder.setOnInfoListener(this);
    }

    @Override
    public EncoderSettings getSettings() {
        return storage;
    }

    @Override
    public AudioFilter getFilter() {
        synchronized (state) {
            // Null until initFilter has been called.
            return state.amplitudeListener;
        }
    }

    @Override
    public void destroy() {
        synchronized (state) {
            // Stops an active recording before releasing; once released, the MediaRecorder cannot
            // be used again, so no other session method should follow.
            if (state.isRecording()) {
                state.stopRecording();
            }

            state.recorder.release();
        }
    }

    @Override
    public long getElapsedNanos() {
        synchronized (state) {
            // Returns -1 when not recording, otherwise the nanoseconds since start on the
            // monotonic System.nanoTime clock; for example, a start at 1,000,000,000 and a current
            // value of 3,500,000,000 give 2,500,000,000 (2.5 s).
            return state.startTimeNanos == -1L ? -1L : System.nanoTime() - state.startTimeNanos;
        }
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canResume() {
        return false;
    }

    @Override
    public boolean isRecording() {
        // Needs no synchronized block here because RecorderState.isRecording already locks the
        // same object.
        return state.isRecording();
    }

    @Override
    public void setSource(AudioInputHelper source) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void initFilter() {
        synchronized (state) {
            // Creates the filter at most once; later calls keep the existing one, which the poller
            // feeds while recording.
            if (state.amplitudeListener == null) {
                state.amplitudeListener = new AudioFilter();
            }
        }
    }

    @Override
    public AudioInputHelper getSource() {
        synchronized (state) {
            return state.source;
        }
    }

    @Override
    public void start(Uri outputUri, AudioInputHelper recordingSource, boolean keepOfflineLicense) throws IOException, RecorderStartException, AudioSourceException {
        synchronized (state) {
            // Set before any step that can fail, so outputUri stays set if a later step throws;
            // stopRecording keys its cleanup on outputUri, not on whether recording started.
            state.outputUri = outputUri;
            state.source = recordingSource;

            final int recordingSourceId = recordingSource.source.getSourceId();

            try {
                // A failure to set the source is reported as AudioSourceException, separate from
                // prepare and start failures.
                state.recorder.setAudioSource(recordingSourceId);
            } catch (Exception e) {
                throw new AudioSourceException(e);
            }

            state.recorder.setAudioChannels(1);

            // Runs after the source is set and before the output file and prepare, the window in
            // which MediaRecorder accepts format and encoder settings.
            config.configure(state.recorder);

            // "rwt" opens for read and write and truncates existing content; the descriptor is
            // kept in state so deleteIfEmpty can close it.
            state.outputDescriptor = AppUtils.openParcelFileDescriptor(context, outputUri, "rwt");

            try {
                state.recorder.setOutputFile(state.outputDescriptor.getFileDescriptor());
                state.recorder.prepare();
            } catch (IOException e) {
                Logger2.logException(e);
                // On failure the recorder is reset to its idle state, the descriptor is closed,
                // the file is deleted if it holds 4096 bytes or less, and the original exception
                // is rethrown.
                state.recorder.reset();
                state.deleteIfEmpty(outputUri);
                throw e;
            }

            try {
                state.recorder.start();
            } catch (RuntimeException e) {
                Logger2.logException(e);
                state.recorder.reset();
                state.deleteIfEmpty(outputUri);
                throw new RecorderStartException(e);
            }

            // Setting the start time is what makes isRecording true; the poller keeps rescheduling
            // only while this value is not -1.
            state.startTimeNanos = System.nanoTime();
            // The first poll runs on the main looper as soon as it can; every later poll schedules
            // itself.
            state.handler.post(state.poller);
        }
    }

    @Override
    public void pause() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getOutputPath() {
        return config.getOutputPath();
    }

    @Override
    public void stop() {
        // Stops and resets the recorder without releasing it, so the recorder can be started
        // again; destroy also releases it.
        state.stopRecording();
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        Logger2.logError("onError(): what = " + what + ", extra = " + extra);
        // Errors are handed to the manager's executor. The listener must be a
        // RecorderManager, or the cast throws.
        final MediaRecorderException error = new MediaRecorderException(what, extra);
        final RecorderManager controller = (RecorderManager) listener;
        controller.backgroundExecutor.execute(new WaveRotationTask(controller, error));
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int bugInfoCode, int extra) {
        // Each recognised info code becomes its own event type handed to the manager's executor;
        // any other code is ignored.
        if (bugInfoCode == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            final MaxDurationException event = new MaxDurationException(extra);
            final RecorderManager controller = (RecorderManager) listener;
            controller.backgroundExecutor.execute(new WaveRotationTask(controller, event));
        } else if (bugInfoCode == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            final MaxFileSizeException event = new MaxFileSizeException(extra);
            final RecorderManager controller = (RecorderManager) listener;
            controller.backgroundExecutor.execute(new WaveRotationTask(controller, event));
        } else if (bugInfoCode == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN) {
            // MEDIA_RECORDER_INFO_UNKNOWN is reported to the manager as the recorder having
            // stopped.
            final RecorderStoppedException event = new RecorderStoppedException(extra);
            final RecorderManager controller = (RecorderManager) listener;
            controller.backgroundExecutor.execute(new WaveRotationTask(controller, event));
        }
    }

    /**
     * Inner class, so it reads the outer context and listener, and the poller reaches it through
     * the outer state field.
     */
    public class RecorderState {
        public final MediaRecorder recorder;
        public final Handler handler;
        public final Runnable poller;

        public Uri outputUri;
        public AudioInputHelper source;

        public AudioFilter amplitudeListener;
        public ParcelFileDescriptor outputDescriptor;

        /**
         * -1 means not recording; any other value is System.nanoTime() taken right after a
         * successful start.
         */
        public long startTimeNanos = -1;

        public RecorderState(MediaRecorder recorder) {
            this.recorder = recorder;
            this.handler = new Handler(Looper.getMainLooper());
            this.poller = new AmplitudePoller();
        }

        public synchronized boolean isRecording() {
            return startTimeNanos != -1;
        }

        public synchronized void stopRecording() {
            // Only acts while an output Uri is set, so calling it again after a completed stop
            // does nothing.
            if (outputUri != null) {
                try {
                    recorder.stop();
                } catch (RuntimeException e) {
                    // The recorder may not have started; the output is cleaned up below.
                    Logger2.logException(e);
                }

                // reset returns the recorder to its idle state so the next start can configure it
                // again.
                recorder.reset();

                // state is the outer field, which points back to this same object.
                state.deleteIfEmpty(outputUri);
                outputUri = null;
                // Clearing the start time ends the poller loop at its next run.
                startTimeNanos = -1L;
            }
        }

        /**
         * Closes the output descriptor first, then deletes the file when it holds 4096 bytes or
         * less, which is treated as no recorded audio; a 3000-byte file is deleted and a 5000-byte
         * file is kept. Delete failures are only logged.
         */
        public final void deleteIfEmpty(Uri outputUri) {
            if (outputDescriptor != null) {
                AppUtils.closeQuietly(outputDescriptor);
                this.outputDescriptor = null;
            }

            if (FileUtils.getSize(context, outputUri) <= 4096) {
                StringHelper.logUri("Deleting file as it has no recorded data: ",
                        outputUri);

                try {
                    if (!FileUtils.delete(context, outputUri)) {
                        Logger2.logError("Unable to delete "
                                + outputUri);
                    }
                } catch (Exception e) {
                    Logger2.logErrorMessageWithThrowable("Unable to delete " + outputUri,
                            e);
                }
            }
        }

        /**
         * Runs on the main looper under the state lock, once every 40 ms of uptime while
         * recording, feeding normalized levels to the filter and counting silent polls.
         */
        public class AmplitudePoller implements Runnable {
            /**
             * A one-element array lets a single level pass through processBlock's buffer
             * interface, used as both input and output.
             */
            public final float amplitudeBuffer[] = new float[1];

            /**
             * Consecutive polls that read zero amplitude; reset by any nonzero reading and after
             * each silence report.
             */
            public int silentPolls;
            public float lastAmplitude;

            AmplitudePoller() {
            }

            @Override
            public void run() {
                synchronized (state) {
                    if (isRecording()) {
                        final long pollTime = SystemClock.uptimeMillis();
                        final int maxAmplitude = state.recorder.getMaxAmplitude();
                        // getMaxAmplitude gives the peak since the previous call, scaled here to
                        // 0..1 by Short.MAX_VALUE; for example, 16384 gives about 0.5.
                        final float normalizedAmplitude = maxAmplitude
                                / (float) Short.MAX_VALUE;

                        final AudioFilter amplitudeListener = state.amplitudeListener;

                        if (amplitudeListener != null) {
                            if (maxAmplitude == 0) {
                                // No new amplitude: repeat the last one and let it decay.
                                amplitudeBuffer[0] = lastAmplitude;
                                // For example, 0.5 is sent again and becomes 0.45, then 0.405 on
                                // the next zero reading.
                                lastAmplitude = (float) (lastAmplitude * 0.9);
                            } else {
                                amplitudeBuffer[0] = normalizedAmplitude;
                                lastAmplitude = normalizedAmplitude;
                            }

                            amplitudeListener.processBlock(amplitudeBuffer, amplitudeBuffer,
                                    0, 1, false);
                        }

                        if (maxAmplitude == 0) {
                            silentPolls++;
                        } else {
                            silentPolls = 0;
                        }

                        // 5000 / 40 is 125 in integer division, so silence is reported on the
                        // 126th consecutive zero reading, about 5 seconds at the 40 ms interval,
                        // and the count then restarts.
                        if (silentPolls > (5000 / 40)) {
                            final RecorderManager controller = (RecorderManager) listener;
                            Logger2.logInfo("onRecordingSilenceDetected()");
                            controller.mainHandler.post(new SilenceDetectedTask(controller.callbacks));
                            silentPolls = 0;
                        }

                        // Scheduling from the time taken before the work keeps a steady 40 ms
                        // period; after recording ends nothing is posted, which stops the loop.
                        handler.postAtTime(poller, pollTime + 40);
                    }
                }
            }
        }
    }
}
