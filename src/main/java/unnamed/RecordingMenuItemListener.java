/*
 * Handles the popup menu for the current recording: when the bound recorder service exists, is
 * STOPPED and holds both a recording URI and a file URI, it resumes, shares, renames, deletes,
 * sets as ringtone or toggles the star of that recording. Most actions log an analytics event
 * first. Returning true marks the click as handled; every early exit and any unknown item return
 * false, meaning nothing was done.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Collections;

public final class RecordingMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final RecorderFragment fragment;

  public RecordingMenuItemListener(RecorderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    RecorderService recorderService = fragment.recorderServiceBinder.service;

    // A null service or any recorder state other than STOPPED leaves the click unhandled, so none
    // of the actions below runs while the recorder is in another state.
    if (recorderService == null || (recorderService.getRecorderState() != RecorderState.STOPPED)) {
      return false;
    }

    // The display name lookup, the share calls and the dialogs below all need the activity, so
    // without one the click is left unhandled.
    if(fragment.getActivity() ==null){
      return false;
    }

    final Uri recordingUri = recorderService.getRecordingUri();
    final Uri recordingFileUri = recorderService.getRecordingFileUri();

    // Both URIs are required because resume, rename and delete use the file URI alongside the
    // recording URI.
    if (recordingUri == null || recordingFileUri == null) {
      return false;
    }

    // The display name is looked up once and paired with the recording URI in the ShareItem of
    // each share path.
    final String recordingName = FileUtils.getDisplayName(fragment.getActivity(), recordingUri);

    // Nothing is ever added to this list, so both plain share calls get an empty exclusion list.
    ArrayList<Intent> extraIntentsToExclude = new ArrayList<>();

    if (item.getItemId() == R.id.resume) {
      RecorderHelpers.appendRecording(recordingUri, recordingFileUri, fragment.recorderServiceBinder, fragment.getActivity());
    } else if (item.getItemId() == R.id.share) {
      fragment.analytics.logLabeledEvent(Analytics.RECORDING_MENU_CATEGORY, Analytics.SHARE_ACTION);
      AndroidUtils.shareRecordings(
          (EasyVoiceRecorderActivity) fragment.getActivity(),
          fragment.appPreferences,
          Analytics.SHARE_ACTION,
          new ArrayList<>(Collections.singletonList(new ShareItem(recordingUri, recordingName))),
          extraIntentsToExclude);
    } else if (item.getItemId() == R.id.shareDefault) {
      fragment.analytics.logLabeledEvent(Analytics.RECORDING_MENU_CATEGORY, Analytics.SHARE_ACTION);

      // An item without an intent, or with an intent that names no component, is logged as an
      // error and falls back to the general share; otherwise the recording goes straight to that
      // component, a path that also needs the file database.
      if (item.getIntent() == null || item.getIntent().getComponent() == null) {
        Logger2.logError("Share default menu item intent was null");
        AndroidUtils.shareRecordings(
            (EasyVoiceRecorderActivity) fragment.getActivity(),
            fragment.appPreferences,
            Analytics.SHARE_ACTION,
            new ArrayList<>(Collections.singletonList(new ShareItem(recordingUri, recordingName))),
            extraIntentsToExclude);
      } else {
        AndroidUtils.shareRecordingsWithComponent(
            (EasyVoiceRecorderActivity) fragment.getActivity(),
            fragment.appPreferences,
            fragment.fileDatabase,
            Analytics.SHARE_ACTION,
            new ArrayList<>(Collections.singletonList(new ShareItem(recordingUri, recordingName))),
            item.getIntent().getComponent());
      }
    } else if (item.getItemId() == R.id.rename) {
      fragment.analytics.logLabeledEvent(Analytics.RECORDING_MENU_CATEGORY, Analytics.RENAME_ACTION);
      // requireActivity throws when the fragment has no activity; the null check above returns
      // early in that case.
      AndroidUtils.showRenameDialog(fragment.requireActivity(), fragment.vuMeter, recordingUri, recordingFileUri);
    } else if (item.getItemId() == R.id.delete) {
      fragment.analytics.logLabeledEvent(Analytics.RECORDING_MENU_CATEGORY, Analytics.DELETE_ACTION);
      // Delete receives a one-element set holding only this recording's URI, plus its file URI.
      AndroidUtils.showDeleteDialog(fragment.requireActivity(), fragment.vuMeter, Collections.singleton(recordingUri), recordingFileUri);
    } else if (item.getItemId() == R.id.set_as_ringtone) {
      fragment.analytics.logLabeledEvent(Analytics.RECORDING_MENU_CATEGORY, Analytics.SET_AS_RINGTONE_ACTION);
      FragmentManager fragmentManager = fragment.getParentFragmentManager();
      SetAsRingtoneDialogFragment setAsRingtoneDialogFragment = new SetAsRingtoneDialogFragment();
      Bundle args = new Bundle();
      // The recording URI goes to the dialog under the BUNDLE_URI argument key, and the dialog is
      // shown with the tag SetAsRingtone.
      args.putParcelable("BUNDLE_URI", recordingUri);
      setAsRingtoneDialogFragment.setArguments(args);
      setAsRingtoneDialogFragment.show(fragmentManager, "SetAsRingtone");
    } else if (item.getItemId() == R.id.toggle_star) {
      // Star toggling logs no analytics event: a PrefetchTask for the URI is handed to the export
      // worker's executor, and the refresh broadcast is sent right away without waiting for that
      // task.
      ExportWorker timeFormatter = fragment.exportWorker;
      timeFormatter.executor.execute(new PrefetchTask(timeFormatter, recordingUri));
      RecorderHelpers.broadcastAction(fragment.getActivity(), "BROADCAST_FILE_LIST_NEEDS_REFRESH");
    } else {
      // Any other item id does nothing and reports the click as unhandled.
      return false;
    }

    return true;
  }

}
