/*
 * Plays recordings back and checks the audio that actually reached the output, through a
 * Robolectric listener that collects every AudioTrack write. setUp writes two WAV files of a known
 * sawtooth into the recordings folder. Each test then drives playback from the list, from service
 * intents or from the main activity, and compares the collected 16-bit samples with the start of
 * that sawtooth. State is read from the static PlaybackService.instance, so each check comes after
 * the service has been started. tearDown ends the process before it removes the listener.
 */
package com.brinevan.easyvoicerecorder.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import unnamed.PlaybackController;
import unnamed.WavWriter;

/** Playing recordings back: from the list, from the service's actions and from the main activity's. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    /**
     * Sample rate of the test files, in frames per second; a frame is a single 16-bit sample.
     */
    private static final int RATE = 8000;
    private Application app;
    private HostDevice device;
    private File folder;
    private short[] tone;
    /**
     * Every byte written to any AudioTrack, in the order it was written.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /** What each audio output received. */
    private final Map<AudioTrack, ByteArrayOutputStream> tracks = new LinkedHashMap<>();
    /**
     * Appends each write both to the overall stream and to the stream of its own track. The lock
     * on played guards both collections, and readers take the same lock.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener output = (track, data, format) -> {
        synchronized (played) {
            played.write(data, 0, data.length);
            tracks.computeIfAbsent(track, t -> new ByteArrayOutputStream()).write(data, 0, data.length);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        device = new HostDevice(app);
        folder = device.recordingsFolder();
        folder.mkdirs();
        // 3 seconds of frames: 8000 × 3 = 24000 samples.
        tone = new short[RATE * 3];
        for (int i = 0; i < tone.length; i++) {
            // A sawtooth with an 80-sample period (100 Hz at 8000 per second), running from -12000
            // at i % 80 = 0 up to 79 × 300 - 12000 = 11700.
            tone[i] = (short) ((i % 80) * 300 - 12000);
        }
        // Long.wav holds all 3 s; Short.wav holds the first 4000 frames, which is 0.5 s.
        write("Long.wav", tone.length);
        write("Short.wav", RATE / 2);
        // The listener is added after the files are written, so only playback is collected.
        ShadowAudioTrack.addAudioDataListener(output);
    }

    @After
    public void tearDown() {
        // The process ends before the listener is removed, so writes made while it stops are still
        // collected.
        device.endProcess();
        ShadowAudioTrack.removeAudioDataListener(output);
    }

    private void write(String name, int frames) throws Exception {
        final WavWriter writer = new WavWriter(app, Uri.fromFile(new File(folder, name)), RATE, false);
        writer.writeShorts(tone, 0, frames);
        writer.close();
    }

    private short[] playedSamples() {
        synchronized (played) {
            return samples(played.toByteArray());
        }
    }

    /**
     * Reads the bytes as little-endian 16-bit samples; an odd trailing byte is dropped by the
     * integer division.
     */
    private static short[] samples(byte[] bytes) {
        final short[] samples = new short[bytes.length / 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    private PlaybackController.PlaybackState state() {
        return PlaybackService.instance.getPlaybackState();
    }

    @Test
    public void aTapOnARecordingPlaysItsAudioUntilPausedAndTheCardShowsTheTimes() throws Exception {
        device.launchApp();
        device.tap("button2");
        device.tap("tab_layout:1");
        device.tap("recycler_view:2"); // Long.wav, below Short.wav (newest first)
        device.waitSeconds(1);
        assertEquals(PlaybackController.PlaybackState.PLAYING, state());
        device.tap("button_play_stop");
        assertEquals(PlaybackController.PlaybackState.PAUSED, state());
        assertEquals("Playback paused", ((Toolbar) device.view("toolbar")).getTitle().toString());

        final short[] samples = playedSamples();
        // About 1 s was played before the pause, so the count must lie strictly between 6400 and
        // 12800 samples.
        assertTrue("played " + samples.length, samples.length > RATE * 0.8 && samples.length < RATE * 1.6);
        // Playback must start at sample 0 with nothing skipped or repeated, so the output equals a
        // prefix of the tone.
        assertArrayEquals(Arrays.copyOf(tone, samples.length), samples);
        // The total time is the 3 s of Long.wav.
        assertEquals("00:03", ((TextView) device.view("playback_total_time")).getText().toString());
        assertEquals("00:01", ((TextView) device.view("playback_timer")).getText().toString());
    }

    @Test
    public void theServiceActionsPlayPauseResumeAndStop() throws Exception {
        final String prefix = app.getPackageName() + ".";
        // The action is the package name followed by ".START_PLAYBACK_ACTION", and the file goes
        // in as the EXTRA_URI extra.
        app.startService(new Intent(app, PlaybackService.class).setAction(prefix + "START_PLAYBACK_ACTION")
                .putExtra("EXTRA_URI", Uri.fromFile(new File(folder, "Long.wav"))));
        device.waitSeconds(0.5);
        assertEquals(PlaybackController.PlaybackState.PLAYING, state());
        // The media session must report the same state as the player.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, sessionState());
        // Playback has put the service in the foreground with notification id 9.
        assertTrue(shadowOf(PlaybackService.instance).getLastForegroundNotificationId() == 9);
        app.startService(new Intent(app, PlaybackService.class).setAction(PlaybackService.getPausePlaybackAction(app)));
        device.waitSeconds(0.3);
        assertEquals(PlaybackController.PlaybackState.PAUSED, state());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, sessionState());
        // The count taken while paused must not grow during the next 0.3 s.
        final int heard = playedSamples().length;
        device.waitSeconds(0.3);
        assertEquals("nothing is played while paused", heard, playedSamples().length);
        app.startService(new Intent(app, PlaybackService.class).setAction(prefix + "RESUME_PLAYBACK_ACTION"));
        device.waitSeconds(0.3);
        assertEquals(PlaybackController.PlaybackState.PLAYING, state());
        // Headphones unplugged: the player pauses.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        device.waitSeconds(0.3);
        assertEquals(PlaybackController.PlaybackState.PAUSED, state());
        app.startService(new Intent(app, PlaybackService.class).setAction(PlaybackService.getStopPlaybackAction(app)));
        device.waitSeconds(0.3);
        assertEquals(PlaybackController.PlaybackState.STOPPED, state());
        final short[] samples = playedSamples();
        // Across pause, resume, noisy-pause and stop, the collected output is still one unbroken
        // prefix of the tone, so resuming continues exactly where it paused.
        assertArrayEquals(Arrays.copyOf(tone, samples.length), samples);
    }

    private int sessionState() {
        return PlaybackService.instance.mediaSession.getController().getPlaybackState().getState();
    }

    @Test
    public void rewindAndFastForwardStayWithinTheFile() throws Exception {
        device.launchApp();
        device.tap("button2");
        device.tap("tab_layout:1");
        device.tap("recycler_view:2");
        device.waitSeconds(0.5);
        device.tap("button_play_stop");
        device.tap("button_fast_forward");
        // Fast forward from the start stops at the file's end of 3000 ms instead of going past it,
        // and rewind below stops at 0.
        assertEquals(3000, PlaybackService.instance.player.player.player.getCurrentPosition());
        assertEquals("00:03", ((TextView) device.view("playback_timer")).getText().toString());
        device.tap("button_rewind");
        assertEquals(0, PlaybackService.instance.player.player.player.getCurrentPosition());
        assertEquals("00:00", ((TextView) device.view("playback_timer")).getText().toString());
    }

    @Test
    public void openWithOffersTheFileToOtherPlayersThroughTheAppsProvider() throws Exception {
        device.launchApp();
        device.tap("button2");
        device.tap("tab_layout:1");
        // The "long:" prefix long-presses Long.wav, which opens the menu that holds open_with.
        device.tap("long:recycler_view:2");
        device.tap("menu:open_with");
        // The chooser is the last intent sent out of the app.
        final Intent chooser = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file is offered through a content URI and not as a file path, with an audio MIME
        // type.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getType(), view.getType().startsWith("audio/"));
        assertTrue(view.getData().getLastPathSegment().endsWith("Long.wav"));
    }

    @Test
    public void theMainActivityPlaysAFileToItsEndAndStops() throws Exception {
        device.launch(new Intent(app, EasyVoiceRecorderActivity.class)
                .setAction(EasyVoiceRecorderActivity.getPlaybackPlayFileAction(app))
                .putExtra("EXTRA_URI", Uri.fromFile(new File(folder, "Short.wav"))));
        // Waits up to 3 s; also requiring played audio means a STOPPED state reached before any
        // output does not end the wait.
        assertTrue(device.waitUntil(() -> state() == PlaybackController.PlaybackState.STOPPED
                && playedSamples().length > 0, 3));
        // The activity moved its pager to page 1, the same index tapped as tab 1 in the other
        // tests.
        assertEquals(1, ((EasyVoiceRecorderActivity) device.top()).pager.getCurrentItem());
        // One output got the whole file, start to end.
        boolean wholeFile = false;
        synchronized (played) {
            for (ByteArrayOutputStream track : tracks.values()) {
                // Any single track that holds exactly the 4000 frames of Short.wav is enough,
                // because other tracks may also have been written.
                wholeFile |= Arrays.equals(Arrays.copyOf(tone, RATE / 2), samples(track.toByteArray()));
            }
        }
        assertTrue(wholeFile);
    }
}
