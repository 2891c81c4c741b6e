// Stand-in for the Google Mobile Ads SDK's internal copy of ExoPlayer's media format (the ads SDK
// is not served at the release the code calls). The copies in `unnamed` only store it and rebuild
// it from a Parcel (HtParcelCreator); no ad media is ever played, so it reads nothing.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public final class zzht {
    public zzht(Parcel parcel) {
    }
}
