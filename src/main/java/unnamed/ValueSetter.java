/*
 * A Runnable that, when run, passes the stored int to zzaa on the object that zzik.zza returns for
 * the owner.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzik;

public final class ValueSetter implements Runnable {

    public final zzik owner;
    public final int value;

    public ValueSetter(zzik owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        zzik.zza(owner).zzaa(value);
    }

}
