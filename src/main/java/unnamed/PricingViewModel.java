/*
 * View model that collects services from the application's service locator and keeps a list of
 * sources fed by the storage folder locations. The constructor links sourcesList to the storage
 * folders' locations LiveData through ListChangedObserver. refresh hands RefreshTask to the
 * executor, and mainHandler is bound to the main looper. Nested Source types compare through
 * isEquivalentTo: recording sources by URI alone, tone sources by kind.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class PricingViewModel extends FolderViewModel {
    public final DeviceInfo deviceInfo;
    public final Executor executor;
    public final Handler mainHandler;
    public final MediatorLiveData<List<Source>> sourcesList;
    public final RecordingPrefs recordingPrefs;
    public final ExportWorker exportWorker;
    public final StorageFolderManager storageFolderManager;
    public final AppPreferences appPreferences;
    public final DynamicShortcutManager shortcutManager;
    public final RecentlyDeletedManager recentlyDeletedManager;
    public final MutableLiveData<OnceResult<PriceResult>> priceResult;

    public PricingViewModel(Application application) {
        super(application);
        executor = ThreadPools.newUnboundedPool();
        mainHandler = new Handler(Looper.getMainLooper());
        priceResult = new MutableLiveData<>();
        Context baseContext = this.application.getApplicationContext();
        // Both the Application and its application context must be the GoogleApplication, or these
        // casts throw ClassCastException.
        ServiceLocator locator = ((GoogleApplication) application).serviceLocator;
        // deviceInfo, exportWorker, recentlyDeletedManager and shortcutManager come from the
        // locator of the application passed in; recordingPrefs, storageFolderManager and
        // appPreferences come from the locator of its application context.
        deviceInfo = locator.sessionCache;
        ServiceLocator baseLocator = ((GoogleApplication) baseContext).serviceLocator;
        recordingPrefs = baseLocator.accountStore;
        storageFolderManager = baseLocator.storageFolders;
        exportWorker = locator.exportWorker;
        appPreferences = baseLocator.preferences;
        recentlyDeletedManager = locator.recentlyDeleted;
        shortcutManager = locator.shortcutManager;
        sourcesList = new MediatorLiveData<>();
        // MediatorLiveData forwards source changes only while sourcesList has an active observer,
        // so updates from the locations list arrive only then.
        sourcesList.addSource(storageFolderManager.locationsLiveData, new ListChangedObserver(this));
    }

    /**
     * Maps by ordinal: 1 gives 5, 2 gives 4, 3 gives 2, 4 gives 3 and 5 gives 6, while ordinal 0
     * or any above 5 gives 1; for example, a type with ordinal 3 returns 2. A null type throws
     * NullPointerException.
     */
    public static int toIndex(Location.StorageType storageType) {
        switch (storageType.ordinal()) {
            case 1:
                return 5;
            case 2:
                return 4;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 6;
            default:
                return 1;
        }
    }

    /**
     * True only when FileUtils reports tree URI support and DocumentsContract.isTreeUri accepts
     * the location's URI.
     */
    public final boolean isTreeUriSource(Location location) {
        return FileUtils.supportsTreeUris && DocumentsContract.isTreeUri(location.uri);
    }

    /**
     * Returns at once; RefreshTask runs on the executor, not on the calling thread.
     */
    public final void refresh() {
        executor.execute(new RefreshTask(this));
    }

    /**
     * Wraps one RecordingSource; priceResult carries it inside a OnceResult.
     */
    public static final class PriceResult {
        public final RecordingSource result;

        public PriceResult(RecordingSource recordingSource) {
            result = recordingSource;
        }
    }

    /**
     * isEquivalentTo matches on the location URI only, while equals also requires the same
     * isShared flag and equal Location objects.
     */
    public static class RecordingSource extends Source {
        public final boolean isShared;
        public final Location recording;

        public RecordingSource(Location location, boolean z) {
            recording = location;
            isShared = z;
        }

        @Override
        public boolean isEquivalentTo(Source source) {
            if (this == source) {
                return true;
            }
            // An exact class check, so subclasses are never equivalent; a null source throws
            // NullPointerException at getClass.
            if (RecordingSource.class != source.getClass()) {
                return false;
            }
            return recording.uri.equals(((RecordingSource) source).recording.uri);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || RecordingSource.class != obj.getClass()) {
                return false;
            }
            RecordingSource recordingSource = (RecordingSource) obj;
            return isShared == recordingSource.isShared && recording.equals(recordingSource.recording);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields equals compares, so equal sources always share a hash
            // code.
            return Objects.hash(recording, Boolean.valueOf(isShared));
        }
    }

    /**
     * Identified only by its Kind, so equivalence and equality are the same test.
     */
    public static class ToneSource extends Source {
        public final Kind source;

        public enum Kind {
            DEFAULT,
            CUSTOM
        }

        public ToneSource(Kind kind) {
            source = kind;
        }

        @Override
        public boolean isEquivalentTo(Source source) {
            return equals(source);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || ToneSource.class != obj.getClass()) {
                return false;
            }
            return source == ((ToneSource) obj).source;
        }

        @Override
        public int hashCode() {
            // Objects.hashCode gives 0 for a null kind.
            return Objects.hashCode(source);
        }
    }

    /**
     * Base type for the entries of sourcesList.
     */
    public abstract static class Source {
        public abstract boolean isEquivalentTo(Source source);
    }
}
