/*
 * Observes the current auto-export destination and shows it on the cloud status fragment's active
 * account preference. It sets the destination type's icon, uses the nickname as the summary and
 * adds an intent that opens CloudConfigActivity. A null value leaves the preference as it was.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.ui.cloud.CloudConfigActivity;
import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity;

import java.util.Objects;

public final class CloudDestinationCallback implements androidx.lifecycle.Observer {
    public final CloudStatusActivity.CloudStatusFragment fragment;

    public CloudDestinationCallback(CloudStatusActivity.CloudStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CloudStatusActivity.CloudStatusFragment fragment = this.fragment;
        AutoExportDestination autoExportDestination = (AutoExportDestination) obj;
        Objects.requireNonNull(fragment);
        if (autoExportDestination != null) {
            Context context = fragment.requireContext();
            fragment.activeAccountPreference.setIcon(autoExportDestination.type.getIconResourceId(context));
            fragment.activeAccountPreference.setSummary(autoExportDestination.nickName);
            // The intent carries no extras, so the config screen gets no destination from it.
            Intent cloudIntent = new Intent(context, CloudConfigActivity.class);
            fragment.activeAccountPreference.setIntent(cloudIntent);
        }
    }
}
