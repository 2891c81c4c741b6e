/*
 * MessageSchemaInfo whose three methods all throw NoSuchMethodError, so any call on it fails
 * immediately.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzjj;

public final class ThrowingStub implements MessageSchemaInfo {
  @Override
  public final boolean zzb() {
    throw new NoSuchMethodError();
  }

  @Override
  public final zzjj zzc() {
    throw new NoSuchMethodError();
  }

  @Override
  public final int zza() {
    throw new NoSuchMethodError();
  }
}
