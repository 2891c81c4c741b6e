// Stand-in for play-services-ads (not served at the release the code calls):
// com.google.android.gms.ads.mediation.MediationAdLoadCallback, with the members the app's copies
// call. No ad ever loads.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onFailure(AdError adError);

    void onFailure(String message);

    MediationAdCallbackT onSuccess(MediationAdT ad);
}
