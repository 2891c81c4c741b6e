package unnamed;

import java.io.Closeable;

public final class ScopeCloseable implements Closeable, ContextOwner {
    public final ScopeContext context;

    public ScopeCloseable(ScopeContext scopeContext) {
        this.context = scopeContext;
    }

    @Override // java.io.Closeable
    public void close() {
        // closing cancels the scope's job if there is one; a context without a job makes close a
        // no-op.
        CancellableJob job = this.context.get(CancellableJob.KEY);
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public ScopeContext getScopeContext() {
        return this.context;
    }
}
