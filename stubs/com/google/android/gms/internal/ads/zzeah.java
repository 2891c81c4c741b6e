// Stand-in for play-services-ads (not served at the release the code calls): internal type zzeah,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.RejectedExecutionException;

public interface zzeah {
    void setException(RejectedExecutionException e);

    public interface j<T> {
    }
}
