/*
 * Parcelable creator that rebuilds a zzht through its Parcel constructor and makes typed zzht
 * arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzht;

public final class HtParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzht(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzht[size];
    }
}
