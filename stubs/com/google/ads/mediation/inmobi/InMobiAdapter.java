// Stand-in for the InMobi mediation adapter of Google Mobile Ads (not served):
// com.google.ads.mediation.inmobi.InMobiAdapter, with the members the app's copies call. No ad ever
// loads.
package com.google.ads.mediation.inmobi;

public class InMobiAdapter {
}
