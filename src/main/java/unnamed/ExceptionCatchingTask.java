/*
 * Runs a coroutine producing UnitValue whose job exceptions go to
 * AppUtils.handleCoroutineException together with this coroutine's context; returning true reports
 * each one as handled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class ExceptionCatchingTask extends AbstractCoroutine<UnitValue> {
    public ExceptionCatchingTask(CoroutineContext coroutineContext, boolean active) {
        super(coroutineContext, true, active);
    }

    @Override
    public boolean handleJobException(Throwable th) {
        AppUtils.handleCoroutineException(getContext(), th);
        return true;
    }
}
