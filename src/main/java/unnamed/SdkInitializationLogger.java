/*
 * Single shared listener for InMobi SDK initialization; its completion callback takes no action,
 * whether or not an Error is passed in.
 */
package unnamed;

import com.inmobi.sdk.SdkInitializationListener;

public final class SdkInitializationLogger implements SdkInitializationListener {
    public static final SdkInitializationLogger INSTANCE = new SdkInitializationLogger();

    @Override
    public final void onInitializationComplete(Error error) {
        // Only reads the tag; nothing is reported.
        String tag = com.google.ads.mediation.inmobi.InMobiMediationAdapter.TAG;
    }
}
