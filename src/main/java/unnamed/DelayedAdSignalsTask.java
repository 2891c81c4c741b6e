/*
 * Task that, when zzut is called, schedules adRenderer.zza(adRequest, adListener) on the handler
 * in zzj.zzegq, using the three values given at construction.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.internal.ads.zzaku;
import com.google.android.gms.internal.ads.zzakv;
import com.google.android.gms.internal.ads.zzale;
import com.google.android.gms.internal.ads.zzalz;

public final class DelayedAdSignalsTask implements zzaku {
    public final zzale adRenderer;
    public final zzalz adRequest;
    public final zzakv adListener;

    public DelayedAdSignalsTask(zzale adRenderer, zzalz adRequest, zzakv adListener) {
        this.adRenderer = adRenderer;
        this.adRequest = adRequest;
        this.adListener = adListener;
    }

    @Override
    public final void zzut() {
        final zzale adRenderer = this.adRenderer;
        final zzalz adRequest = this.adRequest;
        final zzakv adListener = this.adListener;
        // postDelayed takes milliseconds, so 10000 is a ten-second delay; the lambda reads the
        // copied locals, so it captures the three values and not the task itself.
        zzj.zzegq.postDelayed(() -> adRenderer.zza(adRequest, adListener), 10000);
    }
}
