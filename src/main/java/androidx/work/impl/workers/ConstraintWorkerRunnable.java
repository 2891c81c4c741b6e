/*
 * Under the worker's lock, either marks a constraint-tracking worker for retry or links its result
 * future to the given delegate future.
 */
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintWorkerRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<ListenableWorker.Result> future;

    public ConstraintWorkerRunnable(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // mLock is shared with the worker's other code, so the flag check and the choice of result
        // happen together.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(future);
            }
        }
    }
}
