package unnamed;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The part of the recently-deleted screen's model that restores and deletes files: the manager
 * that lists and renames them, the executor their work runs on, and the main-thread handler the
 * results come back through ({@link #onRestoreResult}, {@link #onDeleteResult}).
 */
public abstract class RecentlyDeletedController extends FolderViewModel {
    public final RecentlyDeletedManager manager;
    public final Executor executor = ThreadPools.newUnboundedPool();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecentlyDeletedController(Application application) {
        super(application);
        this.manager = ((GoogleApplication) application).serviceLocator.recentlyDeleted;
    }

    /**
     * Called on the main thread once RestoreFilesRunnable has renamed the files back.
     */
    public abstract void onRestoreResult(RestoreResult result);

    /**
     * Called on the main thread once DeleteFilesRunnable has deleted the files for good.
     */
    public abstract void onDeleteResult(int deletedCount, List<RecentlyDeletedManager.RecentlyDeletedFile> failed);

    /**
     * What a restore did: the files renamed back, and those that could not be.
     */
    public static final class RestoreResult {
        public final List<RestoredFile> restored = new ArrayList<>();
        public final List<RecentlyDeletedManager.RecentlyDeletedFile> failed = new ArrayList<>();
    }

    /**
     * A restored file's original name and the URI it had while recently deleted.
     */
    public static final class RestoredFile {
        public final String name;
        public final Uri uri;

        public RestoredFile(String name, Uri uri) {
            this.name = name;
            this.uri = uri;
        }
    }
}
