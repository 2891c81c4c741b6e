// Stand-in for play-services-ads (not served at the release the code calls): internal class
// com.google.android.gms.internal.ads.zzcy, the SDK's Base64 helper, with only what the app's
// copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import android.util.Base64;

public final class zzcy {
    private zzcy() {
    }

    /**
     * Decodes Base64 text, in its URL-safe alphabet when urlSafe is set. Malformed text throws
     * IllegalArgumentException.
     */
    public static byte[] zzb(String text, boolean urlSafe) {
        return Base64.decode(text, urlSafe ? (Base64.URL_SAFE | Base64.NO_WRAP) : Base64.NO_WRAP);
    }
}
