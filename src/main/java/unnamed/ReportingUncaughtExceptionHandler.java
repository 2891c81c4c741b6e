/*
 * Chains an uncaught-exception handler: each uncaught exception goes first to the zzatl reporter,
 * then to the previous handler if one was given. A failure inside the reporter is logged and
 * swallowed, and the finally block still runs the previous handler.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzatl;
import com.google.android.gms.internal.ads.zzbao;

public final class ReportingUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final zzatl exceptionReporter;

    public ReportingUncaughtExceptionHandler(zzatl zzatl, Thread.UncaughtExceptionHandler handler) {
        this.exceptionReporter = zzatl;
        this.defaultHandler = handler;
    }

    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            this.exceptionReporter.zza(thread, throwable);
        } catch (Throwable reportError) {
            zzbao.zzex("AdMob exception reporter failed reporting the exception.");
        } finally {
            Thread.UncaughtExceptionHandler handler = this.defaultHandler;
            // With a null previous handler the exception goes only to the reporter.
            if (handler != null) {
                handler.uncaughtException(thread, throwable);
            }

        }

    }
}
