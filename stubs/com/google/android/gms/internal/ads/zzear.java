// Stand-in for play-services-ads (not served at the release the code calls): internal type zzear,
// with the members the app's copies call. No ad ever loads.
package com.google.android.gms.internal.ads;

import org.json.JSONException;

public interface zzear<T, U> {
    zzebt zzf(Object object) throws zzbfu, zzcnp, zzcwo, zzdpq, JSONException;
}
