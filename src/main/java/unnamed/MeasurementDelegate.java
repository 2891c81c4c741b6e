/*
 * Serves as a measurement host whose lifecycle calls and component getters forward to zzy,
 * inherited from MeasurementComponentBase. The getters return whatever zzy yields on each call and
 * hold no state of their own. zza, zzb and zzc pass through directly or via the object from
 * zzy.zzp().
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zza;
import com.google.android.gms.measurement.internal.zzem;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzhb;
import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.measurement.internal.zzir;
import com.google.android.gms.measurement.internal.zzjx;

public class MeasurementDelegate extends MeasurementComponentBase implements MeasurementHost {
    public MeasurementDelegate(zzfu zzfuVar) {
        super(zzfuVar);
        // Preconditions.checkNotNull throws NullPointerException on null. It runs only after super
        // has already received the argument.
        Preconditions.checkNotNull(zzfuVar);
    }

    @Override
    public void zza() {
        zzy.zzad();
    }

    @Override
    public void zzb() {
        // zzb and zzc forward to the same object from zzp(), so each call re-fetches it rather
        // than keeping a reference.
        zzy.zzp().zzb();
    }

    @Override
    public void zzc() {
        zzy.zzp().zzc();
    }

    public zza zzd() {
        return zzy.zzy();
    }

    public zzhb zze() {
        return zzy.zzg();
    }

    public zzen zzf() {
        return zzy.zzx();
    }

    public zzir zzg() {
        return zzy.zzv();
    }

    public zzii zzh() {
        return zzy.zzu();
    }

    public zzem zzi() {
        return zzy.zzj();
    }

    public zzjx zzj() {
        return zzy.zzd();
    }
}
