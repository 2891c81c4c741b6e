/*
 * Caches one config-loading Task so that callers share a load that is still running or has
 * succeeded, and offers a blocking wait on any Task with a timeout. getOrStartTask starts a load
 * on the executor through ConfigReadCallable only when there is no task or the last one failed.
 * applyResult runs ConfigWriteCallable on the executor and, only if that write succeeds, chains
 * ConfigUpdateContinuation on the same executor. awaitTask attaches one CompletionAwaiter for
 * success, failure and cancel, then blocks on its latch.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AsyncTaskCache {
    public static final Map<String, AsyncTaskCache> instances = new HashMap<>();
    /**
     * Runs each listener on the thread that completes the task, so releasing the latch does not
     * wait for a free thread on some other executor.
     */
    public static final Executor directExecutor = Runnable::run;
    public final ExecutorService executor;
    public final ConfigRegistry loader;
    /**
     * Null until the first getOrStartTask call, and written only inside that synchronized method.
     */
    public Task<CachedConfig> pendingTask;

    public AsyncTaskCache(ExecutorService executor, ConfigRegistry loader) {
        this.executor = executor;
        this.loader = loader;
        this.pendingTask = null;
    }

    // Releases its latch once the task finishes in any way
    public static class CompletionAwaiter<TResult>
            implements OnSuccessListener<TResult>, OnFailureListener, OnCanceledListener {
        /**
         * Has a count of one, so whichever callback fires first releases the waiter; calling
         * countDown again at zero has no effect.
         */
        public final CountDownLatch doneSignal = new CountDownLatch(1);

        public CompletionAwaiter() {
        }

        @Override
        public void onSuccess(TResult result) {
            this.doneSignal.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            this.doneSignal.countDown();
        }

        @Override
        public void onCanceled() {
            this.doneSignal.countDown();
        }
    }

    /**
     * Returns the result on success and throws ExecutionException wrapping task.getException() on
     * failure or cancel. It throws TimeoutException if the task has not finished within the
     * timeout; the task is left running and its listeners stay attached.
     */
    public static <TResult> TResult awaitTask(Task<TResult> task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        AsyncTaskCache.CompletionAwaiter<TResult> awaiter = new AsyncTaskCache.CompletionAwaiter();
        task.addOnSuccessListener(directExecutor, awaiter);
        task.addOnFailureListener(directExecutor, awaiter);
        task.addOnCanceledListener(directExecutor, awaiter);
        // await returns false only when the timeout runs out before any callback counts down.
        if (awaiter.doneSignal.await(timeout, unit)) {
            if (task.isSuccessful()) {
                return task.getResult();
            } else throw new ExecutionException(task.getException());
        } else {
            throw new TimeoutException("Task await timed out.");
        }
    }

    /**
     * A running or successful task is handed back as is, so repeated calls share one load. A
     * failed task, or a canceled one (complete but not successful), is replaced by a new load on
     * the next call.
     */
    public synchronized Task<CachedConfig> getOrStartTask() {
        // Starts a new load when none exists or the previous one failed
        if (this.pendingTask == null || this.pendingTask.isComplete() && !this.pendingTask.isSuccessful()) {
            ExecutorService service = this.executor;
            ConfigRegistry registry = this.loader;
            this.pendingTask = Tasks.call(service, new ConfigReadCallable(registry));
        }
        return this.pendingTask;
    }

    /**
     * If the write fails, the returned task fails with it and ConfigUpdateContinuation never runs.
     */
    public Task<CachedConfig> applyResult(CachedConfig configResult) {
        return Tasks.call(this.executor, new ConfigWriteCallable(this, configResult))
                .onSuccessTask(this.executor, new ConfigUpdateContinuation(this, true, configResult));
    }
}
