// Stand-in for an internal callback of the InMobi SDK (com.inmobi.media.fn). No InMobi SDK is
// present and no ad is ever requested; only the member the app's helpers call is declared.
package com.inmobi.media;

public interface fn {
    /** Receives a failure. */
    void a(gk error);
}
