/*
 * Rebuilds the cloud-status screen's list of services each time the observed list changes. The
 * fragment's config category is emptied, then gets one preference per entry, whose intent the
 * preference framework starts when the row is tapped.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources;
import com.brinevan.easyvoicerecorder.ui.cloud.AutoExportDestinationResources.ResourceEntry;
import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity;

import java.util.List;

/**
 * Lists the cloud services a destination can be set up with; each entry opens that service's
 * sign-in screen.
 */
public final class AccountOptionsObserver implements androidx.lifecycle.Observer {
    public final CloudStatusActivity.CloudStatusFragment fragment;

    public AccountOptionsObserver(CloudStatusActivity.CloudStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The unchecked cast lets a raw Observer take the list; a value that is not a List throws
        // ClassCastException here.
        final List<AutoExportDestinationResources.ResourceEntry> options = (List<AutoExportDestinationResources.ResourceEntry>) obj;
        final Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // Clearing comes before the null check, so a null list leaves the category empty instead
        // of showing the old entries.
        fragment.configCategory.removeAll();
        if (options == null) {
            return;
        }
        for (AutoExportDestinationResources.ResourceEntry option : options) {
            final Preference preference = new Preference(context);
            preference.setKey(option.name());
            preference.setTitle(option.stringResourceId);
            preference.setIcon(option.getIconResourceId(context));
            preference.setIntent(option.getIntent(context));
            // Not persisted: these rows only open screens and keep no value in shared preferences.
            preference.setPersistent(false);
            fragment.configCategory.addPreference(preference);
        }
    }
}
