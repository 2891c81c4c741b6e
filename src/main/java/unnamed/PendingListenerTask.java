/*
 * Abstract unit of work that keeps the zaaw holder passed at construction; subclasses define what
 * execute does.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaw;

public abstract class PendingListenerTask {
    public final zaaw listenerHolder;

    public PendingListenerTask(zaaw holder) {
        this.listenerHolder = holder;
    }

    public abstract void execute();
}
