/*
 * Parcelable creator for zzmi: unparcelling delegates to zzmi's Parcel constructor, and newArray
 * returns a zzmi array of that size filled with null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzmi;

public final class ParcelCreator3 implements Parcelable.Creator<zzmi> {
    public ParcelCreator3() {
    }

    public final zzmi createFromParcel(Parcel parcel) {
        return new zzmi(parcel);
    }

    public final zzmi[] newArray(int size) {
        return new zzmi[size];
    }
}
