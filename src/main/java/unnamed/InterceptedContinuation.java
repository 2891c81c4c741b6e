package unnamed;

/**
 * Continuation that keeps a context and releases its intercepted continuation
 * through the context's interceptor when it completes.
 */
public abstract class InterceptedContinuation extends ContinuationBase {
    public transient Continuation2<Object> intercepted;
    public final CoroutineContext context;

    public InterceptedContinuation(Continuation2<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    public InterceptedContinuation(Continuation2<Object> completion) {
        // The context comes from the completion. A null completion leaves the context null.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public void releaseIntercepted() {
        Continuation2<Object> intercepted = this.intercepted;
        // There is nothing to hand back if nothing was intercepted, or if the continuation
        // intercepted to itself.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.context;
            int keyId = ChannelObserver.KEY_ID;
            context.get(ChannelObserver.DefaultChannelObserver.INSTANCE).releaseInterceptedContinuation(intercepted);
        }
        // The sentinel replaces the reference whether or not anything was released.
        this.intercepted = CompletedSentinel.INSTANCE;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
