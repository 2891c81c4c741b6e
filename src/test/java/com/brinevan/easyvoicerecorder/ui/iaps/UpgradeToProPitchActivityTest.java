/*
 * Checks the Pro upgrade path with no store reachable: setUp keeps the PurchaseManager from the
 * app's service locator, and tearDown ends the device's process after each test. The first test
 * reaches the pitch screen from the launch dialog, finds the price-unavailable text, taps upgrade
 * and sees neither Pro nor any access granted. The second feeds an unsigned Pro purchase straight
 * into the billing client's update callback and expects it to be dropped.
 */
package com.brinevan.easyvoicerecorder.ui.iaps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.Purchase;
import com.brinevan.easyvoicerecorder.HostDevice;
import com.jimurecord.phoenix.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GoogleApplication;
import unnamed.IndexedLabel;
import unnamed.PurchaseManager;

/** Upgrading to Pro: the store is never reached, and a purchase must pass the app's own checks. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeToProPitchActivityTest {
    private Application app;
    private HostDevice device;
    private PurchaseManager purchases;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        device = new HostDevice(app);
        purchases = (PurchaseManager) ((GoogleApplication) app).serviceLocator.sessionCache;
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    @Test
    public void thePitchShowsNoPriceAndBuyingLeavesProOff() throws Exception {
        device.launchApp();
        device.tap("button1"); // "Upgrade" in What's new
        assertTrue(device.top() instanceof UpgradeToProPitchActivity);
        assertTrue(device.screen().contains(app.getString(R.string.productPriceUnavailable)));
        device.tap("upgradeToPro");
        // Tapping upgrade must change nothing: both Pro and any access stay off.
        assertFalse(purchases.isPro());
        assertFalse(purchases.hasAnyAccess());
    }

    @Test
    public void aPurchaseWithoutTheStoresSignatureIsRefused() throws Exception {
        // The result object for the update callback, with its index set to 0.
        final IndexedLabel ok = new IndexedLabel();
        ok.index = 0;
        // A Pro purchase with state 0 and a token; the second argument is the signature string
        // that the app's own check has to turn down.
        final Purchase unsigned = new Purchase("{\"productId\":\"pro_version\",\"purchaseState\":0,\"purchaseToken\":\"t\"}",
                "bm90IGEgc2lnbmF0dXJl");
        purchases.billingClient.onPurchasesUpdated(ok, Collections.singletonList(unsigned), false);
        // A short wait lets the callback's handling run; afterwards the billing client keeps no
        // purchase and Pro stays off.
        device.waitSeconds(0.2);
        assertTrue(purchases.billingClient.purchases.isEmpty());
        assertFalse(purchases.isPro());
    }
}
