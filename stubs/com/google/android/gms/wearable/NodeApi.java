// Stand-in for play-services-wearable (not served at the release the code calls): interface
// com.google.android.gms.wearable.NodeApi, with only what the app's copies use.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

public interface NodeApi {
    interface GetConnectedNodesResult extends Result {
    }
}
