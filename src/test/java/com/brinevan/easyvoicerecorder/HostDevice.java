package com.brinevan.easyvoicerecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.ffmpeg.global.avformat;
import org.bytedeco.ffmpeg.global.avutil;
import org.bytedeco.javacpp.Loader;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import unnamed.GoogleApplication;
import unnamed.RecorderHelpers;

/**
 * The device around the app, for the start command and the tests: a user who has allowed the app's
 * runtime permissions (writing system settings, a special access, once allowed in the system's screen for it), its media part ready (FFmpeg loaded) and the input effects a phone has, its storage mounted with
 * its free space, a music player installed, the manifest's content
 * providers created, the activity stack (activities the app starts are launched, finished ones leave, those that
 * ask to be recreated are when they are or come back in front), started
 * services delivered to their one instance (HostServices), the clock, and the user's taps.
 */
public final class HostDevice {
    public final Application app;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The device of the last start, whose process ends when a new one starts. */
    private static HostDevice current;
    /** Activities that asked to be recreated (HostActivity): the top one is at once, one under it when it comes back. */
    static final Set<Activity> recreating = new HashSet<>();
    /** Activities the app started in other apps (choosers, viewers, the share sheet): not run here. */
    public final List<Intent> outside = new ArrayList<>();

    public HostDevice(Application app) throws Exception {
        this.app = app;
        if (current != null) {
            current.endProcess();
        }
        current = this;
        final String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Runtime permissions are allowed; writing system settings, a special access given in the system's
        // settings, is not yet (see deliver).
        shadowOf(app).grantPermissions(permissions);
        allowWritingSettings(false);
        Loader.load(avcodec.class);
        Loader.load(avformat.class);
        avutil.av_log_set_level(avutil.AV_LOG_ERROR);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final File disk = new File(System.getProperty("java.io.tmpdir"));
        ShadowStatFs.registerStats("/", (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        // A phone's microphone input has gain control, echo cancelling and noise suppression.
        for (UUID type : new UUID[] {AudioEffect.EFFECT_TYPE_AGC, AudioEffect.EFFECT_TYPE_AEC, AudioEffect.EFFECT_TYPE_NS}) {
            ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(type.toString(), UUID.randomUUID().toString(),
                    AudioEffect.EFFECT_PRE_PROCESSING, "Host " + type, "host"));
        }
        // A music player is installed: it views audio files.
        final ComponentName player = new ComponentName("com.example.musicplayer", "com.example.musicplayer.PlayerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        final IntentFilter viewAudio = new IntentFilter(Intent.ACTION_VIEW);
        viewAudio.addCategory(Intent.CATEGORY_DEFAULT);
        viewAudio.addDataScheme("content");
        viewAudio.addDataScheme("file");
        viewAudio.addDataType("audio/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, viewAudio);
        // Frames come with the clock, which follows the wall clock: a running animation doesn't speed it up.
        ShadowChoreographer.setPaused(true);
        startProcess();
    }

    /**
     * A new process: the manifest's content providers are created; AndroidX's view model factory, kept once per
     * process, is made for its Application; the night mode is the default one; no snackbar of the last process holds
     * the new one's back; services bind anew.
     */
    @SuppressWarnings("unchecked")
    private void startProcess() throws Exception {
        // Android creates the manifest's content providers when the process starts (WorkManager's initializer too), in
        // a process that has no App Startup or WorkManager instance of the last one.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManagerImpl.setDelegate(null);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        HostMediaPlayer.stopAll();
        HostServices.install(app);
    }

    /**
     * The process is killed, as Android does under memory pressure: its activities, services and recorders get no
     * callback and run no further (their recorders hear nothing more, their queued messages, windows and receivers
     * are gone, a foreground service's notification goes with it); files and preferences stay. Then the user
     * launches the app again, in a new process.
     */
    private void restart() throws Exception {
        HostMicrophone.killProcess();
        HostServices.kill(app);
        stack.clear();
        recreating.clear();
        removeWindows();
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        final List<String> manifestReceivers = new ArrayList<>();
        for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            manifestReceivers.add(receiver.name);
        }
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (!manifestReceivers.contains(registered.broadcastReceiver.getClass().getName())) {
                app.unregisterReceiver(registered.broadcastReceiver);
            }
        }
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ((GoogleApplication) app).serviceLocator = null;
        app.onCreate();
        startProcess();
        launchApp();
    }

    /** The user's choice in the system settings' "Modify system settings" screen for the app. */
    private void allowWritingSettings(boolean allowed) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                app.getApplicationInfo().uid, app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * The process ends: its activities and windows are gone, so none of their frames or callbacks runs any
     * more. Tests call it when they end, before Robolectric sets up the next one.
     */
    public void endProcess() {
        HostMediaPlayer.stopAll();
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // Gone with the process, whatever state it was in.
            }
        }
        stack.clear();
        recreating.clear();
        removeWindows();
    }

    /** The process's windows go, with the frames they have asked for. */
    private void removeWindows() {
        for (View window : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            try {
                WindowManagerGlobal.getInstance().removeView(window, true);
            } catch (RuntimeException ignored) {
                // Already gone.
            }
        }
    }

    /** Launches an activity as Android does for the intent, then lets the app run for half a second. */
    public Activity launch(Intent intent) throws Exception {
        deliver(intent);
        waitSeconds(0.5);
        return top();
    }

    /** Launches the app from the launcher, as the user does. */
    public Activity launchApp() throws Exception {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The folder the app's settings save recordings in. */
    public File recordingsFolder() {
        return new File(((GoogleApplication) app).serviceLocator.preferences.getSavedRecordingsFolder().getPath());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void deliver(Intent intent) throws Exception {
        final ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.getPackageManager());
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            // In the system's "Modify system settings" screen the user allows the app, then goes back.
            if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(intent.getAction())) {
                allowWritingSettings(true);
            }
            return;
        }
        final Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        final ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                if (i == stack.size() - 1) {
                    stack.get(i).pause();
                }
                while (stack.size() > i + 1) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
                recreateIfAsked(stack.get(i)).newIntent(intent).resume();
                return;
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs what is due on the main thread; activities and services the app started are started. */
    public void pump() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean more = HostServices.deliverStarted(app);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                deliver(next);
                more = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    if (i == stack.size() && i > 0) {
                        recreateIfAsked(stack.get(i - 1)).resume();
                    }
                    more = true;
                }
            }
            if (!stack.isEmpty() && recreating.contains(top())) {
                recreateIfAsked(stack.get(stack.size() - 1));
                more = true;
            }
            if (!more) {
                return;
            }
        }
    }

    /**
     * Recreates the activity if it asked to be. Robolectric's recreate wants the new window laid out at once, so the
     * frames due run first and the next ones come without waiting for the clock while it is recreated.
     */
    private static ActivityController<? extends Activity> recreateIfAsked(ActivityController<? extends Activity> controller) {
        if (!recreating.remove(controller.get())) {
            return controller;
        }
        ShadowChoreographer.setPaused(false);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            return controller.recreate();
        } finally {
            ShadowChoreographer.setPaused(true);
        }
    }

    /** Lets the wall clock and the app's clock run together, as on a device. */
    public void waitSeconds(double seconds) throws Exception {
        final long end = System.nanoTime() + (long) (seconds * 1e9);
        long synced = System.nanoTime();
        while (synced < end) {
            Thread.sleep(10);
            final long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - synced));
            synced = now;
            pump();
        }
    }

    /**
     * The device charging and idle overnight: WorkManager's scheduled work is started the way its job scheduler
     * starts it, and runs to its end.
     */
    public void runScheduledWork() throws Exception {
        final WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        final FutureTask<List<WorkSpec>> scheduled = new FutureTask<>(
                () -> workManager.getWorkDatabase().workSpecDao().getScheduledWork());
        workManager.getWorkTaskExecutor().executeOnBackgroundThread(scheduled);
        for (WorkSpec work : scheduled.get()) {
            workManager.getProcessor().startWork(work.id);
        }
        waitUntil(() -> !workManager.getProcessor().hasWork(), 10);
    }

    /** Lets the device run until the condition holds, for at most the given seconds; whether it holds. */
    public boolean waitUntil(BooleanSupplier condition, double seconds) throws Exception {
        final long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            waitSeconds(0.05);
        }
        return condition.getAsBoolean();
    }

    /**
     * One user step: a view or menu item id to click (ID:POSITION clicks a list row), back, wait:SECONDS,
     * text:ID=VALUE (text:=VALUE: the topmost window's field), long:ID[:POSITION] or menu:ID (an item of the open
     * popup or context menu, or of the topmost bar's overflow), notification:TITLE (an action of the app's notification)
     * or restart (the process killed, the app launched again). Only what is shown can be tapped.
     */
    public void tap(String step) throws Exception {
        final String[] parts = step.split(":", 2);
        switch (parts[0]) {
            case "back": {
                // The back key goes to the topmost window: an open dialog or menu closes, else the activity goes back.
                final View window = screens().get(0);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "wait":
                waitSeconds(Double.parseDouble(parts[1]));
                break;
            case "text": {
                // text:=VALUE types into the topmost window's field, as into a dialog's only field.
                final String[] field = parts[1].split("=", 2);
                (field[0].isEmpty() ? find(screens().get(0), EditText.class) : (EditText) view(field[0])).setText(field[1]);
                break;
            }
            case "long": {
                final String[] target = parts[1].split(":");
                final View view = view(target[0]);
                (target.length > 1 ? row(view, Integer.parseInt(target[1])) : view).performLongClick();
                break;
            }
            case "menu":
                if (!clickMenuItem(id(parts[1]))) {
                    throw new IllegalArgumentException("No menu has the item #" + parts[1]);
                }
                break;
            case "notification":
                tapNotificationAction(parts[1]);
                break;
            case "restart":
                restart();
                break;
            default: {
                // A new screen may still be building its bar or rows: the user waits for what to tap.
                waitUntil(() -> findView(id(parts[0])) != null || findOverflow(screens()) != null, 2);
                final View view = findView(id(parts[0]));
                if (view instanceof AbsListView && parts.length > 1) {
                    final AbsListView list = (AbsListView) view;
                    final int position = Integer.parseInt(parts[1]);
                    list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
                } else if (view != null) {
                    (parts.length > 1 ? row(view, Integer.parseInt(parts[1])) : view).performClick();
                } else if (!clickMenuItem(id(step))) {
                    throw new IllegalArgumentException("Nothing to tap: #" + step + "\n" + screen());
                }
            }
        }
        // A user's next step comes no sooner than the screen has answered.
        waitSeconds(0.2);
    }

    private static View row(View list, int position) {
        if (list instanceof TabLayout) {
            return ((TabLayout) list).getTabAt(position).view;
        }
        if (list instanceof RecyclerView) {
            final RecyclerView recycler = (RecyclerView) list;
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1080, 1920);
            final RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(position);
            if (row == null) {
                throw new IllegalArgumentException("Nothing to tap: no row " + position);
            }
            return row.itemView;
        }
        final AbsListView absList = (AbsListView) list;
        return absList.getChildAt(position - absList.getFirstVisiblePosition());
    }

    public int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    public View view(String name) {
        final View view = findView(id(name));
        if (view == null) {
            throw new IllegalArgumentException("No view #" + name + " on screen");
        }
        return view;
    }

    /** Searches the windows above the top activity first (dialogs, menus), then the top activity. */
    private View findView(int id) {
        for (View root : screens()) {
            final View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The windows over the top activity (dialogs, menus), the latest first, then the top activity's window. */
    private List<View> screens() {
        final List<View> activityWindows = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            activityWindows.add(controller.get().getWindow().getDecorView());
        }
        final List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        final List<View> roots = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).isShown() && !activityWindows.contains(windows.get(i))) {
                roots.add(windows.get(i));
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Clicks the item of an open popup or context menu, as a user taps it in the menu's list; with no menu
     * open that has it, the topmost bar's overflow (the "more options" button) is opened first. False when no menu
     * offers the item.
     */
    private boolean clickMenuItem(int id) throws Exception {
        if (clickOpenMenuItem(id)) {
            return true;
        }
        final View overflow = findOverflow(screens());
        if (overflow == null) {
            return false;
        }
        overflow.performClick();
        waitSeconds(0.2);
        if (clickOpenMenuItem(id)) {
            return true;
        }
        final View menu = screens().get(0);
        tap("back"); // closes the overflow again
        waitUntil(() -> !menu.isShown(), 2);
        return false;
    }

    /** Taps the action with that title (or the start of it) on the app's latest notification that has it. */
    private void tapNotificationAction(String title) throws Exception {
        final StatusBarNotification[] posted = notifications().getActiveNotifications();
        for (int i = posted.length - 1; i >= 0; i--) {
            final Notification.Action[] actions = posted[i].getNotification().actions;
            for (Notification.Action action : actions == null ? new Notification.Action[0] : actions) {
                if (action.title.toString().startsWith(title)) {
                    action.actionIntent.send();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No notification has the action \"" + title + "\"\n" + sent());
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * What left the app: each intent sent to another app (a content stream with the name and size that app reads
     * through its ContentResolver), and the app's notifications with their actions.
     */
    public String sent() {
        final StringBuilder out = new StringBuilder();
        for (Intent intent : outside) {
            out.append("Sent to another app: ").append(describe(intent)).append('\n');
        }
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            final Notification notification = posted.getNotification();
            out.append("Notification ").append(posted.getId()).append(": \"")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TITLE)).append("\" \"")
                    .append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append('"');
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                out.append(" [").append(action.title).append(']');
            }
            out.append('\n');
        }
        return out.toString();
    }

    private String describe(Intent intent) {
        final StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getType() != null) {
            out.append(" type=").append(intent.getType());
        }
        if (intent.getData() != null) {
            out.append(" data=").append(intent.getData());
        }
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            out.append(" text=\"").append(intent.getStringExtra(Intent.EXTRA_TEXT)).append('"');
        }
        final Object streams = intent.getExtras() == null ? null : intent.getExtras().get(Intent.EXTRA_STREAM);
        for (Object stream : streams instanceof List ? (List<?>) streams : streams == null ? List.of() : List.of(streams)) {
            out.append(" stream=").append(stream);
            try (Cursor read = "content".equals(((Uri) stream).getScheme())
                    ? app.getContentResolver().query((Uri) stream, null, null, null, null) : null) {
                if (read != null && read.moveToFirst()) {
                    out.append(" (").append(read.getString(read.getColumnIndex(OpenableColumns.DISPLAY_NAME))).append(", ")
                            .append(read.getLong(read.getColumnIndex(OpenableColumns.SIZE))).append(" bytes)");
                }
            }
        }
        final Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) {
            out.append(" choosing for: ").append(describe(inner));
        }
        return out.toString();
    }

    private static View findOverflow(List<View> roots) {
        for (View root : roots) {
            final View overflow = find(root, ActionMenuView.class) != null
                    ? findByClass(root, "OverflowMenuButton") : null;
            if (overflow != null && overflow.isShown()) {
                return overflow;
            }
        }
        return null;
    }

    private static View findByClass(View view, String simpleName) {
        if (view.getClass().getSimpleName().equals(simpleName) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = findByClass(((ViewGroup) view).getChildAt(i), simpleName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean clickOpenMenuItem(int id) throws Exception {
        for (View root : screens()) {
            final AbsListView list = find(root, AbsListView.class);
            if (list != null) {
                for (int position = 0; position < list.getAdapter().getCount(); position++) {
                    final Object item = list.getAdapter().getItem(position);
                    if (item instanceof MenuItem && ((MenuItem) item).getItemId() == id) {
                        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                                list.getAdapter().getItemId(position));
                        // The menu closes before the user looks at what the item did.
                        waitUntil(() -> !root.isShown(), 2);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The top activity and the windows over it, a line per visible view: class, #id and text. */
    public String screen() {
        final StringBuilder out = new StringBuilder("Screen of " + top().getClass().getName() + ":\n");
        for (View root : screens()) {
            print(root, "  ", out);
        }
        return out.toString();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** The files of a folder, hidden ones too, with their sizes and the length the app reads of each. */
    public String listing(File folder) {
        final StringBuilder out = new StringBuilder("Files in " + folder + ":\n");
        final File[] files = folder.listFiles();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File file : files) {
                out.append("  ").append(file.getName()).append(file.isDirectory() ? "/" : "  " + file.length() + " bytes, "
                        + RecorderHelpers.getAudioDurationMillis(app, Uri.fromFile(file)) + " ms").append('\n');
            }
        }
        return out.toString();
    }
}
