/*
 * Moves running work to the foreground and completes the WorkRequest future with the outcome.
 * Unless the request already holds a cancellation, it looks up the work spec by id and rejects
 * missing or finished work. It then records the foreground data in the WorkProcessor and starts
 * the service described by ForegroundIntents. Success sets a null result. Any throwable, including
 * the IllegalStateException, is set as the request's exception instead of escaping run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class ForegroundWorkRunnable implements Runnable {

    public final DatabaseWorker runner;
    public final WorkRequest request;
    public final UUID workId;
    public final WorkData data;
    public final Context context;

    public ForegroundWorkRunnable(DatabaseWorker runner, WorkRequest request, UUID workId,
                                  WorkData data, Context context) {
        this.runner = runner;
        this.request = request;
        this.workId = workId;
        this.data = data;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // A cancelled request skips every foreground step but still reaches setResult(null).
            if (!(request.value instanceof FutureBase.Cancellation)) {
                String workSpecId = workId.toString();
                // Both casts require runner's dao and scheduler to have these concrete types.
                WorkSpecInfo workSpec = ((WorkSpecDaoImpl) runner.dao).getWorkSpec(workSpecId);
                if (workSpec == null || workSpec.isFinished()) {
                    throw new IllegalStateException(
                            "Calls to setForegroundAsync() must complete before a "
                                    + "ListenableWorker signals completion of work by "
                                    + "returning an instance of Result.");
                }
                ((WorkProcessor) runner.scheduler).setForeground(workSpecId, data);

                // The service starts only after setForeground returns, so a processor failure
                // starts no service.
                Intent intent = ForegroundIntents.createIntent(context, workSpecId, data);
                context.startService(intent);
            }
            request.setResult(null);
        } catch (Throwable throwable) {
            request.setException(throwable);
        }
    }
}
