/*
 * Loads a URI through FolderListViewModel.load and posts the result to its LiveData, logging any
 * exception.
 */
package unnamed;

import android.net.Uri;

public final class UriLoadTask implements Runnable {
  public final FolderListViewModel processor;
  public final Uri uri;

  public UriLoadTask(FolderListViewModel processor,
      Uri uri
  ) {
    this.processor = processor;
    this.uri = uri;
  }

  @Override
  public final void run() {
    FolderListViewModel session = processor;
    Uri uri = this.uri;
    try {
      session.result.postValue(session.load(uri));
    } catch (Exception e) {
      Logger2.logException(e);
    } finally {
      // Runs whether load succeeds or throws; on failure no result is posted.
      session.onLoadFinished();
    }
  }
}
