/*
 * Coordinates a RecorderEngine for the UI. It starts and stops recording after checking the home
 * folder, replaces the engine's stage object, and publishes state, files, metadata and flags
 * through LiveData. Notices to RecorderCallbacks are small runnables posted on the main-thread
 * handler, while periodic update tasks run on a background pool. notifyStateChanged republishes
 * every LiveData value and, while recording, schedules updateRunnable. startRecording calls it
 * unless already recording, and stopRecording calls it unless keepForeground is set.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class RecorderManager implements EncoderListener {
    public interface RecorderCallbacks {
    }

    // Runs tasks inline when already on the main thread, otherwise posts them there.
    public static final class MainThreadExecutor implements Executor {
        public final Handler handler;

        public MainThreadExecutor(RecorderManagerAccessor accessor) {
            // The handler is always bound to the main looper, whatever thread builds the executor.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable runnable) {
            // On the main thread the runnable runs immediately, inside execute; from any other
            // thread it is queued on the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                this.handler.post(runnable);
            }
        }
    }

    /**
     * Each PeriodicUpdateTask handed over by updateRunnable runs here, off the main thread.
     */
    public final ExecutorService backgroundExecutor = ThreadPools.newUnboundedPool();
    public final RecorderCallbacks callbacks;
    public final Context context;
    public final MutableLiveData<RecordingFile> currentFileLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasPermissionsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasSpaceLiveData = new MutableLiveData<>();
    public final MutableLiveData<RecordingFile> lastFileLiveData = new MutableLiveData<>();
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor(null);
    public final MutableLiveData<InputSource> metadataLiveData = new MutableLiveData<>();
    public final RecordingPrefs recordingPrefs;
    public final RecorderEngine recorder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final StorageFolderManager storageFolders;
    /**
     * Starts as STOPPED, so observers have a state before the first notifyStateChanged.
     */
    public final MutableLiveData<RecorderState> stateLiveData = new MutableLiveData<>(RecorderState.STOPPED);
    public final MutableLiveData<AudioFilter> statsLiveData = new MutableLiveData<>();
    public final Runnable updateRunnable;

    public RecorderManager(Context context2, DeviceInfo deviceInfo, RecordingPrefs recordingPrefs2, FileDatabase fileDatabase, StorageFolderManager storageFolderManager, AppPreferences appPreferences, RecorderCallbacks recorderCallbacks) {
        this.context = context2;
        this.recordingPrefs = recordingPrefs2;
        this.storageFolders = storageFolderManager;
        this.callbacks = recorderCallbacks;
        this.recorder = new RecorderEngine(context2, deviceInfo, recordingPrefs2, fileDatabase, appPreferences, this);
        // updateRunnable is posted on mainHandler while recording. Each run hands one
        // PeriodicUpdateTask, built with this manager and the context, to the background pool.
        this.updateRunnable = new Runnable() {
            @Override
            public void run() {
                RecorderManager.this.backgroundExecutor.execute(new PeriodicUpdateTask(RecorderManager.this, context2));
            }
        };
        // These setValue calls require construction on the main thread; later updates use
        // postValue so they can come from any thread.
        this.metadataLiveData.setValue(new SettingsInputSource(this.recorder.environment.settings, context2));
        this.hasPermissionsLiveData.setValue(PathValidator.hasPermissions(appPreferences));
        this.hasSpaceLiveData.setValue(PathValidator.hasSpace(appPreferences));
    }

    public final void notifyStateChanged() {
        RecorderState state = this.recorder.getState();
        RecordingFile file = this.recorder.getCurrentFile();
        // Removing before posting leaves at most one pending updateRunnable, so repeated state
        // changes while recording do not stack updates.
        this.mainHandler.removeCallbacks(this.updateRunnable);
        if (state == RecorderState.RECORDING) {
            this.mainHandler.post(this.updateRunnable);
        }
        // postValue hands each value to the main thread. Several posts made before it runs
        // collapse into the latest.
        this.stateLiveData.postValue(state);
        // currentFile keeps the last non-null file, while lastFile below also receives null when
        // no file is current.
        if (file != null) {
            this.currentFileLiveData.postValue(file);
        }
        this.lastFileLiveData.postValue(file);
        // Metadata and stats come from whatever stage object the engine holds at the moment of
        // each read.
        this.metadataLiveData.postValue(this.recorder.stage.get().createInputSource());
        this.statsLiveData.postValue(this.recorder.stage.get().getStatus());
        this.hasPermissionsLiveData.postValue(this.recorder.stage.get().canPause());
        this.hasSpaceLiveData.postValue(this.recorder.stage.get().canResume());
        Handler handler = this.mainHandler;
        RecorderCallbacks recorderCallbacks = this.callbacks;
        // A null callbacks object fails here, on the caller's thread, rather than later inside the
        // posted notifier.
        Objects.requireNonNull(recorderCallbacks);
        handler.post(new StateChangedNotifier(recorderCallbacks));
    }

    public final void onRecordingError(Throwable th) {
        // The order is: log, stop without keeping foreground (which posts the stopped notice and
        // republishes state), unstage the file, then post the error notice.
        Logger2.logException(th);
        stopRecording(false);
        this.recordingPrefs.unstageFile();
        this.mainHandler.post(new RecordingErrorNotifier(this, th));
    }

    public final void startRecording(String str) {
        RecordingFile recordingFile;
        RecorderState state = this.recorder.getState();
        // isPaused ends up true only for PAUSED. That case skips the writability check, requires
        // the current file to still exist, and posts no started notice.
        boolean isPaused = true;
        if (state == RecorderState.RECORDING) {
            Logger2.logDebug("Can't record -- we're already recording");
            return;
        }
        if (state != RecorderState.PAUSED) {
            isPaused = false;
        }
        Uri folder = this.storageFolders.getHomeFolder();
        // Checks run in order: permission, free space, writability (only when not paused), then
        // file existence (only when paused). The first failure posts its own notice and skips
        // preparing a recording.
        if (!RecorderHelpers.canRecordToUri(this.context, folder)) {
            StringHelper.logUri("We don't have necessary permissions to record to ", folder);
            this.mainHandler.post(new PermissionDeniedNotifier(this, folder));
        } else if (!AndroidUtils.hasFreeSpace(this.context, folder)) {
            StringHelper.logUri("Not enough free space remaining to start a new recording to ", folder);
            Handler handler = this.mainHandler;
            RecorderCallbacks recorderCallbacks = this.callbacks;
            Objects.requireNonNull(recorderCallbacks);
            handler.post(new NoSpaceNotifier(recorderCallbacks));
        } else if (!isPaused && !FileUtils.canWriteToFolder(this.context, folder)) {
            StringHelper.logUri("Can't write to folder ", folder);
            Handler handler2 = this.mainHandler;
            RecorderCallbacks recorderCallbacks2 = this.callbacks;
            Objects.requireNonNull(recorderCallbacks2);
            handler2.post(new FolderNotWritableNotifier(recorderCallbacks2));
        } else if (!isPaused || (this.recorder.getCurrentFile() != null && FileUtils.exists(this.context, this.recorder.getCurrentFile().uri))) {
            try {
                AtomicReference<BaseRecorderState> atomicReference = this.recorder.stage;
                // prepareNewRecording returns the next stage object, which replaces the current
                // one. Any exception goes to onRecordingError.
                atomicReference.set(atomicReference.get().prepareNewRecording(str));
                RecordingFile file = this.recorder.getCurrentFile();
                // A null current file after preparing throws here, and the catch below routes it
                // to onRecordingError.
                Objects.requireNonNull(file);
                Logger2.logInfo("Recording to " + file.name);
                if (!isPaused) {
                    Handler handler3 = this.mainHandler;
                    RecorderCallbacks recorderCallbacks3 = this.callbacks;
                    Objects.requireNonNull(recorderCallbacks3);
                    handler3.post(new RecordingStartedNotifier(recorderCallbacks3));
                }
            } catch (Exception e) {
                onRecordingError(e);
            }
        } else {
            StringHelper.logUriWithSuffix("File ", (this.recorder.getCurrentFile() == null || (recordingFile = this.recorder.getCurrentFile()) == null) ? null : recordingFile.uri, " no longer exists.");
            Handler handler4 = this.mainHandler;
            RecorderCallbacks recorderCallbacks4 = this.callbacks;
            Objects.requireNonNull(recorderCallbacks4);
            handler4.post(new ResumeErrorRunnable(recorderCallbacks4));
        }
        // Runs on every path except the already-recording return. On the error path state is
        // therefore republished twice: once in stopRecording and once here.
        notifyStateChanged();
    }

    public final void stopRecording(boolean keepForeground) {
        // The stopped notice is posted only when keepForeground is false and the engine was not
        // already STOPPED.
        if (!keepForeground && this.recorder.getState() != RecorderState.STOPPED) {
            Handler handler = this.mainHandler;
            RecorderCallbacks recorderCallbacks = this.callbacks;
            Objects.requireNonNull(recorderCallbacks);
            handler.post(new RecordingStoppedNotifier(recorderCallbacks));
        }
        // The file is captured before the stage is replaced, so the saved-file handling below
        // still has it.
        RecordingFile file = this.recorder.getCurrentFile();
        Logger2.logInfo("Stopping the recording");
        AtomicReference<BaseRecorderState> atomicReference = this.recorder.stage;
        atomicReference.set(atomicReference.get().stop());
        Logger2.logInfo("Recording stopped");
        // With keepForeground set, nothing is republished, so observers keep the previous state
        // while recording rolls over into a new file.
        if (keepForeground) {
            Logger2.logInfo("Holding onto foreground state (i.e. so we can roll-over into a new wave file).");
        } else {
            notifyStateChanged();
        }
        if (file != null) {
            // notifyFileChanged runs even if the file is gone; the saved notice is posted only
            // when it still exists.
            AndroidUtils.notifyFileChanged(this.context, file.uri);
            if (FileUtils.exists(this.context, file.uri)) {
                this.mainHandler.post(new RecordingSavedNotifier(this, file));
            }
        }
    }

    public RecordingFile getLastFile() {
        // Returns the value already applied on the main thread; a postValue that has not run yet
        // is not seen here.
        return this.lastFileLiveData.getValue();
    }
}
