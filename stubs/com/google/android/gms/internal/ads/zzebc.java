// Stand-in for play-services-ads (not served at the release the code calls): internal type zzebc,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class zzebc<T> {
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        return null;
    }
}
