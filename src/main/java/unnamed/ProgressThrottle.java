package unnamed;

import android.os.SystemClock;

/**
 * Passes copy progress on at most once per interval, so frequent chunk updates don't flood the
 * listener. The first update always passes.
 */
public final class ProgressThrottle implements CopyHelper {
    public final CopyHelper delegate;
    public final long intervalMs;
    public long lastReportTime = -1L;

    public ProgressThrottle(CopyHelper delegate, long intervalMs) {
        this.delegate = delegate;
        this.intervalMs = intervalMs;
    }

    @Override
    public void onProgress(long increment, long copiedSoFar) {
        long now = SystemClock.elapsedRealtime();
        if (lastReportTime < 0 || now - lastReportTime >= intervalMs) {
            lastReportTime = now;
            delegate.onProgress(increment, copiedSoFar);
        }
    }
}
