/*
 * Settles the race between a coroutine suspending and its result arriving, with _decision changed
 * only through compare-and-set. getResult moves 0 to 1 and returns COROUTINE_SUSPENDED. If the
 * result came first (state 2), getResult unboxes the state and returns it, or throws the failure's
 * cause. afterResume and afterCompletion move 0 to 2 and return, leaving the result for getResult,
 * or resume uCont through its intercepted continuation when already suspended. getResult throws
 * IllegalStateException in state 1, and afterResume throws it in state 2.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SuspendingContinuation<T> extends ScopeCoroutine<T> {
    /**
     * The updater finds the field by the name "_decision", so that field must keep its name and
     * stay a volatile int.
     */
    public static final AtomicIntegerFieldUpdater DECISION_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SuspendingContinuation.class, "_decision");
    // 0 = undecided, 1 = suspended, 2 = resumed
    private volatile int _decision = 0;

    public SuspendingContinuation(CoroutineContext coroutineContext, Continuation<? super T> continuation2) {
        super(coroutineContext, continuation2);
    }

    @Override
    public void afterResume(Object obj) {
        int i;
        while (true) {
            // The read and the compare-and-set repeat until a decided state is seen or this
            // thread's update wins.
            int decision = this._decision;
            i = 0;
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed".toString());
                }
                break;
            }
            if (DECISION_UPDATER.compareAndSet(this, 0, 2)) {
                i = 1;
                break;
            }
        }
        if (i != 0) {
            // Resumed before suspending: the result is picked up by getResult().
            return;
        }
        DispatchedContinuationKt.resumeCancellableWith(AppUtils.intercepted(this.uCont), AppUtils.wrapFailure(obj, this.uCont), null);
    }

    public final Object getResult() {
        int i;
        while (true) {
            int decision = this._decision;
            i = 0;
            if (decision != 0) {
                if (decision != 2) {
                    throw new IllegalStateException("Already suspended".toString());
                }
                break;
            }
            if (DECISION_UPDATER.compareAndSet(this, 0, 1)) {
                i = 1;
                break;
            }
        }
        if (i != 0) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        Object a = JobSupportKt.unboxState(getState$kotlinx_coroutines_core());
        if (a instanceof CompletedExceptionally) {
            // sneakyThrow rethrows the cause unchanged, even when it is a checked exception.
            throw sneakyThrow(((CompletedExceptionally) a).cause);
        }
        return a;
    }

    @Override
    public void afterCompletion(Object obj) {
        // Completion follows the same path as a resume.
        afterResume(obj);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
