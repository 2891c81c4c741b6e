package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * Checks of what the recorder can do with the current settings and a given file.
 */
public final class PathValidator {
    private PathValidator() {
    }

    /**
     * Whether a recording can be continued (appended to): only WAVE, AAC (ADTS) and MP3 files,
     * whose data can simply be extended. The name or path is judged by its extension, ignoring
     * case.
     */
    public static boolean isResumable(String path) {
        if (path == null) {
            return false;
        }
        final String extension = AppUtils.getFileExtension(path).toLowerCase(Locale.US);
        return extension.equals("wav") || extension.equals("aac") || extension.equals("mp3");
    }

    /**
     * Same as {@link #isResumable(String)}: whether the named recording can be continued.
     */
    public static boolean isPlayable(String name) {
        return isResumable(name);
    }

    /**
     * Pausing works with every encoder except AMR, which goes through MediaRecorder and can only
     * pause from API 24.
     */
    public static boolean canPause(RecorderSettings settings) {
        return settings.getEncodingFormat() != EncoderType.AMR || Build.VERSION.SDK_INT >= 24;
    }

    /**
     * A paused recording can be resumed exactly when it could be paused.
     */
    public static boolean canResume(RecorderSettings settings) {
        return canPause(settings);
    }

    /**
     * Same rule as {@link #canPause(RecorderSettings)}, for the encoder chosen in preferences.
     */
    public static boolean canPauseRecording(AppPreferences preferences) {
        return preferences.getEncoder() != EncoderType.AMR || Build.VERSION.SDK_INT >= 24;
    }

    /**
     * Whether widgets offer pause with the current preferences; see canPauseRecording.
     */
    public static boolean isValid(AppPreferences preferences) {
        return canPauseRecording(preferences);
    }

    /**
     * The extension new recordings get with the encoder chosen in preferences.
     */
    public static String getFileExtension(AppPreferences preferences) {
        switch (preferences.getEncoder()) {
            case WAVE:
                return "wav";
            case MP3:
                return "mp3";
            case AMR:
                return "amr";
            case AAC_MP4:
                return "mp4";
            case AAC_AAC:
                return "aac";
            case AAC_M4A:
            default:
                return "m4a";
        }
    }

    /**
     * Whether the app may record into the saved recordings folder.
     */
    public static boolean hasPermissions(AppPreferences preferences) {
        return RecorderHelpers.canRecordToUri(preferences.context, preferences.getSavedRecordingsFolder());
    }

    /**
     * Whether the saved recordings folder has room to start a recording.
     */
    public static boolean hasSpace(AppPreferences preferences) {
        return AndroidUtils.hasFreeSpace(preferences.context, preferences.getSavedRecordingsFolder());
    }
}
