/*
 * A coroutine scope over a given context that can also be closed. close cancels the context's Job
 * if it has one and does nothing otherwise, so a context without a Job leaves its work running.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.io.Closeable;

public final class ScopeCloseable implements Closeable, CoroutineScope {
    public final CoroutineContext context;

    public ScopeCloseable(CoroutineContext scopeContext) {
        this.context = scopeContext;
    }

    @Override // java.io.Closeable
    public void close() {
        Job job = this.context.get(Job.Key);
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
