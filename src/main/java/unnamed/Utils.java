package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jimurecord.phoenix.R;

import java.io.File;

/**
 * Small helpers the main activity calls. Most are other names for AppUtils members: unscramble is
 * AppUtils.stepChars, getActionPrefix is AppUtils.getPackagePrefix, resolveBoolean, resolveColor
 * and layer are AppUtils.resolveBooleanAttr, getThemeInt and blendColor.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The first step of a hidden string; see AppUtils.stepChars.
     */
    public static String unscramble(String s, int step, int start) {
        return AppUtils.stepChars(s, step, start);
    }

    /**
     * "&lt;package name&gt;.", the prefix of the app's intent actions.
     */
    public static String getActionPrefix(Context context) {
        return AppUtils.getPackagePrefix(context);
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return AppUtils.resolveBooleanAttr(context, attr, defaultValue);
    }

    public static int resolveColor(Context context, int attr, int defaultColor) {
        return AppUtils.getThemeInt(context, attr, defaultColor);
    }

    /**
     * Composites overlayColor at overlayAlpha (0 to 1) over backgroundColor.
     */
    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        return AppUtils.blendColor(backgroundColor, overlayColor, overlayAlpha);
    }

    /**
     * The toolbar title of the double-pane layout, which shows the recorder and the file list side
     * by side: both titles joined with " | ", only the one that is set, or null when neither is.
     */
    public static String combineTitles(String recordingTitle, String playbackTitle) {
        if (recordingTitle == null) {
            return playbackTitle;
        }
        if (playbackTitle == null) {
            return recordingTitle;
        }
        return recordingTitle + " | " + playbackTitle;
    }

    /**
     * The launch date the Application stores under launch_date_key on its first start, in
     * milliseconds. Before it is stored, the current time.
     */
    public static long getReferenceTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(context.getString(R.string.launch_date_key), System.currentTimeMillis());
    }

    /**
     * Whether something exists at the given path.
     */
    public static boolean isFlagged(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /**
     * Start-up work of the main activity: applies the theme saved in the settings, which the
     * interface settings otherwise apply only when it is changed.
     */
    public static void onActivityCreated(android.app.Activity activity) {
        AndroidUtils.applyTheme(((GoogleApplication) activity.getApplication()).serviceLocator.preferences.getSelectedTheme());
    }
}
