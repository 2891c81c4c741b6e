/*
 * When run, broadcasts cloud state for many files using the context held by the given CacheSource.
 */
package unnamed;

public final class CleanupTask implements Runnable {
  public final CacheSource target;

  public CleanupTask(CacheSource target) {
    this.target = target;
  }

  @Override
  public final void run() {
    RecorderHelpers.broadcastCloudStateForManyFiles(target.context);
  }
}
