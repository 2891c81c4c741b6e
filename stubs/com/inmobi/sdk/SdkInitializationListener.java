// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads) interface
// SdkInitializationListener. No InMobi SDK is present, so no initialization ever reports.
package com.inmobi.sdk;

/**
 * Told when the SDK finished initializing; error is null on success.
 */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
