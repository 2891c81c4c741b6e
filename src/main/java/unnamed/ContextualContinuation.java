/*
 * Scope coroutine whose afterResume passes a result to the underlying continuation uCont. The
 * result first goes through AppUtils.wrapFailure. uCont is then resumed between
 * updateThreadContext and restoreThreadContext, so the elements of its own context are in place
 * only for the resume call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import androidx.annotation.NonNull;

public final class ContextualContinuation<T> extends ScopeCoroutine<T> {
    public ContextualContinuation(@NonNull CoroutineContext context,
            @NonNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public void afterResume(@NonNull Object result) {
        // The result is converted here, before the context switch, so uCont receives the converted
        // value.
        result = AppUtils.wrapFailure(result, uCont);
        CoroutineContext context = uCont.getContext();
        // The value returned by updateThreadContext is handed back to restoreThreadContext in finally, even if resume throws.
        Object oldState = ThreadContextKt.updateThreadContext(context, null);
        try {
            uCont.resumeWith(result);
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldState);
        }
    }
}
