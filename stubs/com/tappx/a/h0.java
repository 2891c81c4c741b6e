// Stand-in for the Tappx SDK (not served): internal class com.tappx.a.h0, the SDK's copy of a
// Volley DefaultRetryPolicy, with only what the app's copies use.
package com.tappx.a;

public final class h0 {
    public h0(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
    }

    /** Sets whether a failed request is retried on another host; returns this policy. */
    public h0 a(boolean retryOnHostChange) {
        return this;
    }
}
