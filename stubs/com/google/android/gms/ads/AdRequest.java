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
        /** Extras for one network adapter; dropped, since no request is ever sent. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, android.os.Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
