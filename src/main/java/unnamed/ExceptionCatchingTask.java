package unnamed;

public class ExceptionCatchingTask extends BaseCoroutine<UnitValue> {
    public ExceptionCatchingTask(CoroutineContext2 coroutineContext, boolean active) {
        super(coroutineContext, active);
    }

    /**
     * Hands uncaught job failures to the context's handler and returns true to mark them handled.
     */
    @Override
    public boolean handleJobException(Throwable th) {
        AppUtils.handleCoroutineException(this.context, th);
        return true;
    }
}
