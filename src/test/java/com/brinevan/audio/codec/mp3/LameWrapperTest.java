/*
 * Encodes one second of a 440 Hz stereo sine through Mp3Writer under Robolectric. It then reads
 * the file back and checks its duration, its artist tag and that its MIME type is MPEG audio.
 */
package com.brinevan.audio.codec.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Mp3Writer;
import unnamed.RecorderHelpers;

/** The MP3 encoder behind Mp3Writer: LAME through the JNI wrapper. */
@RunWith(RobolectricTestRunner.class)
public class LameWrapperTest {
    @Test
    public void mp3WriterEncodesASecondTheAppReadsBackWithItsArtistTag() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Uri mp3 = Uri.fromFile(new File(app.getFilesDir(), "tone.mp3"));
        Mp3Writer writer = new Mp3Writer(app, mp3, 44100, 128000, true, "Someone");
        // 44100 frames of two interleaved channels, 88200 shorts in all.
        short[] stereo = new short[44100 * 2];
        for (int i = 0; i < stereo.length; i++) {
            // i / 2 is the frame index, so both channels of a frame get the same sample, and the
            // 12000 amplitude stays below the 16-bit limit of 32767.
            stereo[i] = (short) (12000 * Math.sin(2 * Math.PI * 440 * (i / 2) / 44100.0));
        }
        writer.writeShorts(stereo, 0, stereo.length);
        writer.close();

        // The 1000 ms that were written must come back less than 80 ms off.
        assertTrue(Math.abs(RecorderHelpers.getAudioDurationMillis(app, mp3) - 1000) < 80);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(app, mp3);
        assertEquals("Someone", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
        assertEquals("audio/mpeg", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));
    }
}
