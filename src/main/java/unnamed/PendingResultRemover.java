/*
 * Status listener that removes its pending result from the collection zav.zaa returns for the
 * stored manager, once that result completes.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zav;

public final class PendingResultRemover implements PendingResult.StatusListener {
    public final zav manager;
    public final BasePendingResult pendingResult;

    public PendingResultRemover(zav manager, BasePendingResult basePendingResult) {
        this.manager = manager;
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void onComplete(Status status) {
        // Runs for any completion status, whether success, failure or cancel.
        zav.zaa(this.manager).remove(this.pendingResult);
    }
}
