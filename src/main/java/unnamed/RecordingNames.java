package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jimurecord.phoenix.R;

import java.util.Date;

/**
 * Names new recording files.
 */
public final class RecordingNames {
    private RecordingNames() {
    }

    /**
     * The file name for a new recording with the given extension: name when one was typed,
     * otherwise the settings' file-name template filled with today's date and the next recording
     * numbers. Characters a file name can't hold are replaced. A name that is taken is made
     * unique when the file is created (FileUtils.createFile); unique only says it may be.
     */
    public static String buildFileName(Context context, RecordingPrefs recordingPrefs, RecorderSettings settings,
                                       String extension, String name, boolean unique) {
        String baseName = name != null ? name.trim() : "";
        if (TextUtils.isEmpty(baseName)) {
            final int recordingCount = recordingPrefs.getNumRecordings() + 1;
            final int totalCount = recordingPrefs.prefs.getInt(context.getString(R.string.total_num_recordings_key),
                    recordingPrefs.getNumRecordings()) + 1;
            baseName = AndroidUtils.formatFileName(context, settings.appPreferences.getFileNameTemplate(), new Date(),
                    recordingCount, totalCount);
        }
        baseName = baseName.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        if (baseName.isEmpty()) {
            baseName = "Recording";
        }
        return baseName + "." + extension;
    }
}
