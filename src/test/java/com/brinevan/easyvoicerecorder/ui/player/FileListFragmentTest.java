/*
 * Exercises the Listen page against three silent WAV recordings that setUp writes with set lengths
 * and ages, so that date order and duration order can be told apart. Most tests reach the page
 * through openListenPage and drive it by tapping view ids. They read the result from the screen
 * dump through shownNames, or from disk through sortedFiles and internalFiles. The tests cover
 * sorting, search, rename, delete and recovery, the cleanup work, sharing, setting a ringtone, the
 * Pro-only menu items, move and copy, the media-scan toggle and the choice of folder.
 */
package com.brinevan.easyvoicerecorder.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.Settings;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.ui.folders.folderchooser.FolderSelectorActivity;
import com.brinevan.easyvoicerecorder.ui.recently_deleted.RecentlyDeletedActivity;
import com.brinevan.easyvoicerecorder.ui.search.SearchActivity;
import com.jimurecord.phoenix.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AndroidUtils;
import unnamed.GoogleApplication;
import unnamed.RecentlyDeletedManager;
import unnamed.RecorderHelpers;
import unnamed.SortOrder;
import unnamed.WavWriter;

/** The Listen page: list, sort, search; rename; delete; Recently Deleted. */
@RunWith(RobolectricTestRunner.class)
public class FileListFragmentTest {
    /**
     * Milliseconds in a day, used both to age the files and to build an expired deletion stamp.
     */
    private static final long DAY = 86_400_000L;
    private Application app;
    private HostDevice device;
    private File folder;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        device = new HostDevice(app);
        folder = device.recordingsFolder();
        folder.mkdirs();
        // Banana (1 s, oldest), Apple (3 s), Cherry (2 s, newest).
        final String[] names = {"Banana", "Apple", "Cherry"};
        final int[] seconds = {1, 3, 2};
        for (int i = 0; i < names.length; i++) {
            final File file = new File(folder, names[i] + ".wav");
            final WavWriter writer = new WavWriter(app, Uri.fromFile(file), 8000, false);
            // A new short array is all zeros, so each file holds 8000 silent samples per second,
            // for example 24000 for Apple's 3 seconds.
            writer.writeShorts(new short[8000 * seconds[i]], 0, 8000 * seconds[i]);
            writer.close();
            // The age is set after close, since writing would reset it: i = 0 puts Banana three
            // days back, and i = 2 puts Cherry one day back.
            file.setLastModified(System.currentTimeMillis() - (3 - i) * DAY);
        }
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    /**
     * The shared route to the Listen page: launch, pass the first screen with button2, then pick
     * tab 1.
     */
    private void openListenPage() throws Exception {
        device.launchApp();
        device.tap("button2");
        device.tap("tab_layout:1");
    }

    /** The names in the order the screen shows them. */
    private List<String> shownNames() {
        final List<String> names = new ArrayList<>();
        // Each dump line carrying a file_name or text id adds the text between its first and last
        // quote.
        for (String line : device.screen().split("\n")) {
            if (line.contains("#file_name \"") || line.contains("#text \"")) {
                names.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
            }
        }
        // The folder heading's text matches too, so "Recordings" is dropped; remove takes out only
        // its first occurrence.
        names.remove("Recordings");
        return names;
    }

    @Test
    public void theListShowsTheRecordingsNewestFirstAndSortsThemAsChosen() throws Exception {
        openListenPage();
        // Newest first by modified time: Cherry (1 day), Apple (2), Banana (3); Apple's 3 seconds
        // show as 00:03.
        assertEquals(Arrays.asList("Cherry.wav", "Apple.wav", "Banana.wav"), shownNames());
        assertTrue(device.screen().contains("#file_duration \"00:03\""));

        device.tap("sort");
        device.tap("select_dialog_listview:2"); // duration
        device.tap("button2"); // shortest first
        // Ascending by duration gives 1 s, 2 s, 3 s, which is Banana, Cherry, Apple.
        assertEquals(Arrays.asList("Banana.wav", "Cherry.wav", "Apple.wav"), shownNames());
        // The choice is also stored in preferences, so the field and the direction are read back
        // from there.
        final SortOrder order = ((GoogleApplication) app).serviceLocator.preferences.getSortOrder();
        assertEquals(SortOrder.SortField.DURATION, order.field);
        assertEquals(SortOrder.SortDirection.ASCENDING, order.direction);
    }

    @Test
    public void searchFindsRecordingsByPartOfTheirName() throws Exception {
        openListenPage();
        device.tap("search");
        assertTrue(device.top() instanceof SearchActivity);
        // The query "an" fills the search field; of Banana, Apple and Cherry, only Banana contains
        // it.
        device.tap("text:search_query_input_field=an");
        device.waitUntil(() -> shownNames().equals(Arrays.asList("Banana.wav")), 5);
        assertEquals(Arrays.asList("Banana.wav"), shownNames());
    }

    @Test
    public void renameRenamesTheFileAndATakenNameIsRefused() throws Exception {
        openListenPage();
        // Row 1 is the newest recording in date order.
        device.tap("long:recycler_view:1"); // Cherry
        device.tap("menu:rename");
        device.tap("text:=Zebra");
        device.tap("button1");
        device.waitUntil(() -> shownNames().contains("Zebra.wav"), 5);
        // On disk Zebra.wav replaces Cherry.wav, compared in name order.
        assertEquals(Arrays.asList("Apple.wav", "Banana.wav", "Zebra.wav"), sortedFiles());

        waitForTheSelectionBarToGo();
        // Row 1 is still the renamed file, which is why the refusal names Zebra.wav; the name
        // Apple collides with Apple.wav.
        device.tap("long:recycler_view:1");
        device.tap("menu:rename");
        device.tap("text:=Apple");
        device.tap("button1");
        // The message is formatted with the file's current name, and the folder must stay as it
        // was.
        final String refused = app.getString(R.string.couldNotRename, "Zebra.wav");
        assertTrue(device.waitUntil(() -> device.screen().contains(refused), 5));
        assertEquals(Arrays.asList("Apple.wav", "Banana.wav", "Zebra.wav"), sortedFiles());
    }

    /** The user's next long-press comes once the bar of the last selection has gone. */
    private void waitForTheSelectionBarToGo() throws Exception {
        assertTrue(device.waitUntil(() -> !device.screen().contains("#action_mode_bar"), 5));
    }

    private List<String> sortedFiles() {
        // folder.list() returns names in no set order, so they are sorted by natural order (null
        // comparator) before being compared.
        final List<String> names = new ArrayList<>(Arrays.asList(folder.list()));
        names.sort(null);
        return names;
    }

    @Test
    public void aDeletedRecordingWaitsInRecentlyDeletedAndCanBeRecovered() throws Exception {
        openListenPage();
        device.tap("long:recycler_view:1"); // Cherry
        device.tap("menu:delete");
        device.tap("button1");
        final List<String> left = Arrays.asList("Apple.wav", "Banana.wav");
        // Apple and Banana stay listed, still newest first.
        device.waitUntil(() -> shownNames().equals(left), 5);
        assertEquals(left, shownNames());
        // The deleted file is renamed within the same folder rather than removed; the new name
        // sorts before Apple.wav and is recognised by isRecentlyDeletedName.
        assertTrue(RecentlyDeletedManager.isRecentlyDeletedName(sortedFiles().get(0)));
        waitForTheSelectionBarToGo();

        device.tap("recentlyDeleted");
        // Half a second for the Recently Deleted screen to load; it lists Cherry.wav under its
        // original name.
        device.waitSeconds(0.5);
        assertTrue(device.top() instanceof RecentlyDeletedActivity);
        assertEquals(Arrays.asList("Cherry.wav"), shownNames());
        // Select row 0, recover, then confirm with button1; the original name comes back on disk,
        // which is waited for.
        device.tap("recycler_view:0");
        device.tap("recover");
        device.tap("button1");
        device.waitUntil(() -> sortedFiles().contains("Cherry.wav"), 5);
        assertEquals(Arrays.asList("Apple.wav", "Banana.wav", "Cherry.wav"), sortedFiles());
    }

    @Test
    public void theCleanupWorkRemovesOnlyTheEntriesWhoseTimeIsUp() throws Exception {
        final RecentlyDeletedManager manager = ((GoogleApplication) app).serviceLocator.recentlyDeleted;
        // An entry whose stamp is 31 days old, built from the prefix, the time in parentheses and
        // the original name, stands for one whose time is up.
        final File old = new File(folder, RecentlyDeletedManager.PREFIX_RECENTLY_DELETED_FILE + "("
                + (System.currentTimeMillis() - 31 * DAY) + ")Old.wav");
        assertTrue(new File(folder, "Banana.wav").renameTo(old));
        // Apple is marked now, so its stamp is recent and it has to survive the cleanup.
        assertTrue(manager.markAsRecentlyDeleted(Uri.fromFile(new File(folder, "Apple.wav"))));

        // After the scheduled work runs, only the old entry is gone: Apple's renamed file (ending
        // ")Apple.wav") and Cherry.wav are left, in that sorted order.
        device.runScheduledWork();
        final List<String> files = sortedFiles();
        assertEquals(2, files.size());
        assertTrue(files.get(0), files.get(0).endsWith(")Apple.wav"));
        assertEquals("Cherry.wav", files.get(1));
        assertFalse(old.exists());
    }

    @Test
    public void shareSendsAReducedCopyOfAWaveThroughTheProviderWhichServesOnlyReading() throws Exception {
        openListenPage();
        device.tap("long:recycler_view:1"); // Cherry
        device.tap("share");
        // Reduce-before-share is on: the WAV is compressed first, then offered.
        assertTrue(device.waitUntil(() -> !device.outside.isEmpty(), 10));
        // The last intent the device sent out of the app is the chooser, and it wraps the SEND
        // intent.
        final Intent chooser = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI is handed out rather than the file, so the receiving side has to go
        // through the resolver.
        assertEquals("content", stream.getScheme());

        // What the receiving app reads through its ContentResolver.
        final ContentResolver resolver = app.getContentResolver();
        // The URI's path is taken as the copy's file, so the size and the bytes that the provider
        // serves are compared with that file.
        final File copy = new File(stream.getPath());
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The shared name keeps Cherry but ends in .m4a, because the WAV was reduced before
            // sharing.
            assertEquals("Cherry.m4a", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(copy.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        try (InputStream in = resolver.openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(copy.toPath()), in.readAllBytes());
        }
        // The copy must be smaller than the WAV, which holds 16000 16-bit samples plus its header.
        assertTrue(copy.length() < new File(folder, "Cherry.wav").length());
        // AAC adds its encoder delay and padding: at 8 kHz, up to a quarter of a second.
        assertTrue(Math.abs(RecorderHelpers.getAudioDurationMillis(app, stream) - 2000) < 250);
        // Opening the URI for writing throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.openOutputStream(stream));
    }

    @Test
    public void setAsRingtoneAsksForTheSettingsAccessFirstThenSetsTheSound() throws Exception {
        openListenPage();
        device.tap("long:recycler_view:1"); // Cherry
        device.tap("menu:set_as_ringtone");
        device.tap("button1"); // "Grant permission", over the ringtone dialog
        // The settings intent names this package through a package: URI.
        final Intent settings = device.outside.get(device.outside.size() - 1);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Back at the ringtone dialog, choosing and setting makes the system's default
        // notification sound the file URI of Cherry.wav in the recordings folder.
        device.tap("select_dialog_listview:1"); // notification sound
        device.tap("button1"); // "Set"
        assertEquals(Uri.fromFile(new File(folder, "Cherry.wav")),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void editConvertAndMakeVideoAreOfferedOnlyWithProOrARewardedUse() throws Exception {
        openListenPage();
        device.tap("long:recycler_view:1");
        // tap throws IllegalArgumentException when the item is not in the menu, so each
        // assertThrows proves that the item is absent without Pro.
        assertThrows(IllegalArgumentException.class, () -> device.tap("menu:edit"));
        assertThrows(IllegalArgumentException.class, () -> device.tap("menu:convert"));
        // No rewarded use is on offer: the ads configuration never enables one.
        assertThrows(IllegalArgumentException.class, () -> device.tap("menu:make_video"));
        device.tap("menu:rename"); // the same menu offers what is free
        // The rename dialog shows the name without its extension.
        assertTrue(device.screen().contains("EditText \"Cherry\""));
    }

    private List<String> internalFiles() {
        final String[] names = new File(AndroidUtils.getInternalRecordingsFolder(app).getPath()).list();
        // The internal folder may not exist yet; list() then returns null and an empty list is
        // used.
        final List<String> list = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }

    @Test
    public void withoutProMoveAndCopyGoToTheInternalFolderAndACopyTakesAFreeName() throws Exception {
        device.launchApp();
        device.tap("button2");
        // Before the Listen page is opened, item 1 under Storage and naming, the internal folder,
        // is chosen, and two backs return to the main screen.
        device.tap("settings");
        device.tap("recycler_view:3"); // Storage and naming
        device.tap("recycler_view:1"); // the internal folder
        device.tap("back");
        device.tap("back");
        device.tap("tab_layout:1");

        device.tap("long:recycler_view:1"); // Cherry
        device.tap("menu:move");
        device.tap("select_dialog_listview:0"); // Internal app storage
        // Moving takes Cherry out of the recordings folder and into the internal one.
        assertTrue(device.waitUntil(() -> internalFiles().contains("Cherry.wav"), 5));
        assertFalse(new File(folder, "Cherry.wav").exists());

        device.tap("long:recycler_view:2"); // Banana, below Apple
        // The second copy finds Banana.wav already there and gets the free name Banana (1).wav.
        for (int i = 0; i < 2; i++) {
            device.tap("menu:copy"); // Banana stays selected
            device.tap("select_dialog_listview:0");
        }
        assertTrue(device.waitUntil(() -> internalFiles().size() == 3, 5));
        assertEquals(Arrays.asList("Banana (1).wav", "Banana.wav", "Cherry.wav"), internalFiles());
        // Unlike move, copy leaves the source in place.
        assertTrue(new File(folder, "Banana.wav").exists());
    }

    @Test
    public void theFolderBrowsersMediaScanItemSaysWhatATapDoes() throws Exception {
        // With .nomedia present, the folder browser's item offers to include the folder in the
        // media scan.
        final File noMedia = new File(folder, ".nomedia");
        assertTrue(noMedia.createNewFile());
        device.launchApp();
        device.tap("button2");
        FolderSelectorActivity.start(device.top(), Uri.fromFile(folder));
        device.waitSeconds(0.5);
        assertEquals(app.getString(R.string.includeInMediaScan), mediaScanItemTitle());
        device.tap("menu:toggle_no_media");
        // The first tap deletes .nomedia and the title flips to exclusion; the second tap creates
        // the file again.
        assertTrue(device.waitUntil(() -> !noMedia.exists()
                && app.getString(R.string.excludeFromMediaScan).equals(mediaScanItemTitle()), 3));
        device.tap("menu:toggle_no_media");
        assertTrue(device.waitUntil(noMedia::exists, 3));
    }

    private String mediaScanItemTitle() {
        // Reads the toggle item's current title from the toolbar's menu.
        return ((Toolbar) device.view("toolbar")).getMenu().findItem(R.id.toggle_no_media).getTitle().toString();
    }

    @Test
    public void withoutProTheRecordingsFolderIsChosenBetweenTheDefaultAndTheInternalOneAndImportAndCloudAreNotOffered()
            throws Exception {
        device.launchApp();
        device.tap("button2");
        // Without Pro neither import nor cloud status is in the menu, so tapping either throws.
        assertThrows(IllegalArgumentException.class, () -> device.tap("menu:importRecording"));
        assertThrows(IllegalArgumentException.class, () -> device.tap("menu:cloud_status"));
        device.tap("settings");
        device.tap("recycler_view:3"); // Storage and naming
        device.tap("recycler_view:0"); // Recordings folder
        device.tap("select_dialog_listview:0"); // Internal app storage
        // Choosing internal storage saves the internal folder as the recordings folder.
        assertEquals(AndroidUtils.getInternalRecordingsFolder(app),
                ((GoogleApplication) app).serviceLocator.preferences.getSavedRecordingsFolder());
        device.tap("back");
        device.tap("back");
        device.tap("tab_layout:1");
        // Only the internal folder's heading is listed and the empty view shows, because setUp's
        // files are in the other folder.
        assertEquals(Arrays.asList("Internal app storage"), shownNames());
        assertTrue(device.view("empty_view").isShown());
    }
}
