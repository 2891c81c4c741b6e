/*
 * Key factory for zzefx formats: zzd checks a format's zzbcd parameters and its key size, zze
 * builds a zzefw with zzfe 0, zzekt.zzgb bytes of that key size and the same parameters, and zzr
 * parses a format from bytes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecx;
import com.google.android.gms.internal.ads.zzefl;
import com.google.android.gms.internal.ads.zzefw;
import com.google.android.gms.internal.ads.zzefx;
import com.google.android.gms.internal.ads.zzekt;
import com.google.android.gms.internal.ads.zzelq;
import com.google.android.gms.internal.ads.zzemn;
import com.google.android.gms.internal.ads.zzena;
import com.google.android.gms.internal.ads.zzeon;

public final class KeyFormatFactory extends zzecx {
  public KeyFormatFactory(Class cls) {
    super(cls);
  }

  @Override
  public final void zzd(zzeon proto) {
    zzefx keyFormat = (zzefx) proto;
    zzefl.zzb(keyFormat.zzbcd());
    zzefl.zzfd(keyFormat.getKeySize());
  }

  @Override
  public final Object zze(zzeon proto) {
    zzefx keyFormat = (zzefx) proto;
    // Key size and zzbcd both come from the same format, so the new key carries exactly the
    // parameters and size that zzd validates.
    return (zzefw) ((zzena) zzefw.zzbce().zzfe(0).zzt(zzelq.zzt(zzekt.zzgb(keyFormat.getKeySize()))).zzd(keyFormat.zzbcd()).zzbjv());
  }

  @Override
  public final zzeon zzr(zzelq bytes) {
    return zzefx.zzd(bytes, zzemn.zzbiv());
  }
}
