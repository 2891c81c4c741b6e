/*
 * Stands in for Android's MediaRecorder by capturing, encoding and writing real audio while
 * recording. start lets ShadowMediaRecorder check and record the state, then derives MIME, rate,
 * channels and container from the settings. It opens a HostCodec, a HostContainer on a temporary
 * file and an AudioRecord, and starts a thread that moves 20 ms blocks from microphone to encoder
 * to file. stop, reset and release all go through finish, which ends the thread, waits for it and
 * copies the temporary file to the output; only stop turns a copy failure into an exception.
 */
package com.brinevan.easyvoicerecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's MediaRecorder for audio: while started, a thread reads the microphone through an AudioRecord
 * (HostMicrophone), encodes it with HostCodec and writes the container with HostContainer (AMR, 3GP, MPEG-4,
 * ADTS, Ogg), into a temporary file that is copied to the output when stopped. Robolectric's
 * ShadowMediaRecorder keeps the settings and states.
 */
@Implements(MediaRecorder.class)
public class HostMediaRecorder extends ShadowMediaRecorder {
    /**
     * Set to false by finish; the thread sees it at the top of its next pass and sends one last,
     * empty block.
     */
    private volatile boolean recording;
    /**
     * The largest absolute sample since getMaxAmplitude last read it, written by the recording
     * thread.
     */
    private volatile int maxAmplitude;
    private Thread thread;
    private File temporary;
    /**
     * Set when copying the recording out fails; stop rethrows it.
     */
    private IOException failure;

    @Override
    @Implementation
    protected void start() {
        // The shadow runs first, so its state checks apply before anything is opened.
        super.start();
        final int format = getOutputFormat();
        final int encoder = getAudioEncoder();
        final boolean amr = encoder == MediaRecorder.AudioEncoder.AMR_NB || encoder == MediaRecorder.AudioEncoder.AMR_WB;
        final String mime = encoder == MediaRecorder.AudioEncoder.AMR_NB ? MediaFormat.MIMETYPE_AUDIO_AMR_NB
                : encoder == MediaRecorder.AudioEncoder.AMR_WB ? MediaFormat.MIMETYPE_AUDIO_AMR_WB
                : encoder == MediaRecorder.AudioEncoder.OPUS ? MediaFormat.MIMETYPE_AUDIO_OPUS : MediaFormat.MIMETYPE_AUDIO_AAC;
        // With no rate set, AMR-WB gets 16000, AMR-NB 8000 and every other encoder 44100.
        final int sampleRate = getAudioSamplingRate() > 0 ? getAudioSamplingRate()
                : encoder == MediaRecorder.AudioEncoder.AMR_WB ? 16000 : amr ? 8000 : 44100;
        // AMR is always mono; otherwise the channel count that was set, at least 1.
        final int channels = amr ? 1 : Math.max(1, getAudioChannels());
        final MediaFormat mediaFormat = MediaFormat.createAudioFormat(mime, sampleRate, channels);
        if (getAudioEncodingBitRate() > 0) {
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, getAudioEncodingBitRate());
        }
        // Maps the output format to a container name, e.g. THREE_GPP gives 3gp and anything
        // unlisted gives mp4; the name is also the temporary file's extension.
        final String container = format == MediaRecorder.OutputFormat.AMR_NB || format == MediaRecorder.OutputFormat.AMR_WB ? "amr"
                : format == MediaRecorder.OutputFormat.AAC_ADTS ? "adts"
                : format == MediaRecorder.OutputFormat.OGG ? "ogg"
                : format == MediaRecorder.OutputFormat.THREE_GPP ? "3gp" : "mp4";
        try {
            temporary = File.createTempFile("host-recorder", "." + container);
            temporary.deleteOnExit();
        } catch (IOException e) {
            // Rethrown unchecked, since start declares no exceptions.
            throw new IllegalStateException(e);
        }
        final HostCodec codec = new HostCodec(mime, true, mediaFormat);
        final HostContainer writer = new HostContainer(temporary.getPath(), container);
        // The stream is described by the codec's output format for this MIME.
        final int stream = writer.addStream(codec.outputFormat(mime));
        writer.start();
        // The buffer holds one second, rate × channels × 2 bytes, e.g. 88,200 bytes at 44100 Hz
        // mono.
        final AudioRecord microphone = new AudioRecord(getAudioSource(), sampleRate,
                channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                sampleRate * channels * 2);
        microphone.startRecording();
        recording = true;
        thread = new Thread(() -> {
            // A 20 ms block in shorts, rate × channels / 50, e.g. 882 at 44100 Hz mono.
            final short[] block = new short[sampleRate * channels / 50];
            final ByteBuffer bytes = ByteBuffer.allocate(block.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            long frames = 0;
            boolean last = false;
            while (!last) {
                // After recording ends, one more pass reads nothing and passes last to the codec,
                // then the loop exits.
                last = !recording;
                final int read = last ? 0 : microphone.read(block, 0, block.length);
                bytes.clear();
                for (int i = 0; i < read; i++) {
                    // Keeps the peak across blocks until it is read, e.g. a sample of -32768
                    // counts as 32768.
                    maxAmplitude = Math.max(maxAmplitude, Math.abs((int) block[i]));
                    bytes.putShort(block[i]);
                }
                bytes.flip();
                // Time comes from the frames read so far, e.g. 88,200 frames at 44100 Hz is
                // 2,000,000 µs.
                for (HostCodec.Sample sample : codec.process(bytes, frames * 1_000_000L / sampleRate, last)) {
                    // Empty encoder outputs are skipped; each sample written is marked as a key
                    // frame.
                    if (sample.data.length > 0) {
                        writer.write(stream, ByteBuffer.wrap(sample.data), sample.timeUs, true);
                    }
                }
                // A negative read is counted as 0; read counts shorts, so it is divided by
                // channels to get frames.
                frames += Math.max(read, 0) / channels;
            }
            // Microphone, container and codec are closed on the thread that used them, after the
            // last block.
            microphone.release();
            writer.finish();
            codec.release();
        }, "HostMediaRecorder");
        thread.start();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        finish();
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
    }

    private void finish() {
        // A null thread means never started or already finished, so stop followed by release
        // copies only once.
        if (thread == null) {
            return;
        }
        recording = false;
        try {
            // Joining first makes the container finish before its file is read.
            thread.join();
            final byte[] written = Files.readAllBytes(temporary.toPath());
            // The output path is used when set, otherwise the descriptor; the try closes only a
            // stream opened on the path.
            try (FileOutputStream out = getOutputPath() != null ? new FileOutputStream(getOutputPath()) : null) {
                final FileOutputStream target = out != null ? out : new FileOutputStream(getOutputFileDescriptor());
                // Truncating first means an earlier, longer output leaves no tail.
                target.getChannel().truncate(0);
                target.write(written);
                target.flush();
            }
        } catch (IOException e) {
            failure = e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
    }

    @Implementation
    protected int getMaxAmplitude() {
        // Read and reset, so each call reports the peak since the previous call.
        final int amplitude = maxAmplitude;
        maxAmplitude = 0;
        return amplitude;
    }

    @Override
    @Implementation
    protected void reset() {
        // The recording is copied out before the shadow resets the settings that finish reads,
        // such as the output path.
        finish();
        super.reset();
    }

    @Override
    @Implementation
    protected void release() {
        // As with reset, the output is written before the shadow releases its state.
        finish();
        super.release();
    }
}
