package unnamed;

import com.google.android.gms.ads.internal.zzr;

/**
 * Passes the path without its first character to the ads runtime.
 */
public final class PathRemovalTask implements Runnable {
  public final String path;

  public PathRemovalTask(String path) {
    this.path = path;
  }

  @Override
  public final void run() {
    // The path must be non-empty; substring(1) throws on "". Example: "/a" becomes "a".
    zzr.zzkz().zzyf().zzcr(path.substring(1));
  }
}
