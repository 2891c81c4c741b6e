/*
 * Decides whether to fetch details for a primary AdInfo: when the primary task succeeded with a
 * result, it fetches details through the owner's provider unless a successful secondary result has
 * the same content. Otherwise the continuation resolves to false; the task passed to then is not
 * read.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskPairContinuation implements Continuation {
  public final AdsConfig owner;
  public final Task primaryTask;
  public final Task secondaryTask;

  public TaskPairContinuation(AdsConfig adsConfig, Task task, Task task2) {
    this.owner = adsConfig;
    this.primaryTask = task;
    this.secondaryTask = task2;
  }

  @Override
  public Object then(Task task) {
    Boolean bool = false;
    AdsConfig owner = this.owner;
    Task<?> primary = this.primaryTask;
    Task<?> secondary = this.secondaryTask;
    if (primary.isSuccessful() && primary.getResult() != null) {
      AdInfo primaryInfo = (AdInfo) primary.getResult();
      if (secondary.isSuccessful()) {
        AdInfo secondaryInfo = (AdInfo) secondary.getResult();
        // Example: a secondary with equal content leaves bool false and returns
        // Tasks.forResult(FALSE); a null secondary result or different content sets it true and
        // falls through to the fetch.
        if (secondaryInfo == null || !primaryInfo.content.equals(secondaryInfo.content)) {
          bool = true;
        }
        if (!bool.booleanValue()) {
          return Tasks.forResult(Boolean.FALSE);
        }
      }
      // A failed secondary task skips the comparison, so details are fetched; the fetch continues
      // on owner.executor with DetailsContinuation.
      return owner.provider.fetchDetails(primaryInfo).continueWith(owner.executor, new DetailsContinuation(owner));
    }
    return Tasks.forResult(bool);
  }
}
