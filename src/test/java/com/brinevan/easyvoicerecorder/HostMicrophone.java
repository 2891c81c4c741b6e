package com.brinevan.easyvoicerecorder;

import android.media.AudioRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.LockSupport;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The device's microphone: what every AudioRecord reads, through Robolectric's AudioRecord source. It hears
 * a WAV file (16-bit PCM, any rate and channel count, taken to the rate and channels the recorder asks for),
 * over and over as a room keeps sounding, or silence without one. Like a real microphone a read blocks
 * until the audio it returns has been heard, so a recording's length follows the wall clock.
 */
public final class HostMicrophone implements ShadowAudioRecord.AudioRecordSource {
    /** The process that is running; a killed process's recorders never get another sample (killProcess). */
    private static volatile int process;
    private final int ownProcess = process;
    private final short[] heard;
    private final int sampleRate;
    private final int channels;
    private long framesDelivered;
    private long startNanos = -1;

    private HostMicrophone(short[] heard, int sampleRate, int channels) {
        this.heard = heard;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /** The process is killed: the reads of its recorders never return, so its threads record nothing more. */
    public static void killProcess() {
        process++;
    }

    /** Every AudioRecord created from now on hears the file (null: silence). */
    public static void install(File wav) throws Exception {
        if (wav == null) {
            install(null, 1, 1);
        } else {
            final AudioFormat format = AudioSystem.getAudioFileFormat(wav).getFormat();
            install(readWav(wav), (int) format.getSampleRate(), format.getChannels());
        }
    }

    /** Every AudioRecord created from now on hears a voice-like tone: 440 Hz, its loudness rising and falling. */
    public static void installTone() {
        final short[] tone = new short[44100 * 2];
        for (int i = 0; i < tone.length; i++) {
            final double t = i / 44100.0;
            tone[i] = (short) (16000 * (0.6 + 0.4 * Math.sin(2 * Math.PI * 1.5 * t)) * Math.sin(2 * Math.PI * 440 * t));
        }
        install(tone, 44100, 1);
    }

    private static void install(short[] pcm, int rate, int channels) {
        // Robolectric asks for the source on every read: each recorder keeps its one microphone.
        final Map<AudioRecord, HostMicrophone> microphones = Collections.synchronizedMap(new WeakHashMap<>());
        ShadowAudioRecord.setSourceProvider(record -> microphones.computeIfAbsent(record, r -> new HostMicrophone(
                pcm == null ? null : convert(pcm, rate, channels, r.getSampleRate(), r.getChannelCount()),
                r.getSampleRate(), r.getChannelCount())));
    }

    /** The file's samples as 16-bit little-endian PCM, interleaved. */
    private static short[] readWav(File wav) throws Exception {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(wav)) {
            final AudioFormat source = in.getFormat();
            final AudioFormat pcm16 = new AudioFormat(source.getSampleRate(), 16, source.getChannels(), true, false);
            try (InputStream pcm = AudioSystem.getAudioInputStream(pcm16, in)) {
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                pcm.transferTo(bytes);
                final short[] samples = new short[bytes.size() / 2];
                ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                return samples;
            }
        }
    }

    /** Nearest-sample rate change and channel mix (mono from the mean, more channels from the first ones). */
    private static short[] convert(short[] in, int inRate, int inChannels, int outRate, int outChannels) {
        final long inFrames = in.length / inChannels;
        final int outFrames = (int) (inFrames * outRate / inRate);
        final short[] out = new short[outFrames * outChannels];
        for (int frame = 0; frame < outFrames; frame++) {
            final int source = (int) ((long) frame * inRate / outRate) * inChannels;
            for (int channel = 0; channel < outChannels; channel++) {
                if (outChannels == 1) {
                    int sum = 0;
                    for (int c = 0; c < inChannels; c++) {
                        sum += in[source + c];
                    }
                    out[frame] = (short) (sum / inChannels);
                } else {
                    out[frame * outChannels + channel] = in[source + Math.min(channel, inChannels - 1)];
                }
            }
        }
        return out;
    }

    @Override
    public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
        final int frames = sizeInShorts / channels;
        waitUntilHeard(frames);
        for (int i = 0; i < frames * channels; i++) {
            audioData[offsetInShorts + i] = sample((framesDelivered * channels + i));
        }
        framesDelivered += frames;
        return frames * channels;
    }

    @Override
    public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        final short[] samples = new short[sizeInBytes / 2];
        final int read = readInShortArray(samples, 0, samples.length, isBlocking);
        ByteBuffer.wrap(audioData, offsetInBytes, read * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(samples, 0, read);
        return read * 2;
    }

    @Override
    public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
        final byte[] bytes = new byte[sizeInBytes];
        final int read = readInByteArray(bytes, 0, sizeInBytes, isBlocking);
        buffer.put(bytes, 0, read);
        return read;
    }

    private short sample(long index) {
        return heard == null || heard.length == 0 ? 0 : heard[(int) (index % heard.length)];
    }

    private void waitUntilHeard(int frames) {
        while (ownProcess != process) {
            LockSupport.park();
        }
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
        final long heardAtNanos = startNanos + (framesDelivered + frames) * 1_000_000_000L / sampleRate;
        long wait;
        while ((wait = heardAtNanos - System.nanoTime()) > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
