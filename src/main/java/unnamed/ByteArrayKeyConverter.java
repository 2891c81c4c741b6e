/*
 * Key converter whose zzah casts the incoming proto to zzegf and builds a zzejf from its zzbcc
 * bytes, as a byte array, plus the zzbcx value of zzbcr.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecw;
import com.google.android.gms.internal.ads.zzegf;
import com.google.android.gms.internal.ads.zzejf;

import java.security.GeneralSecurityException;

public final class ByteArrayKeyConverter extends zzecw {
  public ByteArrayKeyConverter(Class cls) {
    super(cls);
  }

  @Override
  public final Object zzah(Object keyProto) throws GeneralSecurityException {
    // A proto of any other type throws ClassCastException here.
    zzegf key = (zzegf) keyProto;
    return new zzejf(key.zzbcc().toByteArray(), key.zzbcr().zzbcx());
  }
}
