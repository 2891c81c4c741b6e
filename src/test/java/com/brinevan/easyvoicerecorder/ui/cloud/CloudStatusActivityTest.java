/*
 * Drives the cloud status screen after a setup that records the cloud upload purchase, saves a
 * Google Drive auto-export destination, marks one recording as queued in the database and leaves a
 * pending export of it to that destination in the export queue. setUp then launches the app and
 * taps through to the Listen tab and the cloud status screen, so each test starts there, and
 * tearDown ends the device's process. One test retries from the menu and expects the pending
 * action cleared, the recording queued and Drive's authorization screen on top; the other removes
 * the account and expects the recording out of the queue.
 */
package com.brinevan.easyvoicerecorder.ui.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.Purchase;
import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.activity.export.GoogleDriveAuthActivity;
import com.jimurecord.phoenix.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CacheSource;
import unnamed.ExportDestinationHolder;
import unnamed.ExportQueue;
import unnamed.FileDatabase;
import unnamed.GoogleApplication;
import unnamed.PurchaseManager;
import unnamed.ServiceLocator;

/** Cloud auto-export status, behind the cloud upload purchase: retrying a failed upload, removing the account. */
@RunWith(RobolectricTestRunner.class)
public class CloudStatusActivityTest {
    private Application app;
    private HostDevice device;

    /**
     * Kept between setUp and the tests, because the assertions read back the locator's database
     * and the export queue that setUp filled.
     */
    private ServiceLocator locator;
    private AutoExportDestination drive;
    private Uri recording;
    private CacheSource queue;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        device = new HostDevice(app);
        locator = ((GoogleApplication) app).serviceLocator;
        // The locator's sessionCache is used as a PurchaseManager, the type that offers
        // recordPurchase and trialPrefs.
        final PurchaseManager purchases = (PurchaseManager) locator.sessionCache;
        // The cloud upload purchase, set by the test's own call: the billing stand-in never sells it.
        purchases.recordPurchase(new Purchase("{\"productId\":\"cloud\",\"purchaseState\":1}", ""), purchases.trialPrefs, R.string.app_name);
        // The destination wraps a Drive root resolved by the locator's remote file providers, and
        // it is saved as the auto-export destination before anything is queued.
        drive = new AutoExportDestination(AutoExportDestinationResources.ResourceEntry.GOOGLE_DRIVE,
                locator.remoteFileProviders.resolve(Uri.parse("google_drive://me@example.com/root")), "Drive");
        locator.preferences.saveAutoExportDestination(drive);
        // No WAV is written here: only the URI is queued, and the QUEUED state is stored as its
        // enum ordinal.
        recording = Uri.fromFile(new File(device.recordingsFolder(), "Note.wav"));
        locator.database.updateExportState(recording, FileDatabase.QueueState.QUEUED.ordinal(), null);
        // Drive refused the account for the queued recording, as the upload service records it.
        queue = (CacheSource) locator.exportQueue;
        // Putting the export straight into pendingAction.current sets up the refused upload; both
        // tests expect it to be null at the end.
        queue.pendingAction.current = new ExportDestinationHolder.ExportIntentDestination(recording, drive);
        // Launch, pass the first screen with button2, pick tab 1 (the Listen page), then open
        // cloud status.
        device.launchApp();
        device.tap("button2");
        device.tap("tab_layout:1");
        device.tap("cloud_status");
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    @Test
    public void aFailedUploadIsOfferedAgainFromTheMenuAndGoesBackInTheQueue() throws Exception {
        assertTrue(device.top() instanceof CloudStatusActivity);
        device.tap("retry_failed_uploads");
        assertNull(queue.pendingAction.current);
        // getQueueStatus takes the recording and a supplier of its stored state, so the status
        // reflects the database as it is after the retry.
        assertEquals(ExportQueue.QueueStatus.QUEUED, queue.getQueueStatus(recording, () -> locator.database.getExportState(recording)));
        assertTrue(device.top() instanceof GoogleDriveAuthActivity); // Drive asks for the account again
    }

    @Test
    public void removingTheAccountTakesEveryRecordingOutOfTheQueue() throws Exception {
        device.tap("recycler_view:1"); // the active account
        device.tap("recycler_view:2"); // Remove account
        // button1 is the dialog's positive button, which confirms the removal.
        device.tap("button1");
        // Half a second lets the removal finish before the database and the queue are read.
        device.waitSeconds(0.5);
        assertEquals(FileDatabase.QueueState.NOT_QUEUED, locator.database.getExportState(recording));
        assertNull(queue.pendingAction.current);
    }
}
