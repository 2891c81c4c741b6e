/*
 * Queue item that reads, on each getState call, the export state recorded for its URI in its
 * owner's database.
 */
package unnamed;

import android.net.Uri;

public final class StateGetter implements CacheSource.QueueItem {
  public final CacheSource owner;
  public final Uri uri;

  public StateGetter(CacheSource owner, Uri uri) {
    this.owner = owner;
    this.uri = uri;
  }

  @Override public final FileDatabase.QueueState getState() {
    // Looks the state up again on every call instead of caching it.
    return owner.database.getExportState(uri);
  }
}
