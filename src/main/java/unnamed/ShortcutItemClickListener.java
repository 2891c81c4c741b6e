/*
 * Click handler for one entry of the shortcut chooser. It packs the entry's target intent,
 * description and icon into the shortcut extras, returns them as the activity's OK result and
 * closes the activity, so the caller receives the shortcut to create.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinevan.easyvoicerecorder.ui.activity.shortcut.ShortcutChooserActivity;

import java.util.Objects;

public final class ShortcutItemClickListener implements View.OnClickListener {
    public final ShortcutChooserActivity holder;
    public final ShortcutChooserActivity.ShortcutItem[] items;
    public final int position;

    public ShortcutItemClickListener(ShortcutChooserActivity holder, ShortcutChooserActivity.ShortcutItem[] items, int position) {
        this.holder = holder;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ShortcutChooserActivity holder = this.holder;
        ShortcutChooserActivity.ShortcutItem[] items = this.items;
        int position = this.position;
        Objects.requireNonNull(holder);
        // position indexes the captured array, so it must be below items.length.
        ShortcutChooserActivity.ShortcutItem item = items[position];
        Activity activity = holder;
        int iconResId = item.iconResId;
        Intent shortcutIntent = item.intent;
        String description = item.description;
        int defaultIndex = ShortcutChooserActivity.DEFAULT_INDEX;
        Objects.requireNonNull(activity);
        // fromContext records this app's package with the icon id so the receiver can load the
        // icon from this app's resources.
        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(activity, iconResId);
        Intent shortcutData = new Intent();
        shortcutData.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        shortcutData.putExtra(Intent.EXTRA_SHORTCUT_NAME, description);
        shortcutData.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // The result must be set before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, shortcutData);
        activity.finish();
    }
}
