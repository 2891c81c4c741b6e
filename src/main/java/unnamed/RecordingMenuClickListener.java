/*
 * Sets up the popup menu for the last finished recording when its view is clicked. It returns
 * early unless the recorder service is present and stopped, the fragment is attached, and both
 * recording URIs are known. It then hides every item and shows only the ones that apply: resume
 * and pin/unpin for pro users only, ringtone except on amazon devices, and rename, delete and
 * share always. Visibility of the share-default item is left to a MenuUpdateRunnable queued on the
 * fragment's serial executor.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

import java.util.Locale;

public final class RecordingMenuClickListener implements View.OnClickListener {
    public final RecorderFragment fragment;
    public final PopupMenu menuHolder;

    public RecordingMenuClickListener(RecorderFragment fragment, PopupMenu menuHolder) {
        this.fragment = fragment;
        this.menuHolder = menuHolder;
    }

    @Override
    public final void onClick(View view) {
        final Service recorderService = fragment.recorderServiceBinder.service;
        if (recorderService == null
                || ((RecorderService) recorderService).getRecorderState() != RecorderState.STOPPED
                || fragment.getActivity() == null) {
            return;
        }

        final Uri recordingUri = fragment.recorderServiceBinder.service.getRecordingUri();
        final Uri recordingFileUri = fragment.recorderServiceBinder.service.getRecordingFileUri();

        if (recordingUri == null || recordingFileUri == null) {
            return;
        }

        fragment.readyCard.cancelAnimation();

        final Menu menu = menuHolder.getMenu();

        final MenuItem resume = menu.findItem(R.id.resume);
        final MenuItem share = menu.findItem(R.id.share);
        final MenuItem shareDefault = menu.findItem(R.id.shareDefault);
        final MenuItem rename = menu.findItem(R.id.rename);
        final MenuItem delete = menu.findItem(R.id.delete);
        final MenuItem ringtone = menu.findItem(R.id.set_as_ringtone);
        final MenuItem toggleStar = menu.findItem(R.id.toggle_star);

        // Every item is hidden first, so no visibility carries over from an earlier click.
        resume.setVisible(false);
        share.setVisible(false);
        shareDefault.setVisible(false);
        ringtone.setVisible(false);
        rename.setVisible(false);
        delete.setVisible(false);
        toggleStar.setVisible(false);

        if (((PurchaseManager) fragment.deviceInfo).isPro()) {
            // Resume appears only when PathValidator reports the recording's file path as
            // resumable.
            if (PathValidator.isResumable(FileUtils.getPath(fragment.getActivity(), recordingUri)))
                resume.setVisible(true);

            toggleStar.setVisible(true);
            // The title switches to the unpin form when the export worker already has this URI
            // pinned. A quantity of 1 picks the singular plural string.
            if (fragment.exportWorker.isPinned(recordingUri))
                toggleStar.setTitle(fragment.getResources().getQuantityString(R.plurals.unpin, 1));
            else
                toggleStar.setTitle(fragment.getResources().getQuantityString(R.plurals.pin, 1));
        }

        // The manufacturer is lowercased with Locale.US, so the comparison does not depend on the
        // device locale.
        if (!Build.MANUFACTURER.toLowerCase(Locale.US).equals("amazon"))
            ringtone.setVisible(true);

        rename.setVisible(true);
        delete.setVisible(true);
        share.setVisible(true);

        final Context context = fragment.requireContext();
        // shareDefault stays hidden here. The runnable queued on serialExecutor receives it,
        // together with the menu and a context captured while the fragment is attached.
        fragment.serialExecutor.execute(new MenuUpdateRunnable(fragment, menuHolder, context, shareDefault));
    }
}
