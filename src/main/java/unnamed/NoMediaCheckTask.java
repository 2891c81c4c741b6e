/*
 * Sets the hide-folder setting's state for the saved recordings folder and posts it with
 * postValue, so it can run off the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

public final class NoMediaCheckTask implements Runnable {
  public final FileSettingsFragment.FileSettingsViewModel fragmentState;

  public NoMediaCheckTask(FileSettingsFragment.FileSettingsViewModel fragmentState) {
    this.fragmentState = fragmentState;
  }

  @Override
  public final void run() {
    FileSettingsFragment.FileSettingsViewModel save = fragmentState;
    FileSettingsFragment.FileSettingsViewModel state = save;
    Context context = state.application;
    Uri folderPreference = state.folderPreferences.getSavedRecordingsFolder();
    // An internal folder posts enabled true and summary state false. Any other folder posts
    // whether a .nomedia entry exists there, with summary state true.
    boolean enabled = AndroidUtils.isInternalFolder(context, folderPreference);
    if (!enabled) {
      enabled = AppUtils.createDataSource(context, folderPreference).findUri(".nomedia") != null;
      state.hideFolderEnabled.postValue(enabled);
      state.hideFolderSummaryState.postValue(Boolean.TRUE);
    } else {
      state.hideFolderEnabled.postValue(Boolean.TRUE);
      state.hideFolderSummaryState.postValue(Boolean.FALSE);
    }
  }
}
