/*
 * Adapts a Play services result callback to a Task<Void>. Failures and unaccepted status codes
 * complete the task with an ApiException, while accepted codes complete it with a null result.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class VoidTaskResultHolder implements BaseImplementation.ResultHolder {
   public final TaskCompletionSource<Void> completionSource;

   public VoidTaskResultHolder(TaskCompletionSource<Void> completionSource) {
      this.completionSource = completionSource;
   }

   @Override
   public final void setFailedResult(Status status) {
      this.completionSource.setException(new ApiException(status));
   }

   @Override
   public final void setResult(Object result) {
      Status status = (Status)result;
      // Only codes 0 and 4001 succeed. Any other code, such as 13, fails the task with an
      // ApiException that carries that status.
      switch (status.getStatusCode()) {
         case 0:
         case 4001:
            this.completionSource.setResult(null);
            break;
         default:
            this.completionSource.setException(new ApiException(status));
      }
   }
}
