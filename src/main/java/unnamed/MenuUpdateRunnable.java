package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jimurecord.phoenix.R;

/**
 * Runs on the recorder screen's serial executor when the finished recording's menu is opened:
 * looks up the app last shared with and, once found, offers "Share with ..." in the menu, the
 * app's component on the item's intent where RecordingMenuItemListener reads it; then the menu
 * is shown.
 */
public final class MenuUpdateRunnable implements Runnable {
    public final RecorderFragment fragment;
    public final PopupMenu menuHolder;
    public final Context context;
    public final MenuItem shareDefault;

    public MenuUpdateRunnable(RecorderFragment fragment, PopupMenu menuHolder, Context context, MenuItem shareDefault) {
        this.fragment = fragment;
        this.menuHolder = menuHolder;
        this.context = context;
        this.shareDefault = shareDefault;
    }

    @Override
    public void run() {
        final ShareTargetLoader.Target target = ShareTargetLoader.load(context, fragment.fileDatabase);
        fragment.mainHandler.post(() -> {
            if (fragment.getActivity() == null) {
                return;
            }
            if (target == null) {
                shareDefault.setVisible(false);
            } else {
                final Intent intent = new Intent();
                intent.setComponent(target.component);
                shareDefault.setIntent(intent);
                shareDefault.setTitle(context.getString(R.string.shareWith, target.label));
                shareDefault.setIcon(target.icon);
                shareDefault.setVisible(true);
            }
            menuHolder.show();
        });
    }
}
