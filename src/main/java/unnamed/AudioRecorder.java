/*
 * Records audio to a URI by running an AudioInputThread fed from a data source. The reader built
 * by the quality-settings factory supplies the thread's sample rate and channel layout. start
 * creates the reader and then the thread. pause and stopInputThread end the thread, flush the
 * encoder and add that run's time to accumulatedNanos. stop also closes the reader, deletes
 * near-empty output and resets all timing state. Gain, silence skipping and the amplitude cap are
 * read from settings at construction, and a preference listener, which destroy unregisters, keeps
 * them current.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class AudioRecorder implements RecordingSession {
    /**
     * Recorded time, in nanoseconds, of the input thread runs that have already stopped.
     */
    public final AtomicLong accumulatedNanos = new AtomicLong();
    public volatile boolean paused;
    /**
     * Paused time in nanoseconds, subtracted from elapsed time; it is charged against the current
     * run when the thread stops and is then reset to 0.
     */
    public volatile long pausedNanos;
    public volatile AudioInputThread inputThread;
    public final Context context;
    public final EncoderQualitySettings factory;
    public final EncoderListener callback;
    public final  EncoderGainSettings registry;
    /**
     * Length of the existing output in milliseconds when start is asked to calculate duration, so
     * elapsed time continues from it; otherwise it keeps its value until stop resets it to 0.
     */
    public long baseMillis;
    public AudioInputHelper dataSource;
    public volatile boolean enabled;
    public volatile float gain;
    public volatile AudioEncoder fileWriter;
    public volatile short maxAmplitude;
    public Uri outputUri;
    public volatile AudioFilter bufferPool;
    public final EncoderFeatureCheck timeSource;
    public volatile AudioSource2 reader;

    public AudioRecorder(Context context, EncoderQualitySettings factory, EncoderListener callback, EncoderGainSettings registry, EncoderFeatureCheck timeSource) {
        this.context = context;
        this.factory = factory;
        this.callback = callback;
        this.registry = registry;
        this.timeSource = timeSource;
        EncoderGainSettings registryImpl = registry;
        // Converts the decibel gain to an extra linear factor: 0 dB gives 0, and 6 dB gives about
        // 10^0.3 - 1 ≈ 0.995.
        this.gain = (float) (Math.pow(10D, registryImpl.settings.getSetGain() / 20D) - 1D);
        this.enabled = registryImpl.settings.shouldSkipSilence();
        // Converts the decibel ceiling to a 16-bit peak: -6 dB gives about 0.501 × 32767 ≈ 16422,
        // and 0 dB gives 32767.
        this.maxAmplitude = (short) ((float) Math.pow(10D, registryImpl.settings.getMaxGain() / 20D) * Short.MAX_VALUE);
        // Follow preference changes for as long as this recorder lives
        RecorderSettings settings = registryImpl.settings;
        SettingsChangeListener listener = new SettingsChangeListener(registryImpl.context, this, settings);
        settings.preferences.registerOnSharedPreferenceChangeListener(listener);
        // Stored per recorder so that destroy can find and unregister this exact listener.
        registryImpl.listeners.put(this, listener);
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public EncoderSettings getSettings() {
        // Valid only while a reader exists, which is after start and before stop sets it to null.
        return reader.getEncoderSettings();
    }

    @Override
    public AudioFilter getFilter() {
        return bufferPool;
    }

    @Override
    public void destroy() {
        // Stopping first ends the thread, flushes the writer and closes the reader before the
        // preference listener is removed.
        if(inputThread != null) {
            stop();
        }

        EncoderGainSettings registryImpl = registry;
        SharedPreferences.OnSharedPreferenceChangeListener listener = registryImpl.listeners.get(this);
        if(listener != null) {
            registryImpl.settings.preferences.unregisterOnSharedPreferenceChangeListener(listener);
            registryImpl.listeners.remove(this);
        }
    }

    @Override
    public long getElapsedNanos() {
        // -1 marks that no running input thread has started timing yet.
        long nowNanos = -1;

        if(inputThread != null) {
            final AudioInputThread readThread = inputThread;

            // A thread whose startTimeNanos is still -1 adds nothing, so only stopped runs are
            // counted.
            if(readThread.startTimeNanos != -1) {
                nowNanos = System.nanoTime() - readThread.startTimeNanos;
            }
        }

        if(nowNanos == -1) {
            nowNanos = accumulatedNanos.get();
            // Example: 2 s accumulated, a 500 ms base and no pause give 2,500,000,000 ns.
            return nowNanos + baseMillis * 1000000 - pausedNanos;
        } else {
            nowNanos += accumulatedNanos.get();

            // Example: 1 s in the current run, 2 s accumulated, a 500 ms base and 0 paused give
            // 3,500,000,000 ns.
            return nowNanos + baseMillis * 1000000 - pausedNanos;
        }
    }

    @Override
    public boolean isRecording() {
        return inputThread != null;
    }

    @Override
    public void setSource(AudioInputHelper dataSource) {
        this.dataSource = dataSource;
        // The new input thread takes its format from the current reader, so start must already
        // have created it.
        startInputThread(dataSource);
    }

    @Override
    public void initFilter() {
        if(bufferPool == null) {
            bufferPool = new AudioFilter();
        }
    }

    @Override
    public AudioInputHelper getSource() {
        return dataSource;
    }

    @Override
    public void start(final Uri outputUri, AudioInputHelper dataSource, boolean calculateDuration) throws IOException, WrappedThrowable {
        try {
            this.outputUri = outputUri;
            this.dataSource = dataSource;

            if(calculateDuration){
                reader = factory.createDurationReader(context, outputUri);
                baseMillis = reader.getDurationMs();
            } else {
                reader = factory.createReader(context, outputUri);
            }

            // Runs after the reader is set because the thread is built from the reader's sample
            // rate and channel layout.
            startInputThread(dataSource);
        } catch (IOException e) {
            Logger2.logException(e);
            // IOExceptions are rethrown unchanged; any other exception is logged and wrapped in
            // WrappedThrowable.
            throw e;
        } catch (Exception e) {
            Logger2.logException(e);
            throw new WrappedThrowable(e);
        }
    }

    @Override
    public String getOutputPath() {
        return factory.getPath();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canResume() {
        return true;
    }

    public final void startInputThread(final AudioInputHelper dataSource) {
        EncoderGainSettings registryImpl = registry;
        inputThread = new AudioInputThread(context,
            dataSource,
            reader.getSampleRate(),
            reader.getChannelLayout(),
            this,
            registryImpl.settings.getAgcFilter(),
            registryImpl.settings.getNoiseSuppressionFilter(),
            registryImpl.settings.getEchoCancelerFilter());
        inputThread.start();
    }

    public final void stopInputThread() {
        if(inputThread != null) {
            // Asks the thread to end, then waits up to 2 s; a thread still alive after that is
            // logged, and the recorder carries on.
            inputThread.stopRequested = true;

            try {
                inputThread.join(2000);
                if(inputThread.isAlive()) {
                    Logger2.logError("Audio input thread took too long to stop.");
                }
            } catch (InterruptedException e) {
                Logger2.logErrorMessageWithThrowable("Interrupted while waiting for the audio input thread to stop.", e);
            }
            // Adds this run's length minus paused time; a run that never set startTimeNanos adds
            // 0. Example: a 4 s run with 1 s paused adds 3 s.
            accumulatedNanos.addAndGet(inputThread.startTimeNanos !=-1 ? System.nanoTime() - inputThread.startTimeNanos - pausedNanos : 0);
            pausedNanos = 0;
            paused = false;
            inputThread = null;
        }

        if(fileWriter != null) {
            AudioEncoder writer = fileWriter;
            // Let the writer flush what is still queued, then wait for its executor to finish
            try {
                // Queues a final flush behind any pending writes. shutdown then blocks new tasks,
                // and awaitTermination waits up to 5 s for the queue to drain.
                writer.executor.execute(new SampleFlushTask(writer));
                writer.executor.shutdown();
                writer.executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                Logger2.logErrorMessageWithThrowable("Unable to finish writing out pending data to file", e);
            }
            fileWriter = null;
        }
    }

    @Override
    public void pause() {
        // Ends only the input thread and writer; the reader, outputUri and accumulated time stay,
        // so recording can continue into the same file.
        stopInputThread();
    }

    @Override
    public void stop() {
        stopInputThread();

        if(reader != null){
            try {
                // A close failure is not thrown; it is handed to the manager's background executor
                // as a FinishFileException.
                reader.close();
            } catch (Exception e) {
                FinishFileException error = new FinishFileException(e);
                RecorderManager callbackImpl = (RecorderManager) callback;
                callbackImpl.backgroundExecutor.execute(new WaveRotationTask(callbackImpl, error));
            }
        }

        Uri fileUri = outputUri;
        long fileSize = FileUtils.getSize(context, fileUri);
        // Files of 4096 bytes or less are treated as empty and deleted. Files up to 32768 bytes
        // are deleted only when their reported duration is missing or not positive. Larger files
        // are kept unchecked.
        if(fileSize <= 4096) {
            StringHelper.logUri("Deleting file as it has no recorded data: ", fileUri);
            try {
                if(!FileUtils.delete(context, fileUri)) {
                    Logger2.logError("Unable to delete " + fileUri);
                }
            } catch (Exception e) {
                Logger2.logErrorMessageWithThrowable("Unable to delete " + fileUri, e);
            }
        } else if(fileSize <= 32768) {
            try {
                MediaMetadataRetriever metadataRetriever = AndroidUtils.createMetadataRetriever(context, fileUri);
                try {
                    String durationStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration becomes -1, which counts as no data and leads to
                    // deletion.
                    long duration = (durationStr != null ? Long.parseLong(durationStr) : -1);

                    if(duration <= 0) {
                        Logger2.logInfo("Deleting file as it has duration of " + duration + ": " + fileUri);
                        try {
                            if(!FileUtils.delete(context, fileUri)) {
                                Logger2.logError("Unable to delete " + fileUri);
                            }
                        } catch (Exception e) {
                            Logger2.logErrorMessageWithThrowable("Unable to delete " + fileUri, e);
                        }
                    }
                } finally {
                    // Releases the retriever whether or not the duration check succeeds.
                    metadataRetriever.release();
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        // Resets all state so the next start begins from zero elapsed time.
        outputUri = null;
        reader = null;
        accumulatedNanos.set(0);
        pausedNanos = 0;
        paused = false;
        baseMillis = 0;
    }

}
