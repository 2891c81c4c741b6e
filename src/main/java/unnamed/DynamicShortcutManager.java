/*
 * Registers a locale-change receiver on construction and unregisters it only when the object is
 * finalized. On each locale change the receiver rebuilds the record, stop-recording and
 * play-most-recent shortcuts with freshly loaded labels and pushes them back. refreshShortcuts
 * separately drops the play-most-recent shortcut once its file is gone. Both entry points check
 * for API 25 and log, rather than throw, any exception.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

// Keeps the app's dynamic launcher shortcuts up to date and relabels them when the locale changes.
public class DynamicShortcutManager {
    /**
     * Initialized as a field, so it already exists when the constructor registers it; as an
     * anonymous inner class it reaches the manager through DynamicShortcutManager.this.
     */
    public final BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context ctx, Intent intent) {
            // Null intents or actions are ignored; only LOCALE_CHANGED leads to a rebuild.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.LOCALE_CHANGED")) {
                DynamicShortcutManager manager = DynamicShortcutManager.this;
                if (Build.VERSION.SDK_INT >= 25) {
                    try {
                        ShortcutManager shortcutManager = manager.context.getSystemService(ShortcutManager.class);
                        // A null manager throws here and is logged by the catch below.
                        Objects.requireNonNull(shortcutManager);
                        List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
                        // Replacing entries by index keeps the list order, and shortcuts with
                        // other IDs are sent back unchanged.
                        for (int i = 0; i < shortcuts.size(); i++) {
                            ShortcutInfo shortcutInfo = shortcuts.get(i);
                            if (shortcutInfo.getId().equals("record_shortcut")) {
                                shortcuts.set(i, manager.createRecordShortcut());
                            } else if (shortcutInfo.getId().equals("stop_recording_shortcut")) {
                                shortcuts.set(i, manager.createStopRecordingShortcut());
                            } else if (shortcutInfo.getId().equals("play_most_recent_shortcut")) {
                                // The existing intent is kept because it holds the
                                // EXTRA_URI_STRING that removeStaleShortcuts reads; only icon and
                                // label are rebuilt, and unlike the other two shortcuts no rank is
                                // set.
                                Intent shortcutIntent = shortcutInfo.getIntent();
                                Objects.requireNonNull(shortcutIntent);
                                ShortcutInfo.Builder shortcut = new ShortcutInfo.Builder(manager.context, "play_most_recent_shortcut");
                                shortcut.setIcon(Icon.createWithResource(manager.context, R.drawable.ic_shortcut_play_most_recent_48dp));
                                shortcut.setShortLabel(manager.context.getString(R.string.playMostRecent));
                                shortcut.setIntent(shortcutIntent);
                                shortcuts.set(i, shortcut.build());
                            }
                        }
                        // IDs are unchanged, so this updates the existing shortcuts in place with
                        // the new labels.
                        shortcutManager.updateShortcuts(shortcuts);
                    } catch (Exception ex) {
                        Logger2.logException(ex);
                    }
                }
            }
        }
    };
    public final Context context;

    public DynamicShortcutManager(Context context) {
        this.context = context;
        context.registerReceiver(this.localeChangeReceiver, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
    }

    /**
     * Explicit intent to EasyVoiceRecorderActivity, limited to this package, whose action is the
     * package prefix plus ACTION_LAUNCH_TO_RECORDING_PAGE_AND_START_RECORDING. Needs API 25; the
     * receiver calls it only after that check.
     */
    @TargetApi(25)
    public final ShortcutInfo createRecordShortcut() {
        ShortcutInfo.Builder shortcut = new ShortcutInfo.Builder(this.context, "record_shortcut");
        shortcut.setIcon(Icon.createWithResource(this.context, R.drawable.ic_shortcut_rec_48dp));
        shortcut.setShortLabel(this.context.getString(R.string.record));
        shortcut.setRank(0);
        Intent recordIntent = new Intent(this.context, EasyVoiceRecorderActivity.class);
        Context context = this.context;
        int i = EasyVoiceRecorderActivity.DEFAULT_VALUE;
        recordIntent.setAction(AppUtils.getPackagePrefix(context) + "ACTION_LAUNCH_TO_RECORDING_PAGE_AND_START_RECORDING");
        recordIntent.setPackage(this.context.getPackageName());
        shortcut.setIntent(recordIntent);
        return shortcut.build();
    }

    /**
     * Mirrors createRecordShortcut with the stop icon, label and
     * ACTION_LAUNCH_TO_RECORDING_PAGE_AND_STOP_RECORDING action, also at rank 0.
     */
    @TargetApi(25)
    public final ShortcutInfo createStopRecordingShortcut() {
        ShortcutInfo.Builder shortcut = new ShortcutInfo.Builder(this.context, "stop_recording_shortcut");
        shortcut.setIcon(Icon.createWithResource(this.context, R.drawable.ic_shortcut_stop_recording_48dp));
        shortcut.setShortLabel(this.context.getString(R.string.stopRecording));
        shortcut.setRank(0);
        Intent stopRecordingIntent = new Intent(this.context, EasyVoiceRecorderActivity.class);
        Context context = this.context;
        int i = EasyVoiceRecorderActivity.DEFAULT_VALUE;
        stopRecordingIntent.setAction(AppUtils.getPackagePrefix(context) + "ACTION_LAUNCH_TO_RECORDING_PAGE_AND_STOP_RECORDING");
        stopRecordingIntent.setPackage(this.context.getPackageName());
        shortcut.setIntent(stopRecordingIntent);
        return shortcut.build();
    }

    /**
     * No version check here, so callers must already be on API 25 or later; refreshShortcuts
     * supplies that check and catches whatever this throws.
     */
    public final void removeStaleShortcuts() {
        ShortcutManager shortcutManager = (ShortcutManager) this.context.getSystemService(ShortcutManager.class);
        Objects.requireNonNull(shortcutManager);
        List<ShortcutInfo> shortcuts = shortcutManager.getDynamicShortcuts();
        for (int i = 0; i < shortcuts.size(); i++) {
            ShortcutInfo shortcutInfo = shortcuts.get(i);
            // Only the play-most-recent shortcut is tested; it is removed by ID when
            // DocumentFileUtils.exists reports its stored URI missing.
            if (shortcutInfo.getId().equals("play_most_recent_shortcut")) {
                Intent intent = shortcutInfo.getIntent();
                Objects.requireNonNull(intent);
                Intent objects = intent;
                if (!DocumentFileUtils.exists(this.context, Uri.parse(objects.getStringExtra("EXTRA_URI_STRING")))) {
                    shortcutManager.removeDynamicShortcuts(Collections.singletonList(shortcutInfo.getId()));
                }
            }
        }
    }

    public void refreshShortcuts() {
        if (Build.VERSION.SDK_INT >= 25) {
            try {
                // Any exception, such as a null manager or intent, is logged and swallowed, so
                // callers see no exception.
                removeStaleShortcuts();
            } catch (Exception ex) {
                Logger2.logException(ex);
            }
        }
    }

    @Override // java.lang.Object
    public synchronized void finalize() throws Throwable {
        try {
            // This is the only place the receiver is unregistered; the finally block lets
            // Object.finalize run even if unregisterReceiver throws.
            this.context.unregisterReceiver(this.localeChangeReceiver);
        } finally {
            super.finalize();
        }
    }
}
