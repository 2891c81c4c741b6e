/*
 * Stores its input, cast to zzbpc, into zzhrk on a fixed zzdrj holder and returns that same
 * holder.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbpc;
import com.google.android.gms.internal.ads.zzdrj;
import com.google.android.gms.internal.ads.zzdxw;

public final class ResultAssigner implements zzdxw {
    public final zzdrj holder;

    public ResultAssigner(zzdrj holder) {
        this.holder = holder;
    }

    @Override // com.google.android.gms.internal.ads.zzdxw
    public final Object apply(Object obj) {
        zzdrj holder = this.holder;
        holder.zzhrk = (zzbpc) obj;
        return holder;
    }
}
