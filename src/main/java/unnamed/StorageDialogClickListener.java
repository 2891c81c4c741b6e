/*
 * Handles a choice in the storage location dialog. The first item saves the app's internal
 * recordings folder in AppPreferences, broadcasts a file-list refresh and dismisses the dialog.
 * Any other item saves the folder from RecordingPrefs and dismisses the dialog, but when storage
 * permission is missing it requests the permission instead and leaves the dialog open.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.ui.settings.FileSettingsFragment;

public final class StorageDialogClickListener
    implements DialogInterface.OnClickListener {
  public final FileSettingsFragment.StorageLocationDialog fragment;
  public final AppPreferences settings;
  public final RecordingPrefs fileSource;

  public StorageDialogClickListener(
      FileSettingsFragment.StorageLocationDialog fragment,
      AppPreferences settings,
      RecordingPrefs fileSource) {
    this.fragment = fragment;
    this.settings = settings;
    this.fileSource = fileSource;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FileSettingsFragment.StorageLocationDialog fragment = this.fragment;
    AppPreferences audioRecorder = settings;
    RecordingPrefs recordingsFolder = this.fileSource;
    FragmentActivity activity = fragment.getActivity();
    // A fragment that is no longer attached returns null here, and the click is then ignored.
    if (activity != null) {
      // Item 0 switches to the app's internal recordings folder. Any other item uses the recordings folder,
      // which needs storage permission.
      if (which == 0) {
  
        audioRecorder.enableInternalFolder();
  
        // The internal folder is enabled before its path is saved, and the broadcast then tells
        // file lists to reload.
        audioRecorder.setSavedRecordingsFolder(AndroidUtils.getInternalRecordingsFolder(activity));
        AppUtils.broadcastAction(activity, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
        fragment.dismiss();
      } else {
        if (AppUtils.hasStoragePermission(activity)) {
          // With permission, the recordings folder is created if needed before its path is saved.
          audioRecorder.setSavedRecordingsFolder(recordingsFolder.getOrCreateRecordingsFolder());
          fragment.dismiss();
        } else {
          // Request code 8 identifies this request when the permission result comes back to the
          // fragment.
          AppUtils.requestFragmentPermissions(fragment, 8, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
      }
    }
  }
}
