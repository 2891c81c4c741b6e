/*
 * A progress callback that ignores every report; INSTANCE is one shared object.
 */
package unnamed;

public final class NoOpProgressListener implements CopyHelper {
  public static final NoOpProgressListener INSTANCE = new NoOpProgressListener();

  @Override public final void onProgress(long totalBytesRead, long bytesPerSecond){}
}
