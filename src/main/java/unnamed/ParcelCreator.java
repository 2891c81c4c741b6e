/*
 * Parcelable creator that rebuilds a zzjo from a parcel and allocates zzjo arrays of the requested
 * length, with null elements.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzjo;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzjo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzjo[i];
    }
}
