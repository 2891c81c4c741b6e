/*
 * Runnable that applies a default data-collection flag through the owner's zzy object and reports
 * the outcome. It reads zzaa and zzz before calling zza(enabled). It reports once if the earlier
 * zzz already matched the flag, and again if zzaa did not change or now differs from zzz. It then
 * calls zzhb.zza on the owner.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhb;

public final class DataCollectionTask implements Runnable {
    public final zzhb owner;
    public final boolean enabled;

    public DataCollectionTask(zzhb owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean zzaa = this.owner.zzy.zzaa();
        boolean zzz = this.owner.zzy.zzz();
        this.owner.zzy.zza(this.enabled);
        if (zzz == this.enabled) {
            this.owner.zzy.zzq().zzw().zza("Default data collection state already set to", Boolean.valueOf(this.enabled));
        }
        // The left test compares zzaa after the update with its value before it. For example, if
        // zzaa was true and is still true, this branch runs.
        if (this.owner.zzy.zzaa() == zzaa || this.owner.zzy.zzaa() != this.owner.zzy.zzz()) {
            this.owner.zzy.zzq().zzj().zza("Default data collection is different than actual status", Boolean.valueOf(this.enabled), Boolean.valueOf(zzaa));
        }
        zzhb.zza(this.owner);
    }
}
