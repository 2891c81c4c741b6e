// Stand-in for the Google Mobile Ads SDK's internal copy of ExoPlayer's AudioTrack wrapper (the
// ads SDK is not served at the release the code calls). It only holds the condition that
// TrackReleaseThread opens once a released track has been flushed and freed; no ad audio plays.
package com.google.android.gms.internal.ads;

import android.os.ConditionVariable;

public final class zzit {
    private final ConditionVariable releasingConditionVariable = new ConditionVariable(true);

    /**
     * The condition opened when the previous track has finished releasing.
     */
    public static ConditionVariable zza(zzit audioTrack) {
        return audioTrack.releasingConditionVariable;
    }
}
