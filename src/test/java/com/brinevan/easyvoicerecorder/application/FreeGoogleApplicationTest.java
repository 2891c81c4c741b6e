/*
 * Starts the manifest's Application and checks that it builds one ServiceLocator that every reader
 * shares. Every public field of the locator is filled, and the same locator is reached through
 * both application types. A file staged through one member is read back through another, which
 * shows that the members hold shared state and not copies. Nothing is unlocked when the app
 * starts.
 */
package com.brinevan.easyvoicerecorder.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppComponent2;
import unnamed.GoogleApplication;
import unnamed.PurchaseManager;
import unnamed.RecordingPrefs;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FreeGoogleApplicationTest {
    @Test
    public void startBuildsOneGraphThatEveryReaderShares() throws Exception {
        Object app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof FreeGoogleApplication);
        ServiceLocator locator = ((GoogleApplication) app).serviceLocator;
        // Reflection over every public field catches any member left null; the field's name is the
        // failure message.
        for (Field field : ServiceLocator.class.getFields()) {
            assertNotNull(field.getName(), field.get(locator));
        }
        // The application is both a GoogleApplication and an AppComponent2, and both views must
        // give the same object.
        assertSame(locator, ((AppComponent2) app).serviceLocator);

        Uri recording = Uri.parse("file:///sdcard/Recordings/Memo.wav");
        locator.accountStore.stageFile(recording, Uri.parse("file:///sdcard/Recordings"));
        RecordingPrefs.StagedFile staged = locator.preferences.folderLocator.getStagedFile();
        assertEquals(recording, staged.uri);
        // The preferences' storage and the locator's remoteFileProviders must be one instance.
        assertSame(locator.remoteFileProviders, locator.preferences.storage);

        // The billing stand-in never reaches a store, so nothing is unlocked at start.
        PurchaseManager purchases = (PurchaseManager) locator.sessionCache;
        assertFalse(purchases.isPro());
        assertFalse(purchases.hasAnyAccess());
    }
}
