/*
 * Checks Location.getDisplayName for each storage type. An SD card shows "SD card", with its label
 * in parentheses when one is given; the default folder shows "Recordings" and ignores its label; a
 * regular folder with no label gives "(null)".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Test
    public void displayNameComesFromTheAppResourcesByStorageType() {
        Context context = ApplicationProvider.getApplicationContext();
        // All cases share one URI, so only the storage type and label change the name.
        Uri uri = Uri.parse("file:///sdcard/Recordings");
        assertEquals("SD card (Kingston)", new Location(Location.StorageType.SD_CARD, uri, "Kingston").getDisplayName(context));
        assertEquals("SD card", new Location(Location.StorageType.SD_CARD, uri).getDisplayName(context));
        assertEquals("Recordings", new Location(Location.StorageType.DEFAULT_FOLDER, uri, "ignored").getDisplayName(context));
        assertEquals("(null)", new Location(Location.StorageType.REGULAR_FOLDER, uri).getDisplayName(context));
    }
}
