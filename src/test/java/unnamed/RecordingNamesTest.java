/*
 * Checks how recording file names are built and how files are created. A typed name is trimmed and
 * its ':' and '?' become '_'. A blank name gets "Recording" and the next number. Creating a file
 * under a name that is already taken adds " (1)" before the extension.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordingNamesTest {
    @Test
    public void aTypedNameIsCleanedNoNameTakesTheNextNumberAndATakenNameIsNumbered() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ServiceLocator services = ((GoogleApplication) app).serviceLocator;
        RecorderSettings settings = new RecorderSettings(services.preferences, services.storageFolders);

        // "  Talk: part 2?  " is trimmed to "Talk: part 2?", then ':' and '?' each become '_',
        // which gives "Talk_ part 2_" plus ".wav".
        assertEquals("Talk_ part 2_.wav", RecordingNames.buildFileName(app, services.accountStore, settings, "wav",
                "  Talk: part 2?  ", true));
        // A name made only of spaces counts as no name, so the numbered default is used.
        assertEquals("Recording 1.mp4", RecordingNames.buildFileName(app, services.accountStore, settings, "mp4", " ", true));

        Uri folder = Uri.fromFile(app.getFilesDir());
        assertEquals("Talk.wav", new File(FileUtils.createFile(app, folder, "Talk.wav").getPath()).getName());
        // The second create in the same folder finds Talk.wav taken.
        assertEquals("Talk (1).wav", new File(FileUtils.createFile(app, folder, "Talk.wav").getPath()).getName());
    }
}
