/*
 * Records 16-bit PCM audio on its own thread and runs each block through processing into the
 * recorder's encoder. run calls runRecordingSession, which sizes and creates the AudioRecord,
 * registers its listeners, attaches the session effects, starts recording and builds a fresh
 * AudioEncoder on the sink before handing off to captureLoop. captureLoop reads blocks until
 * stopRequested is seen after a read that returned data. Failures travel back to run, which logs
 * them and reports them on the RecorderManager's background executor. The sink must be an
 * AudioRecorder whose callback is a RecorderManager.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.os.ExecutorCompat;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Executor;

public final class AudioInputThread extends Thread {
    public static final int STATE_IDLE = 0;

    /**
     * Set by other threads to end capture. captureLoop reads it once before the first read and
     * again only after a read that returned data, so that block is still processed, with the
     * fade-out, before the loop ends.
     */
    public volatile boolean stopRequested;
    /**
     * Stays -1 until startRecording returns, then holds System.nanoTime() from that moment. It is
     * volatile so that other threads reading it see the update.
     */
    public volatile long startTimeNanos = -1;

    public final Context context;
    public final AudioInputHelper micSource;
    public final int sampleRate;
    public final ChannelLayout channelLayout;
    public final RecordingSession sink;
    /**
     * Built in the constructor from the three filter modes. It is bound to a session only in
     * runRecordingSession, with attach before recording starts and release in the finally block.
     */
    public final AudioSessionEffects audioSessionTracker;

    public AudioInputThread(
            Context context,
            AudioInputHelper micSource,
            int sampleRate,
            ChannelLayout channelLayout,
            RecordingSession sink,
            FilterMode highPassFilterMode,
            FilterMode noiseSuppressorMode,
            FilterMode automaticGainControlMode) {
        super("AudioInThread");
        this.context = context;
        this.micSource = micSource;
        this.sampleRate = sampleRate;
        this.channelLayout = channelLayout;
        this.sink = sink;
        this.audioSessionTracker =
                new AudioSessionEffects(
                        highPassFilterMode,
                        noiseSuppressorMode,
                        automaticGainControlMode);
    }

    /**
     * Throws before creating a record when the format is unsupported or the minimum buffer query
     * fails. Once the record exists, it is released together with the effects whether captureLoop
     * returns or throws.
     */
    public final void runRecordingSession() throws KeyedException, UnsupportedFormatException {
        int audioSourceInt = micSource.source.getSourceId();

        // Only STEREO_INTERLEAVED records in stereo; every other layout uses mono.
        int channels = channelLayout == ChannelLayout.STEREO_INTERLEAVED ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;

        // Despite its name, this holds the encoding constant that is passed as the format
        // argument. Each sample is a 16-bit short, so it takes two bytes.
        int bitsPerSample = AudioFormat.ENCODING_PCM_16BIT;

        int minumumBufferSizeBytes = AudioRecord.getMinBufferSize(sampleRate, channels, bitsPerSample);

        // getMinBufferSize reports unsupported parameters with ERROR_BAD_VALUE and a failed
        // hardware query with ERROR. Any other negative result is rejected as well.
        if (minumumBufferSizeBytes == AudioRecord.ERROR_BAD_VALUE) {
            throw new UnsupportedFormatException(sampleRate, channelLayout);
        } else if (minumumBufferSizeBytes == AudioRecord.ERROR) {
            throw new KeyedException("Unable to query the hardware for the minimum buffer size.");
        } else if (minumumBufferSizeBytes < 0) {
            throw new KeyedException(
                    StringHelper.concatStringNumberString("Unknown error ", minumumBufferSizeBytes, " when querying for the minimum buffer size."));
        }

        // Counts samples over all channels, so 44100 Hz stereo gives 88200.
        int bufferSamplesPerSecond = sampleRate * (channelLayout == ChannelLayout.STEREO_INTERLEAVED
                ? 2
                : 1);

        int buffersPerSecond = 4;

        // Takes the larger of a quarter second of audio in bytes and twice the minimum. At 88200
        // samples per second that is 88200 × 2 × 0.25 = 44100 bytes, which beats 2 × 7104 = 14208
        // for a minimum of 7104.
        int desiredBufferSizeBytes = (int) Math.max(bufferSamplesPerSecond * 2 * (1f / buffersPerSecond), 2 * minumumBufferSizeBytes);

        // Rounds up to the next multiple of four minimums. With 44100 bytes and a step of 28416,
        // the remainder is 15684, so 12732 is added and the result is 56832.
        int bufferSizeRemainder = desiredBufferSizeBytes % (4 * minumumBufferSizeBytes);
        if (bufferSizeRemainder != 0) {
            desiredBufferSizeBytes += (4 * minumumBufferSizeBytes) - bufferSizeRemainder;
        }

        AudioRecord audioRecord = new AudioRecord(
                audioSourceInt,
                sampleRate,
                channels,
                bitsPerSample,
                desiredBufferSizeBytes);

        // A failed construction does not throw, so the state is checked here and the native record
        // is released before the error is reported.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new KeyedException("The audio recorder is not in an initialized state.");
        }

        // The routing listener needs API 24 and is delivered on the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            audioRecord.addOnRoutingChangedListener(
                    RoutingChangeLogger.INSTANCE, new Handler(Looper.getMainLooper()));
        }

        // The recording-configuration callback needs API 29. It is given this thread and runs on a
        // main-thread executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AudioManager.AudioRecordingCallback configCallback = new RecordingConfigCallback(this);

            Executor executor =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? context.getMainExecutor()
                            : ExecutorCompat.create(
                            new Handler(context.getMainLooper()));

            audioRecord.registerAudioRecordingCallback(executor, configCallback);
        }

        try {
            Logger2.logInfo(
                    "AudioRecord initialized. Input mic: " + micSource.source
                            + ", sample rate: " + sampleRate
                            + ", channels config: " + channelLayout
                            + ", bits per sample: 16, samples per second: " + bufferSamplesPerSecond
                            + ", minimum buffer size: " + minumumBufferSizeBytes
                            + ", configured buffer size: " + desiredBufferSizeBytes);

            audioSessionTracker.attach(audioRecord.getAudioSessionId());

            audioRecord.startRecording();

            startTimeNanos = System.nanoTime();

            // The configured buffer expressed in 16-bit samples, so 56832 bytes gives 28416.
            int bufferSamples = desiredBufferSizeBytes / 2;

            // The sink must be an AudioRecorder. A new AudioEncoder replaces fileWriter for every
            // session before the loop starts, because captureLoop uses its buffers, gate, analyzer
            // and ring writer on each block. It is sized to one configured buffer of samples.
            AudioRecorder audioRecorder = ((AudioRecorder) sink);
            audioRecorder.fileWriter = new AudioEncoder(
                    bufferSamples,
                    audioRecorder.reader,
                    audioRecorder.reader.getSampleRate(),
                    audioRecorder.reader.getSampleRate() * 5,
                    audioRecorder.callback,
                    audioRecorder.timeSource);

            // Returns only after a block has been processed with stopping set. stop is then
            // called, and release follows in finally.
            captureLoop(audioRecord, desiredBufferSizeBytes, bufferSamplesPerSecond);

            audioRecord.stop();
        } finally {
            // Runs both when captureLoop returns and when it throws.
            audioRecord.release();

            audioSessionTracker.release();
        }
    }

    /**
     * Processes each block in a fixed order: rethrow writer errors, keep a raw copy, detect
     * silence, gate, fade and gain, add waveform peaks, then write or skip. The raw copy has to be
     * taken before the gate and fades change the buffer. The ready flag set by the gate decides
     * whether the block is written or only counted as skipped time.
     */
    public final void captureLoop(
            AudioRecord audioRecord,
            int desiredBufferSizeBytes,
            int bufferSamplesPerSecond) {
        try {
            // Counts consecutive reads that returned no samples. The first read with data resets
            // it.
            int nullReads = 0;

            int bytesPerSample = 2;

            int bufferSamples = desiredBufferSizeBytes / bytesPerSample;
            double samplesPerMilli = bufferSamplesPerSecond / 1000.0d;

            // Holds the buffer's length in milliseconds despite its name. For example, 28416
            // samples at 88.2 samples per ms gives about 322.
            int buffersPerMilli = (int) (bufferSamples / samplesPerMilli);

            // A block is one fortieth of a second, capped at the buffer size, so 88200 / 40 gives
            // 2205 samples.
            int desiredBlockReadSize = Math.min(bufferSamples, bufferSamplesPerSecond / 40 /* One fortieth of a second, or 25 msecs */);

            // Keeps the block size even so that a stereo block holds whole left/right pairs; 2205
            // becomes 2204.
            if (desiredBlockReadSize % bytesPerSample == 1) {
                desiredBlockReadSize -= 1;
            }

            String infoMessage = StringHelper.newBuilderWithTwoInts("About to start capturing audio. Configured buffer size (bytes): ", desiredBufferSizeBytes, ", configured buffer size (samples): ", bufferSamples, ", configured buffer size (ms): ").append(buffersPerMilli).append("ms, samples per second: ").append(bufferSamplesPerSecond).append(", block read size (samples): ").append(desiredBlockReadSize).append(", block read size (ms): ").append((int) (desiredBlockReadSize / samplesPerMilli)).toString();

            Logger2.logInfo(infoMessage);

            // Sized to the whole buffer, although each read asks for at most desiredBlockReadSize
            // samples.
            short[] buffer = new short[bufferSamples];

            long lastReadTimeMillis = System.nanoTime() / 1000 / 1000 /* Millis */;

            // If a stop was already requested at this point, no block is read at all.
            boolean stopping = stopRequested;

            while (!stopping) {
                long timeMillis = System.nanoTime() / 1000 / 1000 /* Millis */;
                long elapsedTimeMillis = timeMillis - lastReadTimeMillis;

                // A gap between reads longer than the buffer's duration, such as 400 ms against
                // 322 ms, is only logged.
                if (elapsedTimeMillis > buffersPerMilli) {
                    Logger2.logError(
                            "Possible buffer overflow in the audio recorder: "
                                    + "elapsed time of "
                                    + elapsedTimeMillis
                                    + "ms exceeds the buffer size of "
                                    + buffersPerMilli
                                    + "ms");
                }

                // Returns the number of shorts read: zero, a positive count, or a negative error
                // code.
                int numSamples = audioRecord.read(buffer, 0, desiredBlockReadSize);

                if (numSamples < 0) {
                    throw new CodecException(
                            StringHelper.concatStringNumberString("Received error code ", numSamples, " when reading from the audio recorder."));
                } else if (numSamples == 0) {
                    // The eleventh empty read in a row throws. With a 100 ms sleep after each
                    // earlier empty read, that is about one second without data.
                    if (++nullReads > 10) {
                        throw new CodecException(
                                StringHelper.concatStringNumberString("Spun ", nullReads, " times, and still can't get any data from the audio record."));
                    }

                    Thread.sleep(100);
                } else {
                    if (nullReads != 0) {
                        nullReads = 0;
                    }

                    // Read again only after real data arrives, so the block just read is still
                    // processed and written, with the fade-out if stopping becomes true here.
                    stopping = stopRequested;

                    // Gate, gain and sink settings are read fresh for each block, so a change
                    // takes effect from the next block.
                    AudioRecorder recorder = (AudioRecorder) sink;
                    AudioEncoder encoder = recorder.fileWriter;
                    boolean gateEnabled = recorder.enabled;
                    short gateThreshold = recorder.maxAmplitude;
                    float gainBoost = recorder.gain;
                    AudioFilter waveformSink = recorder.bufferPool;

                    // Errors from the writer side are rethrown on this thread.
                    if (encoder.error != null) {
                        // The error is cleared before it is thrown, so the same writer error is
                        // reported only once.
                        Exception pendingError = encoder.error;
                        encoder.error = null;
                        throw pendingError;
                    }

                    // Keep an unprocessed copy of the block for the waveform.
                    System.arraycopy(buffer, 0, encoder.leftBuffer, 0, numSamples);
                    // Gain uses a factor of 1 + gain, so 0.5 gives ×1.5. It is applied to the raw
                    // copy only when the callback is enabled and the gain is positive.
                    if (encoder.callback.isEnabled() && gainBoost > 0.0F) {
                        AudioUtils.applyGain(encoder.leftBuffer, numSamples, 1.0F + gainBoost);
                    }

                    // cursor counts zero samples across consecutive blocks that are entirely zero.
                    // A block with any nonzero sample resets it to 0, and zeros after that sample
                    // are not counted. The check runs on the block before gating and fades.
                    SlotInfo silenceDetector = encoder.frameBuffer;
                    for (int index = 0; index < numSamples; index++) {
                        if (buffer[index] != 0) {
                            silenceDetector.cursor = 0;
                            break;
                        }
                        silenceDetector.cursor++;
                    }
                    // When the run of zeros exceeds index, the callbacks are notified on the main
                    // handler and the count restarts, so a further full silent run is needed
                    // before the next notice. descriptor must be a RecorderManager.
                    if (silenceDetector.cursor > silenceDetector.index) {
                        RecorderManager manager = (RecorderManager) silenceDetector.descriptor;
                        Logger2.logInfo("onRecordingSilenceDetected()");
                        Handler handler = manager.mainHandler;
                        RecorderManager.RecorderCallbacks listener = manager.callbacks;
                        handler.post(new SilenceDetectedTask(listener));
                        silenceDetector.cursor = 0;
                    }

                    // Silence gate: closes after two seconds below 90% of the threshold, opens again at the threshold.
                    if (encoder.callback.isEnabled()) {
                        // gate.fadeIn is true while the gate is closed. gate.position holds the
                        // closing deadline in nanoseconds, and 0 means no deadline is set.
                        AudioFader gate = encoder.bufferPool;
                        // The gate closes at 90% of the threshold and reopens at the full
                        // threshold; a threshold of 1000 closes at 900. A peak between the two
                        // keeps the gate in whichever state it is in.
                        short closeThreshold = (short) (int) (gateThreshold * 0.9);
                        if (!gateEnabled) {
                            // With the gate disabled, every block goes through applyFadeIn.
                            gate.applyFadeIn(buffer, numSamples);
                        } else {
                            // Finds the largest absolute sample in the raw block. Negating in int
                            // turns -32768 into 32768 without overflow.
                            int peak = 0;
                            for (int index = 0; index < numSamples; index++) {
                                int sample = buffer[index];
                                if (sample < 0) {
                                    sample = -sample;
                                }
                                if (sample > peak) {
                                    peak = sample;
                                }
                            }
                            if (peak <= closeThreshold) {
                                if (!gate.fadeIn) {
                                    // The first quiet block while the gate is open sets a deadline
                                    // two seconds ahead.
                                    if (gate.position == 0L) {
                                        gate.position = System.nanoTime() + 2000000000L;
                                    }
                                    if (System.nanoTime() - gate.position >= 0L) {
                                        // Once the deadline has passed, the first 16 samples (or
                                        // fewer) ramp down by 1 - i/16, from full at sample 0 to
                                        // 1/16 at sample 15. The rest are zeroed, and the gate is
                                        // marked closed; this block is still written.
                                        int fadeLength = Math.min(numSamples, 16);
                                        int index;
                                        for (index = 0; index < fadeLength; index++) {
                                            buffer[index] = (short) (int) (buffer[index] * (1.0F - (float) index / fadeLength));
                                        }
                                        if (index < numSamples) {
                                            Arrays.fill(buffer, index, numSamples, (short) 0);
                                        }
                                        gate.fadeIn = true;
                                    }
                                } else {
                                    // While the gate is closed, a quiet block is zeroed and
                                    // flagged ready, which makes it skipped rather than written.
                                    Arrays.fill(buffer, 0, numSamples, (short) 0);
                                    gate.ready = true;
                                }
                            } else if (peak >= gateThreshold) {
                                // A block that reaches the threshold goes through applyFadeIn
                                // whatever the gate's state.
                                gate.applyFadeIn(buffer, numSamples);
                            } else if (gate.fadeIn) {
                                // Between the two thresholds, a closed gate stays closed: the
                                // block is zeroed and skipped.
                                Arrays.fill(buffer, 0, numSamples, (short) 0);
                                gate.ready = true;
                            } else {
                                // Between the two thresholds, an open gate clears its deadline, so
                                // the two-second count restarts at the next quiet block.
                                gate.position = 0L;
                            }
                        }
                    }

                    // Fade in on the first block and out on the last one.
                    if (!encoder.callback.isEnabled() || !encoder.bufferPool.fadeIn) {
                        // stopped is false until the first block has been faded in. That block
                        // ramps up by i/n from silence, and the block read after a stop ramps down
                        // by 1 - i/n. If the very first block already sees the stop, neither ramp
                        // runs.
                        boolean started = encoder.stopped;
                        if (!started && !stopping) {
                            for (int index = 0; index < numSamples; index++) {
                                buffer[index] = (short) (int) (buffer[index] * ((float) index / numSamples));
                            }
                            encoder.stopped = true;
                        } else if (started && stopping) {
                            for (int index = 0; index < numSamples; index++) {
                                buffer[index] = (short) (int) (buffer[index] * (1.0F - (float) index / numSamples));
                            }
                        }
                        // This runs only when the callback is enabled and the gate is open, so a
                        // zeroed block never receives gain.
                        if (encoder.callback.isEnabled() && gainBoost > 0.0F) {
                            AudioUtils.applyGain(buffer, numSamples, gainBoost + 1.0F);
                        }
                    }

                    // Peaks are built only when a waveform sink exists. Each level is |sample| /
                    // 32767, with -32768 forced to 1.0 so that no level exceeds 1. The running
                    // maxima and sampleCount are kept in the accumulator, so one point can span
                    // several blocks.
                    if (waveformSink != null) {
                        AudioAnalyzer accumulator = encoder.analyzer;
                        short[] rawSamples = encoder.leftBuffer;
                        boolean stereo = encoder.stereo;
                        boolean silenced = encoder.bufferPool.fadeIn;
                        AudioAnalyzer.Channel left = accumulator.left;
                        // The number of points per call is capped by the length of the peak
                        // arrays. Samples left in the block once the cap is reached are not
                        // counted.
                        int capacity = left.rawPeaks.length;
                        int sampleCount = accumulator.sampleCount;
                        if (stereo) {
                            float leftRawMax = left.rawMax;
                            float leftProcessedMax = left.processedMax;
                            AudioAnalyzer.Channel right = accumulator.right;
                            float rightRawMax = right.rawMax;
                            float rightProcessedMax = right.processedMax;
                            int sampleIndex = 0;
                            int points = 0;
                            // Consumes only whole left/right pairs. sampleCount counts pairs, so
                            // one point covers samplesPerPoint frames of each channel.
                            while (sampleIndex < numSamples && points < capacity && sampleIndex + 2 <= numSamples) {
                                short leftRaw = rawSamples[sampleIndex];
                                short leftProcessed = buffer[sampleIndex];
                                sampleIndex++;
                                short rightRaw = rawSamples[sampleIndex];
                                short rightProcessed = buffer[sampleIndex];
                                sampleIndex++;
                                float leftRawLevel = leftRaw == -32768 ? 1.0F : Math.abs(leftRaw / 32767.0F);
                                float leftProcessedLevel = leftProcessed == -32768 ? 1.0F : Math.abs(leftProcessed / 32767.0F);
                                float rightRawLevel = rightRaw == -32768 ? 1.0F : Math.abs(rightRaw / 32767.0F);
                                float rightProcessedLevel = rightProcessed == -32768 ? 1.0F : Math.abs(rightProcessed / 32767.0F);
                                leftRawMax = Math.max(leftRawMax, leftRawLevel);
                                leftProcessedMax = Math.max(leftProcessedMax, leftProcessedLevel);
                                rightRawMax = Math.max(rightRawMax, rightRawLevel);
                                rightProcessedMax = Math.max(rightProcessedMax, rightProcessedLevel);
                                // With samplesPerPoint at 100, the 100th pair stores both
                                // channels' raw and processed maxima at index points and resets
                                // them to 0.
                                if (++sampleCount >= accumulator.samplesPerPoint) {
                                    AudioAnalyzer.Channel leftPeaks = accumulator.left;
                                    leftPeaks.rawPeaks[points] = leftRawMax;
                                    leftPeaks.processedPeaks[points] = leftProcessedMax;
                                    AudioAnalyzer.Channel rightPeaks = accumulator.right;
                                    rightPeaks.rawPeaks[points] = rightRawMax;
                                    rightPeaks.processedPeaks[points] = rightProcessedMax;
                                    points++;
                                    sampleCount = 0;
                                    leftRawMax = 0.0F;
                                    leftProcessedMax = 0.0F;
                                    rightProcessedMax = 0.0F;
                                    rightRawMax = 0.0F;
                                }
                            }
                            AudioAnalyzer.Channel leftChannel = accumulator.left;
                            leftChannel.rawMax = leftRawMax;
                            leftChannel.processedMax = leftProcessedMax;
                            AudioAnalyzer.Channel rightChannel = accumulator.right;
                            rightChannel.rawMax = rightRawMax;
                            rightChannel.processedMax = rightProcessedMax;
                            accumulator.sampleCount = sampleCount;
                            float[] leftRawPeaks = leftChannel.rawPeaks;
                            float[] leftProcessedPeaks = leftChannel.processedPeaks;
                            float[] rightRawPeaks = rightChannel.rawPeaks;
                            float[] rightProcessedPeaks = rightChannel.processedPeaks;
                            // The stereo append is done under the sink's lock. Mono goes through
                            // processBlock.
                            synchronized (waveformSink) {
                                // Points 0 to points - 1 go to the sink along with silenced, which
                                // is the gate's closed flag. processedFrames grows by the same
                                // count.
                                waveformSink.filter.process(leftRawPeaks, leftProcessedPeaks, rightRawPeaks, rightProcessedPeaks, 0, points, silenced);
                                waveformSink.processedFrames += (long) points;
                                waveformSink.isProcessing = silenced;
                            }
                        } else {
                            float rawMax = left.rawMax;
                            float processedMax = left.processedMax;
                            int points = 0;
                            int sampleIndex = 0;
                            // Mono uses only the left channel, and each sample counts once toward
                            // samplesPerPoint.
                            while (sampleIndex < numSamples && points < capacity) {
                                short raw = rawSamples[sampleIndex];
                                short processed = buffer[sampleIndex];
                                sampleIndex++;
                                float rawLevel = raw == -32768 ? 1.0F : Math.abs(raw / 32767.0F);
                                float processedLevel = processed == -32768 ? 1.0F : Math.abs(processed / 32767.0F);
                                rawMax = Math.max(rawMax, rawLevel);
                                processedMax = Math.max(processedMax, processedLevel);
                                if (++sampleCount >= accumulator.samplesPerPoint) {
                                    AudioAnalyzer.Channel peaks = accumulator.left;
                                    peaks.rawPeaks[points] = rawMax;
                                    peaks.processedPeaks[points] = processedMax;
                                    points++;
                                    sampleCount = 0;
                                    rawMax = 0.0F;
                                    processedMax = 0.0F;
                                }
                            }
                            AudioAnalyzer.Channel channel = accumulator.left;
                            channel.rawMax = rawMax;
                            channel.processedMax = processedMax;
                            accumulator.sampleCount = sampleCount;
                            waveformSink.processBlock(channel.rawPeaks, channel.processedPeaks, 0, points, silenced);
                        }
                    }

                    boolean blockSkipped = false;
                    if (encoder.callback.isEnabled()) {
                        AudioFader gate = encoder.bufferPool;
                        // ready is read and cleared on every block, so a skip applies to that
                        // block only.
                        blockSkipped = gate.ready;
                        gate.ready = false;
                    }
                    if (blockSkipped) {
                        // Skipped blocks only advance the skipped duration.
                        double skippedDuration = (double) numSamples / encoder.channelCount * 1E09;
                        // A skipped block advances position by numSamples / channelCount × 1e9,
                        // halved in stereo. For example, 2204 stereo samples with channelCount
                        // 44100 adds about 24,988,662. No samples are written.
                        if (encoder.stereo) {
                            skippedDuration /= 2.0;
                        }
                        encoder.position += (long) skippedDuration;
                    } else {
                        try {
                            ShortRingBufferWriter writer = encoder.memoryPool;
                            // On overflow the block is logged and dropped, and frameCount is not
                            // increased.
                            writer.write(buffer, 0, numSamples);
                            encoder.frameCount += numSamples;
                        } catch (ShortRingBuffer.OverflowException e) {
                            Logger2.logExceptionMessage("IO thread may be stalled -- " + numSamples + " samples will be dropped!", e);
                        }
                        int pendingSamples = encoder.frameCount;
                        // Once more than 65536 samples are pending, 65536 are deducted and a
                        // SampleFlushTask is queued on the encoder's executor; 66000 pending
                        // leaves 464 carried over.
                        if (pendingSamples > 65536) {
                            encoder.frameCount = pendingSamples - 65536;
                            encoder.executor.execute(new SampleFlushTask(encoder));
                        }
                    }

                    // Publishes the encoder's position and the gate's closed state to the recorder
                    // after every block with data.
                    recorder.pausedNanos = recorder.fileWriter.position;
                    recorder.paused = recorder.fileWriter.bufferPool.fadeIn;
                }

                // Also updated after empty reads, so the next gap includes the 100 ms sleep.
                lastReadTimeMillis = timeMillis;
            }
        } catch (Throwable t) {
            // Rethrows the original throwable without wrapping it, so checked I/O errors reach run
            // as they are.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void run() {
        // Raises this thread to urgent audio priority before any capture work starts.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        try {
            runRecordingSession();
        } catch (Exception oops) {
            // I/O errors can surface undeclared from the capture loop.
            if (oops instanceof StorageException || oops instanceof IOException) {
                // StorageException and IOException are logged and reported as they are; any other
                // exception is first wrapped in WrappedThrowable. In both cases the report is a
                // WaveRotationTask on the manager's background executor, off this thread, and the
                // thread then ends.
                Logger2.logException(oops);

                AudioRecorder audioRecorder = (AudioRecorder) sink;
                RecorderManager recorderManager = (RecorderManager) audioRecorder.callback;
                recorderManager.backgroundExecutor.execute(new WaveRotationTask(recorderManager, oops));
                return;
            }

            WrappedThrowable wrapped = new WrappedThrowable(oops);

            Logger2.logException(wrapped);

            AudioRecorder audioRecorder = (AudioRecorder) sink;
            RecorderManager recorderManager = (RecorderManager) audioRecorder.callback;
            recorderManager.backgroundExecutor.execute(new WaveRotationTask(recorderManager, wrapped));
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime. The RuntimeException return type
        // lets callers write throw sneakyThrow(t) and satisfy the compiler.
        throw (T) thrown;
    }
}
