// Stand-in for play-services-wearable (not served at the release the code calls): internal
// class com.google.android.gms.wearable.internal.zza, the base of the Wear service's callbacks,
// with only the replies the app's copies handle. Each reply does nothing unless a subclass handles
// it; no Wear service ever replies.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class zza {
    public void zza(zzec response) {
    }

    public void zza(zzdi response) {
    }

    public void zza(zzdk response) {
    }

    public void zza(zzea response) {
    }

    public void zza(zzee response) {
    }

    public void zza(zzdo response) {
    }

    public void zza(zzfy response) {
    }

    public void zza(zzbt response) {
    }

    public void zzb(zzbt response) {
    }

    public void zza(zzbp response) {
    }

    public void zza(zzbn response) {
    }

    public void zza(Status status) {
    }

    /** The data items read for a uri. */
    public void zza(DataHolder response) {
    }
}
