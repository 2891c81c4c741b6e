// Stand-in for the InMobi mediation adapter for Google Mobile Ads
// (com.google.ads.mediation:inmobi) class InMobiMediationAdapter. No ad ever loads; only the log
// tag the app uses is offered.
package com.google.ads.mediation.inmobi;

/**
 * The InMobi adapter; its tag labels the adapter's log lines.
 */
public class InMobiMediationAdapter {
    public static final String TAG = InMobiMediationAdapter.class.getSimpleName();
}
