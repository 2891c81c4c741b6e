/*
 * Click handler that opens the cloud status screen from the file list. It treats the held listener
 * as a FileListFragment and stops if that fragment has no activity. Otherwise it logs an analytics
 * event, starts CloudStatusActivity, clears the cloud prompt and refreshes the list's view model.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brinevan.easyvoicerecorder.ui.cloud.CloudStatusActivity;
import com.brinevan.easyvoicerecorder.ui.player.FileListFragment;

public final class CloudStatusClickListener implements View.OnClickListener {
    public final FileListAdapter.Listener fragmentRef;

    public CloudStatusClickListener(FileListAdapter.Listener fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public void onClick(View v) {
        // Any listener other than FileListFragment makes this cast throw ClassCastException.
        FileListFragment fragment = (FileListFragment) fragmentRef;
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.analytics.logEvent(Analytics.CATEGORY_CLOUD, Analytics.ACTION_OPEN_CLOUD_STATUS);
        activity.startActivity(new Intent(activity, CloudStatusActivity.class));
        fragment.fileListViewModel.cloudPromptState.clearPrompt();
        fragment.fileListViewModel.refresh();
    }
}
