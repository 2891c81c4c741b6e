/*
 * Coroutine continuation base that stores its context in a field instead of reading it from
 * completion each time, and on release returns any cached intercepted continuation to the
 * ContinuationInterceptor found in that context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

/**
 * Continuation that keeps a context and releases its intercepted continuation
 * through the context's interceptor when it completes.
 */
public abstract class InterceptedContinuation extends BaseContinuationImpl {
    /**
     * Cached intercepted continuation; releaseIntercepted replaces it with
     * CompletedContinuation.INSTANCE.
     */
    public transient Continuation<Object> intercepted;
    public final CoroutineContext context;

    public InterceptedContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public InterceptedContinuation(Continuation<Object> completion) {
        // Takes the context from completion; with a null completion the context, and so
        // getContext, is null.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing is handed back when no continuation is cached or when the cache points at this
        // object.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.context;
            int keyId = ChannelObserver.INITIAL_VALUE;
            context.get(ContinuationInterceptor.Key).releaseInterceptedContinuation(intercepted);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
