package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jimurecord.phoenix.R;

import java.util.Date;

/**
 * Works out, off the main thread, the name the next recording gets when the user types none (the
 * file-name template filled with today's date and the next recording numbers), then shows it with
 * the format's extension in the recorder's editable name field. While it runs, the fragment's
 * taskPending flag keeps updateUi from queuing another one. A name the user typed in the meantime
 * is left alone.
 */
public final class ExtensionUpdateTask implements Runnable {
    public final RecorderFragment fragment;
    public final Activity activity;
    public final String extension;

    public ExtensionUpdateTask(RecorderFragment fragment, Activity activity, String extension) {
        this.fragment = fragment;
        this.activity = activity;
        this.extension = extension;
        fragment.taskPending.set(true);
    }

    @Override
    public void run() {
        String defaultName;
        try {
            defaultName = buildDefaultName(activity, fragment.recordingPrefs, fragment.appPreferences);
        } catch (Exception e) {
            Logger2.logException(e);
            defaultName = null;
        }
        final String name = defaultName;
        fragment.mainHandler.post(() -> {
            fragment.taskPending.set(false);
            if (fragment.getActivity() == null || fragment.getView() == null) {
                return;
            }
            fragment.fileExtensionView.setText("." + extension);
            if (name != null && !fragment.fileNameCustomized) {
                // The watcher is replaced while the text is set, so the new default does not
                // count as an edit.
                if (fragment.fileNameWatcher != null) {
                    fragment.fileNameEditor.removeTextChangedListener(fragment.fileNameWatcher);
                }
                fragment.fileNameEditor.setText(name);
                fragment.fileNameWatcher = fragment.new FileNameWatcher(name);
                fragment.fileNameEditor.addTextChangedListener(fragment.fileNameWatcher);
            }
            if (fragment.isIdle(fragment.recordingPrefs.getStagedFile())) {
                fragment.idleLayoutFader.show();
            } else if (fragment.idleLayoutFader.view.getVisibility() == View.VISIBLE) {
                fragment.idleLayoutFader.hide();
            }
        });
    }

    /**
     * The template filled in for the next recording, without extension; "Recording" when the
     * template gives nothing.
     */
    public static String buildDefaultName(Context context, RecordingPrefs recordingPrefs, AppPreferences appPreferences) {
        final int recordingCount = recordingPrefs.getNumRecordings() + 1;
        final int totalCount = recordingPrefs.prefs.getInt(context.getString(R.string.total_num_recordings_key),
                recordingPrefs.getNumRecordings()) + 1;
        final String name = AndroidUtils.formatFileName(context, appPreferences.getFileNameTemplate(), new Date(),
                recordingCount, totalCount).replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        return name.isEmpty() ? "Recording" : name;
    }
}
