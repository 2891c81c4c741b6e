/*
 * Checks appending to an existing WAV and undoing the append. One second of tone is written, and a
 * duration reader made from the encoder settings reopens the file, reports 1000 ms, takes half a
 * second more and reports 1500 ms. Starting the recently-deleted service with the original size
 * then trims the file back to that size. The cut-off half second is kept as a separate
 * recently-deleted file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules appending rests on: the length carries on, and undoing an append trims the original back. */
@RunWith(RobolectricTestRunner.class)
public class AppendedRecordingTest {
    /**
     * Samples of a 440 Hz sine with amplitude 10000 at a 44100 Hz rate, so 44100 samples last one
     * second and 22050 last half a second.
     */
    private static short[] tone(int samples) {
        final short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            pcm[i] = (short) (10000 * Math.sin(2 * Math.PI * 440 * i / 44100.0));
        }
        return pcm;
    }

    @Test
    public void anAppendedWaveCarriesOnItsLengthAndUndoingItLeavesTheOriginalAndTheTailInRecentlyDeleted() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        HostDevice device = new HostDevice(app);
        ServiceLocator services = ((GoogleApplication) app).serviceLocator;
        File folder = app.getExternalFilesDir(null);
        Uri wave = Uri.fromFile(new File(folder, "Talk.wav"));
        WavWriter first = new WavWriter(app, wave, 44100, false);
        first.writeShorts(tone(44100), 0, 44100);
        first.close();
        // Byte size of the one-second file, which later tells the trim where the original ends.
        final long originalSize = new File(wave.getPath()).length();

        AudioSource2 more = new EncoderQualitySettings(new RecorderSettings(services.preferences, services.storageFolders))
                .createDurationReader(app, wave);
        assertEquals(1000, more.getDurationMs());
        more.writeShorts(tone(22050), 0, 22050);
        // (44100 + 22050) / 44100 = 1.5 s, so the length carries on from the existing 1000 ms.
        assertEquals(1500, more.getDurationMs());
        more.close();
        assertEquals(1500, RecorderHelpers.getAudioDurationMillis(app, wave));

        // The trim runs off the test thread, so the test polls until a recently-deleted file
        // exists and the original is back at its old size.
        RecentlyDeletedManager.startRecentlyDeletedService(app, wave, Uri.fromFile(folder), originalSize);
        assertTrue(device.waitUntil(() -> folder.list((dir, name) -> RecentlyDeletedManager.isRecentlyDeletedName(name)).length > 0
                && new File(wave.getPath()).length() == originalSize, 10));
        assertEquals(1000, RecorderHelpers.getAudioDurationMillis(app, wave));
        File[] tail = folder.listFiles((dir, name) -> RecentlyDeletedManager.isRecentlyDeletedName(name));
        assertEquals(1, tail.length);
        // The tail file's 500 ms matches exactly the 22050 appended samples.
        assertTrue(tail[0].getName(), tail[0].getName().endsWith("Talk_appended.wav"));
        assertEquals(500, RecorderHelpers.getAudioDurationMillis(app, Uri.fromFile(tail[0])));
    }
}
