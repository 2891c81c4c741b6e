package unnamed;

import com.google.android.gms.internal.ads.zzka;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzlh;

/** A {@link zzkb} implementation that provides a single {@link zzlh}. */
public final class DefaultExtractorsFactory implements zzkb {

    @Override
    public final zzka[] zzgv() {
        // Builds a new array and a new extractor on every call.
        return new zzka[] {new zzlh()};
    }

}
