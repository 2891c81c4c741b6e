package unnamed;

import androidx.annotation.NonNull;

public final class ContextualContinuation<T> extends ScopedContinuationBase<T> {
    public ContextualContinuation(@NonNull ad4 context,
            @NonNull Continuation2<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public void deliverResult(@NonNull Object result) {
        // The result passes through AppUtils.wrapFailure before resuming.
        result = AppUtils.wrapFailure(result, continuation);
        ad4 context = continuation.getContext();
        // The value returned by d.b is handed back to d.a in finally, even if resume throws.
        Object oldState = d.b(context, null);
        try {
            continuation.resume(result);
        } finally {
            d.a(context, oldState);
        }
    }
}
