/*
 * Takes access to a URI for a FileListViewModel, persistent or not as asked, and reports the
 * outcome in three ways. A single-use PermissionResult holding the uri, the persistable flag and
 * success is posted to permissionResult. On success, a PermissionGranted is posted on
 * grantedEvents. The uri itself is always posted on uriEvents. Side effects go through each
 * observable's handler as SideEffectDispatch runnables, so they are delivered after run returns
 * rather than inside it.
 */
package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.ui.material.lifecycle.SideEffectObservable;

public final class UriPermissionRunnable implements Runnable {
    public final FileListViewModel viewModel;
    public final boolean persistable;
    public final Uri uri;

    public UriPermissionRunnable(FileListViewModel fileListViewModel, boolean persistable, Uri uri) {
        this.viewModel = fileListViewModel;
        this.persistable = persistable;
        this.uri = uri;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileListViewModel fileListViewModel = this.viewModel;
        boolean persistable = this.persistable;
        Uri uri = this.uri;
        // The flag chooses UriAccess.takeAccess or takeAccessWithoutPersisting, and the same flag
        // is echoed in the result and the granted event.
        if (persistable) {
            if (UriAccess.takeAccess(fileListViewModel.context, uri)) {
                fileListViewModel.permissionResult.postValue(new OnceResult<>(new FileListViewModel.PermissionResult(uri, true, true)));
                SideEffectObservable grantedEvents = fileListViewModel.grantedEvents;
                FileListViewModel.PermissionGranted granted = new FileListViewModel.PermissionGranted(uri, true);
                grantedEvents.handler.post(new SideEffectDispatch(grantedEvents, granted));
            } else {
                fileListViewModel.permissionResult.postValue(new OnceResult<>(new FileListViewModel.PermissionResult(uri, true, false)));
            }
        } else if (UriAccess.takeAccessWithoutPersisting(fileListViewModel.context, uri)) {
            fileListViewModel.permissionResult.postValue(new OnceResult<>(new FileListViewModel.PermissionResult(uri, false, true)));
            SideEffectObservable grantedEvents = fileListViewModel.grantedEvents;
            FileListViewModel.PermissionGranted granted = new FileListViewModel.PermissionGranted(uri, false);
            grantedEvents.handler.post(new SideEffectDispatch(grantedEvents, granted));
        } else {
            fileListViewModel.permissionResult.postValue(new OnceResult<>(new FileListViewModel.PermissionResult(uri, false, false)));
        }
        SideEffectObservable uriEvents = fileListViewModel.uriEvents;
        // Posted whatever the outcome, failures included, after any granted event has been queued.
        uriEvents.handler.post(new SideEffectDispatch(uriEvents, uri));
    }
}
