/*
 * Applies the stored zzvh value to each object it receives by casting it to zzbsz and calling zzd.
 * Any other type fails the cast.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbsz;
import com.google.android.gms.internal.ads.zzbxs;
import com.google.android.gms.internal.ads.zzvh;

public final class ValueConsumer implements zzbxs {
	public final zzvh value;

	public ValueConsumer(final zzvh value) {
        this.value = value;
    }

	@Override
	public final void zzo(final Object o) {
        ((zzbsz) o).zzd(this.value);
    }
}
