// Stand-in for the Google Mobile Ads SDK's internal copy of ExoPlayer's sample holder (the ads SDK
// is not served at the release the code calls). unnamed/SampleBuffer only keeps an array of this
// type; no ad media is ever decoded, so it carries nothing.
package com.google.android.gms.internal.ads;

public final class zzlr {
}
