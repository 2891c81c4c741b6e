/*
 * Redraws the recent-activity category whenever an upload state arrives. Rows from the previous
 * call are removed by their key prefix, and one row per entry is added in list order. Then the
 * loading row is hidden, the empty row follows the entry count, and the failure flag is stored on
 * the fragment before the options menu is rebuilt. Nothing happens while the state is null or the
 * fragment has no context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity;

/**
 * Shows the recent upload activity: one row per recording with an icon and description for its
 * state, or "no recent activity". The retry menu item follows whether any upload failed.
 */
public final class ActiveAccountStateObserver implements androidx.lifecycle.Observer {
    /**
     * Marks the rows this observer adds; a row whose key lacks it is never removed here.
     */
    public static final String ENTRY_KEY_PREFIX = "cloud_status_entry_";

    public final CloudStatusActivity.CloudStatusFragment fragment;

    public ActiveAccountStateObserver(CloudStatusActivity.CloudStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final CloudUploadManager.UploadState state = (CloudUploadManager.UploadState) obj;
        final Context context = fragment.getContext();
        if (state == null || context == null) {
            return;
        }

        // Rows of an earlier refresh go; the loading and empty rows from the XML stay.
        for (int i = fragment.recentActivityCategory.getPreferenceCount() - 1; i >= 0; i--) {
            // Walking from the last index down keeps the indices still to visit valid while rows
            // are removed.
            final Preference preference = fragment.recentActivityCategory.getPreference(i);
            // A row without a key is skipped, so it stays.
            if (preference.getKey() != null && preference.getKey().startsWith(ENTRY_KEY_PREFIX)) {
                fragment.recentActivityCategory.removePreference(preference);
            }
        }

        int order = 0;
        for (CloudUploadManager.Entry entry : state.entries) {
            final CloudStatusActivity.ContentDescriptionPreference row = new CloudStatusActivity.ContentDescriptionPreference(context);
            // Keys run from cloud_status_entry_0 upward, so three entries give _0, _1 and _2, and
            // the next refresh removes all three.
            row.setKey(ENTRY_KEY_PREFIX + order);
            // The entry's index as order keeps the rows in the state's list order.
            row.setOrder(order++);
            row.setTitle(entry.name);
            row.setSelectable(false);
            row.setPersistent(false);
            final Drawable icon;
            switch (entry.status) {
                case TRANSIENT_UPLOADING:
                    icon = fragment.uploadingIcon;
                    row.contentDescription = fragment.uploadingDescription;
                    break;
                case TRANSIENT_FAILED:
                    icon = fragment.failedIcon;
                    row.contentDescription = fragment.failedDescription;
                    break;
                case UPLOADED:
                    icon = fragment.uploadedIcon;
                    row.contentDescription = fragment.uploadedDescription;
                    break;
                // Every status other than the three above shows the queued icon and text.
                default:
                    icon = fragment.queuedIcon;
                    row.contentDescription = fragment.queuedDescription;
                    break;
            }
            row.setIcon(icon);
            // The summary repeats the description text picked in the switch.
            row.setSummary(row.contentDescription);
            fragment.recentActivityCategory.addPreference(row);
        }

        fragment.loadingPreference.setVisible(false);
        fragment.noRecentActivityPreference.setVisible(state.entries.isEmpty());
        // Stored before the menu is invalidated, so the menu rebuilt next sees the new value.
        fragment.hasFailedUploads = state.hasFailedUploads;
        // The null check comes first because requireActivity throws when the fragment is not
        // attached.
        if (fragment.getActivity() != null) {
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}
