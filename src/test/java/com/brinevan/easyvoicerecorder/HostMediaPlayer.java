/*
 * Stands in for Android's MediaPlayer by decoding the file's first audio track and pacing it out
 * on a background thread. setDataSource records the path and the looper for events, prepare reads
 * the whole file with its samples and picks the track, and start, pause, seekTo and
 * setPlaybackParams move a position reckoned from positionUs, startedAtNanos and speed. Each start
 * or seek bumps generation and launches a thread that works only while generation still equals the
 * number it was given, so older threads drop out at their next check. At the end of the file,
 * finished either restarts from zero when looping, or stops and posts the completion listener.
 */
package com.brinevan.easyvoicerecorder;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's MediaPlayer for audio files: the file is read by HostMediaSource and decoded by HostCodec
 * (FFmpeg), and while it plays, a thread writes its 16-bit PCM to an AudioTrack in real time at the chosen
 * speed (the samples taken at that rate), so Robolectric's AudioTrack shadow shows what was played. Position,
 * seeking, speed and the end of the file (with looping) follow the wall clock; completion and errors reach the
 * app's listeners on the looper that made the player, as Android's events do.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer {
    /**
     * One output block is 20 ms, e.g. 882 frames at 44100 Hz; the output thread sleeps half of
     * this between passes.
     */
    private static final long BLOCK_US = 20_000;
    /**
     * Players whose output thread was started, held weakly so a dropped player can still be
     * collected; stopAll pauses them.
     */
    private static final Set<HostMediaPlayer> LIVE = Collections.newSetFromMap(new WeakHashMap<>());

    @RealObject private MediaPlayer realPlayer;
    private String path;
    private HostMediaSource source;
    private int track;
    private long durationUs;
    /**
     * Runs completion on the looper of the thread that set the data source.
     */
    private Handler events;
    private volatile boolean playing;
    private volatile boolean looping;
    private volatile float speed = 1f;
    /**
     * Position when playback last started, was sought or changed speed; while playing, currentUs
     * counts on from here.
     */
    private long positionUs;
    /**
     * The wall-clock instant that matches positionUs; reset each time positionUs is set during
     * play.
     */
    private long startedAtNanos;
    /**
     * Bumped to retire output threads: a thread keeps working only while this equals the number it
     * started with.
     */
    private volatile int generation;
    /**
     * How far the output thread has written, in microseconds of the file; pause takes the position
     * from here.
     */
    private volatile long outputUs;
    private Thread output;

    @Implementation
    protected void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(HostMediaSource.path(context, uri));
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        setDataSource(context, uri);
    }

    @Implementation
    protected void setDataSource(String path) {
        this.path = path;
        // Without a looper on the calling thread, the main looper is used.
        events = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    @Implementation
    protected void setDataSource(FileDescriptor descriptor, long offset, long length) throws IOException {
        setDataSource(HostMediaSource.path(descriptor, offset, length));
    }

    @Implementation
    protected void prepare() throws IOException {
        // true reads every encoded sample into memory; the output thread walks them by index.
        source = new HostMediaSource(path, true);
        // Ends on the first track whose MIME starts with audio/, or with track equal to the track
        // count when there is none.
        for (track = 0; track < source.tracks.size(); track++) {
            if (source.tracks.get(track).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                break;
            }
        }
        if (track == source.tracks.size()) {
            throw new IOException("No audio in " + path);
        }
        durationUs = source.durationUs;
    }

    @Implementation
    protected synchronized void start() {
        if (!playing) {
            // Starting at or past the end plays from the beginning again, e.g. after completion
            // has set positionUs to durationUs.
            if (positionUs >= durationUs) {
                positionUs = 0;
            }
            // The position is measured from this instant, so getCurrentPosition advances with the
            // clock.
            startedAtNanos = System.nanoTime();
            playing = true;
            startOutput();
        }
    }

    /** Stops the output; playing goes on later from the last audio that reached it. */
    @Implementation
    protected void pause() {
        final Thread stopping;
        // Bumping generation and reading output in one locked step makes the thread just retired
        // the one that is waited for.
        synchronized (this) {
            generation++;
            stopping = output;
        }
        // Waiting for the thread, except from the thread itself, lets outputUs settle before it is
        // read.
        if (stopping != null && stopping != Thread.currentThread()) {
            try {
                stopping.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            // While playing, the position becomes what was actually written, capped at the
            // duration; when paused already, or with no thread, positionUs is kept.
            positionUs = playing && stopping != null ? Math.min(outputUs, durationUs) : positionUs;
            playing = false;
            output = null;
        }
    }

    @Implementation
    protected void stop() {
        // Stop only pauses, so a later start resumes from the paused position.
        pause();
    }

    @Implementation
    protected synchronized void seekTo(int milliseconds) {
        // Clamped to the file, e.g. seekTo(-5) gives 0 and a seek past the end gives durationUs;
        // multiplying by 1000L keeps large values from overflowing int.
        positionUs = Math.max(0, Math.min(durationUs, milliseconds * 1000L));
        startedAtNanos = System.nanoTime();
        // Retires any running thread; when playing, startOutput bumps generation again and plays
        // from the new position.
        generation++;
        if (playing) {
            startOutput();
        }
    }

    @Implementation
    protected void seekTo(long milliseconds, int mode) {
        // The seek mode is ignored and the milliseconds are narrowed to int.
        seekTo((int) milliseconds);
    }

    @Implementation
    protected synchronized int getCurrentPosition() {
        // Truncates to milliseconds, e.g. 1,234,567 µs gives 1234.
        return (int) (currentUs() / 1000);
    }

    private long currentUs() {
        // While playing, elapsed microseconds are scaled by speed; e.g. positionUs 1,000,000 with
        // 500 ms elapsed at speed 2 gives 2,000,000, capped at durationUs.
        return playing ? Math.min(durationUs, positionUs + (long) ((System.nanoTime() - startedAtNanos) / 1000 * speed)) : positionUs;
    }

    @Implementation
    protected int getDuration() {
        return (int) (durationUs / 1000);
    }

    @Implementation
    protected boolean isPlaying() {
        return playing;
    }

    @Implementation
    protected void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Implementation
    protected boolean isLooping() {
        return looping;
    }

    @Implementation
    protected synchronized void setPlaybackParams(PlaybackParams params) {
        // The time played so far is banked at the old speed before the new speed applies, so the
        // change does not rescale it.
        positionUs = currentUs();
        startedAtNanos = System.nanoTime();
        speed = params.getSpeed();
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        // Only the speed is carried over; other params that were set are not kept.
        return new PlaybackParams().setSpeed(speed);
    }

    @Implementation
    protected void release() {
        // The source is dropped, so prepare must run again before the next start.
        pause();
        source = null;
    }

    @Implementation
    protected void reset() {
        release();
    }

    /** The audio output: decodes from the position and writes block by block while this generation plays. */
    /** A new process: the players of the last one are silent. */
    static void stopAll() {
        // LIVE is copied and cleared under its lock and the players are paused outside it. pause
        // joins threads that may need LIVE themselves, in finished's startOutput.
        final List<HostMediaPlayer> players;
        synchronized (LIVE) {
            players = new java.util.ArrayList<>(LIVE);
            LIVE.clear();
        }
        for (HostMediaPlayer player : players) {
            // Each pause retires that player's thread and waits for it.
            player.pause();
        }
    }

    private void startOutput() {
        synchronized (LIVE) {
            // Registered so stopAll can reach every player that has started output.
            LIVE.add(this);
        }
        // This thread's own generation; any later increment ends it.
        final int mine = ++generation;
        // The start position is taken now, because positionUs can change while the thread runs.
        final long fromUs = positionUs;
        // Set to the start, so a pause before any block is written keeps the position.
        outputUs = fromUs;
        output = new Thread(() -> play(mine, fromUs), "HostMediaPlayer");
        output.start();
    }

    private void play(int mine, long fromUs) {
        // Each run builds its own decoder and AudioTrack and releases both in finally, so threads
        // of different generations share neither.
        final MediaFormat format = source.tracks.get(track);
        final HostCodec decoder = new HostCodec(format.getString(MediaFormat.KEY_MIME), false, format);
        final int rate = decoder.sampleRate;
        final int channels = decoder.channels;
        // The buffer holds one second, rate × channels × 2 bytes, e.g. 176,400 bytes at 44100 Hz
        // stereo.
        final AudioTrack audio = new AudioTrack(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build(),
                new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(rate)
                        .setChannelMask(channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO).build(),
                rate * channels * 2, AudioTrack.MODE_STREAM, 0);
        audio.play();
        final List<HostMediaSource.Sample> samples = source.samples;
        int next = 0;
        // Starts from the last sample whose time is at or before the start position, e.g. samples
        // at 0, 23 and 46 ms with a start at 30 ms begin at 23 ms.
        while (next < samples.size() - 1 && samples.get(next + 1).timeUs <= fromUs) {
            next++;
        }
        // Positions are counted in frames of the file: pcm holds the decoded frames from pcmStart on.
        final int blockFrames = (int) (BLOCK_US * rate / 1_000_000L);
        // The end of the file in frames, e.g. 2.5 s at 44100 Hz is frame 110,250.
        final long endFrame = durationUs * rate / 1_000_000L;
        short[] pcm = new short[0];
        int pcmCount = 0;
        // -1 until the first decoded output fixes which file frame pcm[0] is.
        long pcmStart = -1;
        // The next file frame to send, e.g. a start at 1.5 s and 44100 Hz is frame 66,150.
        long written = fromUs * rate / 1_000_000L;
        try {
            // Each pass catches up to the clock, then sleeps; the loop ends when this generation
            // is retired or the end is reached.
            while (generation == mine) {
                // The frame the clock says has been played by now; blocks are written until
                // written reaches it.
                final long target = currentUs() * rate / 1_000_000L;
                while (written < target && written < endFrame && generation == mine) {
                    // A block spans blockFrames × speed file frames, e.g. 1764 at speed 2, and
                    // still outputs up to 882 frames. Decoding below runs until pcm reaches
                    // blockEnd or the samples run out. pcmCount counts shorts, so it is divided by
                    // channels to get frames.
                    final long blockEnd = Math.min(written + Math.round(blockFrames * speed), endFrame);
                    // Decode until the block's audio is there.
                    while ((pcmStart < 0 || pcmStart + pcmCount / channels < blockEnd) && next < samples.size()) {
                        final HostMediaSource.Sample sample = samples.get(next++);
                        // Samples of other tracks are passed over.
                        if (sample.track != track) {
                            continue;
                        }
                        // The end-of-stream flag is set when this is the last sample in the list.
                        for (HostCodec.Sample decoded : decoder.process(ByteBuffer.wrap(sample.data), sample.timeUs,
                                next == samples.size())) {
                            if (pcmStart < 0) {
                                // The first decoded output's time places pcm in the file, e.g. 0.5
                                // s at 44100 Hz is frame 22,050.
                                pcmStart = Math.round(decoded.timeUs * rate / 1e6);
                            }
                            final short[] shorts = new short[decoded.data.length / 2];
                            // Decoded output is read as interleaved 16-bit little-endian PCM.
                            ByteBuffer.wrap(decoded.data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
                            if (pcmCount + shorts.length > pcm.length) {
                                // The array at least doubles when it grows, so a long run of
                                // appends copies little.
                                pcm = java.util.Arrays.copyOf(pcm, Math.max(pcm.length * 2, pcmCount + shorts.length));
                            }
                            System.arraycopy(shorts, 0, pcm, pcmCount, shorts.length);
                            pcmCount += shorts.length;
                        }
                    }
                    // The block's samples, taken at the speed: frame i of the output is frame i * speed of the file.
                    final short[] block = new short[blockFrames * channels];
                    // The output frame i takes the nearest file frame, written + round(i × speed);
                    // at speed 1.5, i = 3 takes written + 5. It stops at the block's end or where
                    // decoded audio is missing, so only the frames filled are written.
                    int out = 0;
                    for (int i = 0; i < blockFrames; i++) {
                        final long frame = written + Math.round(i * speed);
                        final long index = frame - pcmStart;
                        if (frame >= blockEnd || index < 0 || (index + 1) * channels > pcmCount) {
                            break;
                        }
                        System.arraycopy(pcm, (int) index * channels, block, out * channels, channels);
                        out++;
                    }
                    final ByteBuffer bytes = ByteBuffer.allocate(out * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
                    bytes.asShortBuffer().put(block, 0, out * channels);
                    // Only out frames are written.
                    audio.write(bytes.array(), 0, bytes.capacity());
                    // Audio before the next block is not needed any more.
                    final int consumed = (int) Math.max(0, Math.min(pcmCount / channels, blockEnd - pcmStart));
                    // Frames before blockEnd are dropped, bounded by what pcm holds and by 0; e.g.
                    // pcmStart 1000, blockEnd 1882 and 2000 frames held drop 882.
                    System.arraycopy(pcm, consumed * channels, pcm, 0, pcmCount - consumed * channels);
                    pcmCount -= consumed * channels;
                    pcmStart += consumed;
                    // written jumps to blockEnd even when fewer frames came out, so the file
                    // position stays in step with the clock.
                    written = blockEnd;
                    // pause reads this value.
                    outputUs = written * 1_000_000L / rate;
                }
                // At the end the thread hands over to finished and returns; finally still releases
                // this run's track and decoder.
                if (written >= endFrame) {
                    finished(mine);
                    return;
                }
                // Sleeps 10 ms, half a block, before checking the clock again.
                Thread.sleep(BLOCK_US / 2000);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the run and keeps the thread's interrupted status.
            Thread.currentThread().interrupt();
        } finally {
            audio.release();
            decoder.release();
        }
    }

    /** The end of the file: looping starts again, else the player stops and the app hears of its completion. */
    private void finished(int mine) {
        synchronized (this) {
            // A pause or seek after this thread's last check wins, and this end is ignored.
            if (generation != mine) {
                return;
            }
            if (looping) {
                // Looping restarts from zero under a new generation; this thread then returns, and
                // its finally releases only its own resources.
                positionUs = 0;
                startedAtNanos = System.nanoTime();
                startOutput();
                return;
            }
            // Completion leaves the position at the end, so the next start goes back to zero.
            positionUs = durationUs;
            playing = false;
            output = null;
        }
        // The listener is read from the real MediaPlayer's field outside the lock. It is posted to
        // events, so it runs on the player's looper and not on this output thread.
        final MediaPlayer.OnCompletionListener listener = ReflectionHelpers.getField(realPlayer, "mOnCompletionListener");
        if (listener != null) {
            events.post(() -> listener.onCompletion(realPlayer));
        }
    }
}
