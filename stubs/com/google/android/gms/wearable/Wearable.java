// Stand-in for play-services-wearable (not served at the release the code calls): class
// com.google.android.gms.wearable.Wearable, with only what the app's copies use. Wear has no
// connected node.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

import unnamed.WearableClientBuilder;

public class Wearable {
    private static final Api.ClientKey<com.google.android.gms.wearable.internal.zzhg> CLIENT_KEY =
            new Api.ClientKey<>();

    /** The Wearable API; its client never reaches a Wear device. */
    public static final Api<WearableOptions> API = new Api<>("Wearable.API", new WearableClientBuilder(), CLIENT_KEY);

    private Wearable() {
    }

    /** Options of the Wearable API; there are none to set. */
    public static final class WearableOptions implements Api.ApiOptions.Optional {
        /** The second argument stands for a synthetic accessor type; callers pass null. */
        public WearableOptions(Builder builder, Object unused) {
        }

        public static class Builder {
            public Builder() {
            }
        }
    }
}
