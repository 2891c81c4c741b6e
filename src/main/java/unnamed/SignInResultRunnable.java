/*
 * Carries a zace client and a zak result, and when run passes both to the static zace.zaa.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zace;
import com.google.android.gms.signin.internal.zak;

public final class SignInResultRunnable implements Runnable {
    public final zace client;
    public final zak result;

    public SignInResultRunnable(zace zace, zak zak) {
        this.client = zace;
        this.result = zak;
    }

    @Override
    public final void run() {
        zace.zaa(this.client, this.result);
    }
}
