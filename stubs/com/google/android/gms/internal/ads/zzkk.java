// Stand-in for the Google Mobile Ads SDK's internal copy of ExoPlayer's sample crypto info (the
// ads SDK is not served at the release the code calls). unnamed/SampleQueue only stores it per
// sample; no ad media is ever decrypted, so it carries nothing.
package com.google.android.gms.internal.ads;

public final class zzkk {
}
