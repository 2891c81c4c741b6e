// Stand-in for Google Mobile Ads 19.x (com.google.android.gms:play-services-ads) class
// LoadAdError. No ad ever loads: every load reports no fill.
package com.google.android.gms.ads;

/**
 * Why an ad failed to load.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
