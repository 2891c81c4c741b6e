package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Helpers shared by the recorder's screens, services and workers: in-app broadcasts, permission
 * and storage-access checks, theme colours, audio durations, time and space texts, and feedback
 * email.
 */
public final class RecorderHelpers {
    /**
     * Interrupted recordings are kept here until RecoveryService has dealt with them.
     */
    private static final String RECOVERY_FOLDER = "recovery";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Executor logsExecutor = ThreadPools.newUnboundedPool();

    private RecorderHelpers() {
    }

    // ---------------------------------------------------------------------------------------
    // In-app broadcasts. Receivers register with LocalBroadcastManager and only act on intents
    // addressed to this app's package.

    /**
     * An intent for action, addressed to this app's package.
     */
    public static Intent createPackageIntent(Context context, String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }

    /**
     * Sends action to the app's own receivers.
     */
    public static void broadcastAction(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(createPackageIntent(context, action));
    }

    public static void sendBroadcast(Context context, String action) {
        broadcastAction(context, action);
    }

    /**
     * Asks the file list to play uri.
     */
    public static void sendPlaybackUri(Context context, Uri uri) {
        final Intent intent = createPackageIntent(context, "BROADCAST_PLAYBACK_URI");
        intent.putExtra("EXTRA_URI", uri);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Tells the file list that the user may now edit uri, found in parentUri.
     */
    public static void broadcastRewardForEditRecording(Context context, Uri uri, Uri parentUri) {
        final Intent intent = createPackageIntent(context, "BROADCAST_ON_REWARD_RECEIVED_FOR_EDIT_RECORDING");
        intent.putExtra("EXTRA_URI", uri);
        intent.putExtra("EXTRA_PARENT_URI", parentUri);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Tells the file list that the user may now make a video of uri, named name.
     */
    public static void broadcastRewardForMakeVideo(Context context, Uri uri, String name) {
        final Intent intent = createPackageIntent(context, "BROADCAST_ON_REWARD_RECEIVED_FOR_MAKE_VIDEO");
        intent.putExtra("EXTRA_URI", uri);
        intent.putExtra("EXTRA_URI_NAME", name);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Tells the screens that show cloud upload state that the state of uri changed.
     */
    public static void broadcastCloudStateForFile(Context context, Uri uri) {
        final Intent intent = createPackageIntent(context, "BROADCAST_CLOUD_STATE_UPDATED_FOR_FILE");
        intent.putExtra("EXTRA_URI", uri);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Tells the screens that show cloud upload state that the state of many files changed, for
     * example after the export queue was cleared.
     */
    public static void broadcastCloudStateForManyFiles(Context context) {
        broadcastAction(context, "BROADCAST_CLOUD_STATE_UPDATED_FOR_MANY_FILES");
    }

    /**
     * Refreshes what shows the export state of files; see broadcastCloudStateForManyFiles.
     */
    public static void refresh(Context context) {
        broadcastCloudStateForManyFiles(context);
    }

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    // ---------------------------------------------------------------------------------------
    // Permissions and access

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasStoragePermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Whether the app may change the Do Not Disturb state, which silencing the device during
     * calls needs. Always true below API 23, where no grant exists.
     */
    public static boolean canAccessNotificationPolicy(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.isNotificationPolicyAccessGranted();
    }

    /**
     * True when the system would show a rationale for any of the permissions.
     */
    public static boolean shouldShowAnyRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the app may read and write uri. Files in the app's own folders need nothing; other
     * files need the storage permission. A document needs a grant covering it: a persisted grant
     * on its tree, or a grant on the URI itself.
     */
    public static boolean hasUriAccess(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        final String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return uri.getPath() != null && (isInAppFolder(context, new File(uri.getPath())) || hasStoragePermission(context));
        }
        if ("content".equals(scheme)) {
            if (context.checkCallingOrSelfUriPermission(uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return hasPersistedGrant(context, uri);
        }
        return false;
    }

    /**
     * Whether the app may record into folder: it needs the microphone and access to the folder.
     */
    public static boolean canRecordToUri(Context context, Uri folder) {
        return hasRecordAudioPermission(context) && hasUriAccess(context, folder);
    }

    private static boolean isInAppFolder(Context context, File file) {
        final String path = file.getAbsolutePath();
        final ArrayList<File> roots = new ArrayList<>();
        roots.add(context.getFilesDir());
        roots.add(context.getCacheDir());
        final File[] externalDirs = context.getExternalFilesDirs(null);
        if (externalDirs != null) {
            for (File dir : externalDirs) {
                // The whole per-app folder on each volume, not just its files subfolder.
                if (dir != null) {
                    roots.add(dir.getParentFile() != null ? dir.getParentFile() : dir);
                }
            }
        }
        for (File root : roots) {
            if (root == null) {
                continue;
            }
            final String rootPath = root.getAbsolutePath();
            if (path.equals(rootPath) || path.startsWith(rootPath + File.separator)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasPersistedGrant(Context context, Uri uri) {
        if (!FileUtils.supportsTreeUris || !FileUtils.isDocumentUri(uri)) {
            return false;
        }
        final String documentId;
        try {
            documentId = DocumentsContract.getDocumentId(uri);
        } catch (Exception e) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            final Uri granted = permission.getUri();
            if (!permission.isReadPermission() || !permission.isWritePermission()
                    || !DocumentsContract.isTreeUri(granted)
                    || !Objects.equals(granted.getAuthority(), uri.getAuthority())) {
                continue;
            }
            // A tree grant covers its root document and every document whose ID continues the
            // root's: "primary:Music" covers "primary:Music/a.m4a".
            final String treeId = DocumentsContract.getTreeDocumentId(granted);
            if (documentId.equals(treeId)
                    || documentId.startsWith(treeId.endsWith(":") || treeId.endsWith("/") ? treeId : treeId + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follow-up for every permission request: reports the microphone and storage permission
     * states to analytics, makes newly accessible storage show up (locations are looked up again
     * and file lists refreshed), and refreshes the recorder once the microphone is granted.
     */
    public static void onPermissionsResult(Context context, AnalyticsLogger analytics, StorageFolderManager folders,
                                           int requestCode, String[] permissions, int[] grantResults) {
        boolean storageGranted = false;
        boolean audioGranted = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            final String permission = permissions[i];
            Logger2.logInfo("Permission " + permission + (granted ? " granted" : " denied") + " for request " + requestCode);
            if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                audioGranted |= granted;
                if (analytics != null) {
                    analytics.logEvent(Analytics.AUDIO_PERMISSION, granted ? "granted" : "denied");
                }
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                storageGranted |= granted;
                if (analytics != null) {
                    analytics.logEvent(Analytics.STORAGE_PERMISSION, granted ? "granted" : "denied");
                }
            }
        }
        if (storageGranted) {
            if (folders != null) {
                folders.refreshLocations();
            }
            broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            broadcastAction(context, "BROADCAST_REFRESH_AVAILABLE_SPACE");
        }
        if (audioGranted || storageGranted) {
            broadcastAction(context, "BROADCAST_REFRESH_RECORDER_UI");
        }
    }

    /**
     * Enables or disables a component, leaving it alone when it is already in that state.
     */
    public static void setComponentEnabledState(Context context, ComponentName component, int newState) {
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager.getComponentEnabledSetting(component) != newState) {
            packageManager.setComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * The folder that holds interrupted recordings waiting for recovery, in the app's private
     * files. With create, it is made when missing; without, null means it doesn't exist.
     */
    public static File getRecoveryDirectory(Context context, boolean create) {
        final File dir = new File(context.getFilesDir(), RECOVERY_FOLDER);
        if (dir.isDirectory()) {
            return dir;
        }
        if (create && dir.mkdirs()) {
            return dir;
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Recording

    /**
     * Continues recording into the existing recording uri, found in parentUri. Only done while
     * the recorder is stopped; the recorder service gets the start action with the file in
     * EXTRA_URI and its folder in EXTRA_PARENT_URI, and the main screen switches to the recorder.
     */
    public static void appendRecording(Uri uri, Uri parentUri, ServiceHolder2<RecorderService> recorderService,
                                       Activity activity) {
        if (activity == null) {
            return;
        }
        final RecorderService service = recorderService != null ? recorderService.service : null;
        if (service != null && service.getRecorderState() != RecorderState.STOPPED) {
            Logger2.logInfo("Not appending to " + uri + ": the recorder is busy");
            return;
        }
        if (!canRecordToUri(activity, parentUri)) {
            Logger2.logInfo("Not appending to " + uri + ": no permission to record to " + parentUri);
            Toast.makeText(activity, activity.getString(R.string.permissionSnackbarForRecording), Toast.LENGTH_LONG).show();
            return;
        }
        Logger2.logInfo("Appending to " + uri);
        final Intent intent = new Intent(activity, RecorderService.class)
                .setAction(RecorderService.getStartRecordAction(activity))
                .putExtra("EXTRA_URI", uri)
                .putExtra("EXTRA_PARENT_URI", parentUri);
        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
        broadcastAction(activity, "BROADCAST_SWITCH_TO_RECORDING_TAB");
    }

    /**
     * Length of the audio in milliseconds, or -1 when it can't be read.
     */
    public static long getAudioDurationMillis(Context context, Uri uri) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            final String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : -1L;
        } catch (Exception e) {
            Logger2.logInfo("Couldn't read duration of " + uri + ": " + e);
            return -1L;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Texts

    /**
     * Writes an elapsed time with hours, so every duration reads the same way: "1:35" becomes
     * "0:01:35", "12:05" becomes "0:12:05"; "1:02:03" and texts that aren't times stay as they
     * are.
     */
    public static String normalizeTimeString(String time) {
        if (time == null) {
            return null;
        }
        final String[] parts = time.trim().split(":");
        if (parts.length != 2) {
            return time;
        }
        for (String part : parts) {
            if (part.isEmpty() || !TextUtils.isDigitsOnly(part)) {
                return time;
            }
        }
        final String minutes = parts[0].length() == 1 ? "0" + parts[0] : parts[0];
        return "0:" + minutes + ":" + parts[1];
    }

    /**
     * format filled with the size of bytes, for example "%s/s" with 176400 gives "0.2 MB/s".
     */
    public static String formatWithUnit(FileSizeFormatter formatter, String format, long bytes) {
        return String.format(format, formatter.format(bytes));
    }

    /**
     * How long recording can go on in availableBytes at bytesPerSecond, as elapsed time, for
     * example "1:23:20" for 5 MB at 1000 bytes per second.
     */
    public static String timeLeftOnStorageText(Context context, long availableBytes, long bytesPerSecond) {
        final long seconds = bytesPerSecond > 0 ? Math.max(0, availableBytes) / bytesPerSecond : 0;
        return DateUtils.formatElapsedTime(seconds);
    }

    /**
     * The free space and the recording time it holds, for example "1.5 GB (2:31:12)".
     */
    public static String storageAvailableText(Context context, FileSizeFormatter formatter, long availableBytes,
                                              long bytesPerSecond) {
        return formatter.format(availableBytes) + " (" + timeLeftOnStorageText(context, availableBytes, bytesPerSecond) + ")";
    }

    // ---------------------------------------------------------------------------------------
    // Theme and UI

    /**
     * The colour a theme attribute resolves to in context's theme, or 0 when it isn't set.
     */
    public static int getThemeColor(Context context, int attr) {
        final TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            Logger2.logError("Theme attribute " + Integer.toHexString(attr) + " is not set");
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // A colour state list resource gives its default colour.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    public static int getColorFromAttr(Context context, int attr) {
        return getThemeColor(context, attr);
    }

    /**
     * Redraws a preference after something it shows changed outside its own value, such as the
     * folder behind its summary.
     */
    public static void refreshPreference(Preference preference) {
        if (preference != null) {
            // Setting the summary provider again notifies the preference's listeners.
            preference.setSummaryProvider(preference.getSummaryProvider());
        }
    }

    /**
     * Keeps an activity shown as a dialog from stretching across large screens: from a smallest
     * width of 600dp its window is at most 600dp wide. fullHeight makes it as tall as the screen,
     * otherwise it wraps its content. Phones keep their theme's layout.
     */
    public static void limitDialogWidth(Activity activity, boolean fullHeight) {
        final Resources resources = activity.getResources();
        final Configuration configuration = resources.getConfiguration();
        if (configuration.smallestScreenWidthDp < 600) {
            return;
        }
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final int maxWidth = (int) (600 * metrics.density);
        activity.getWindow().setLayout(Math.min(metrics.widthPixels, maxWidth),
                fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ---------------------------------------------------------------------------------------
    // Feedback

    /**
     * Saves the app's log to a file on a background thread, then opens a feedback email with the
     * log attached (see sendFeedbackEmail).
     */
    public static void sendLogsInBackground(Context context, AnalyticsLogger analytics, FeedbackPrompt prompt) {
        final Context appContext = context.getApplicationContext();
        // The email is started from the caller's context, so an activity stays its parent.
        final ContextualConfig config = new ContextualConfig(context, analytics, prompt);
        logsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String logsPath = saveLogs(appContext);
                mainHandler.post(new ReportRunnable(config, logsPath));
            }
        });
    }

    /**
     * Writes this process's log lines to logs/logs.txt in the cache folder and returns its path,
     * or null when nothing could be written.
     */
    private static String saveLogs(Context context) {
        final File dir = new File(context.getCacheDir(), "logs");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger2.logError("Couldn't create " + dir);
            return null;
        }
        final File file = new File(dir, "logs.txt");
        try (OutputStream out = new FileOutputStream(file)) {
            try {
                final java.lang.Process logcat = new ProcessBuilder("logcat", "-d", "-v", "threadtime",
                        "--pid=" + Process.myPid()).redirectErrorStream(true).start();
                try (InputStream in = logcat.getInputStream()) {
                    final byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                // Without logcat, the file says why it holds no log.
                out.write(("The log could not be read: " + e + "\n").getBytes("UTF-8"));
            }
            return file.getPath();
        } catch (IOException e) {
            Logger2.logErrorMessageWithThrowable("Couldn't save logs to " + file, e);
            return null;
        }
    }

    /**
     * Opens an email app with a feedback message: the app's name and version as subject, the
     * device details as body, and the file at logsPath attached when it isn't null. The user picks
     * the email app and fills in the recipient. The event itself is logged to analytics by the
     * caller.
     */
    public static void sendFeedbackEmail(Context context, AnalyticsLogger analytics, FeedbackPrompt prompt,
                                         String logsPath) {
        String subject;
        try {
            final String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            subject = context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + version;
        } catch (PackageManager.NameNotFoundException e) {
            subject = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + AppUtils.getDeviceInfo(context));
        if (logsPath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, AppUtils.toProviderUri(context, intent, Uri.fromFile(new File(logsPath))));
        }
        Logger2.logInfo("Opening feedback email for " + prompt + (logsPath != null ? " with logs" : ""));
        final Intent chooser = AppUtils.createEmailChooser(context, intent, context.getString(R.string.sendFeedbackTitle));
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Logger2.logErrorMessageWithThrowable("No email app for feedback", e);
        }
    }
}
