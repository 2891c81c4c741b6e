/*
 * Meets the Parcelable creator contract for zzmh, rebuilding an instance from a Parcel and
 * allocating typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzmh;

public final class MessageParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzmh(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzmh[i];
    }
}
