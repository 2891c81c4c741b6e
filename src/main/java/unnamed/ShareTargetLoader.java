package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Finds the app the user last shared a recording with (recorded by ShareSenderTask in the file
 * database), for the "Share with ..." menu item. Reads the database and the package manager, so
 * it runs off the main thread.
 */
public final class ShareTargetLoader {
    private ShareTargetLoader() {
    }

    /**
     * The last share target: the activity to send to, its label and its icon.
     */
    public static final class Target {
        public final ComponentName component;
        public final CharSequence label;
        public final Drawable icon;

        public Target(ComponentName component, CharSequence label, Drawable icon) {
            this.component = component;
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * The last share target, or null when there is none or its app is gone.
     */
    public static Target load(Context context, FileDatabase database) {
        final ComponentName component = database.getLastShareComponent();
        if (component == null) {
            return null;
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ActivityInfo info = packageManager.getActivityInfo(component, 0);
            return new Target(component, info.loadLabel(packageManager), info.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logInfo("The last share target is no longer installed: " + component);
            return null;
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }
}
