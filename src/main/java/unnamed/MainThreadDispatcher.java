package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Task executor with a serial background executor and an executor that runs on the main thread.
 */
public class MainThreadDispatcher implements TaskExecutor {

    public final SerialExecutor serialExecutor;
    /**
     * Bound to the main looper, so mainExecutor runs commands there whatever thread calls it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Posts every command to the main thread.
    public final Executor mainExecutor = new Executor() {
        @Override public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };
    public MainThreadDispatcher(Executor backgroundExecutor) {
        // Background work goes through one SerialExecutor over the given executor.
        serialExecutor = new SerialExecutor(backgroundExecutor);
    }


}
