/*
 * Parcelable creator for zzjo.zza. createFromParcel builds an instance from the parcel, and
 * newArray allocates a zzjo.zza array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzjo;

public final class ParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new zzjo.zza(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjo.zza[size];
    }
}
