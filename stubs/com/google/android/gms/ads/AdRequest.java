// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) class AdRequest.
// No ad ever loads, so a request carries nothing.
package com.google.android.gms.ads;

/**
 * A request for an ad, built with {@link Builder}.
 */
public final class AdRequest {
    private AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
