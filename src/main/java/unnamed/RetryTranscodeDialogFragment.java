package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.service.transcode.TranscoderIntentService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.Objects;

/**
 * Offers to prepare a share again when the files prepared for it are gone by the time the user
 * comes back to send them (the share cache is pruned). Retrying hands the original
 * {@link ShareRequest} (argument BUNDLE_TRANSCODE_REQUEST) to TranscoderIntentService again and
 * shows its progress.
 */
public class RetryTranscodeDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = "RetryTranscription";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ShareRequest shareRequest = Objects.requireNonNull(
                requireArguments().<ShareRequest>getParcelable("BUNDLE_TRANSCODE_REQUEST"));
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setMessage(getResources().getQuantityString(R.plurals.couldNotReadUris, shareRequest.items.size(), shareRequest.items.size()));
        builder.setPositiveButton(R.string.retryFailedUploadNotificationOrSnackbarAction,
                (dialog, which) -> retry(requireActivity(), shareRequest));
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    /**
     * Starts preparing the share (again, after a failure), with the progress dialog that sends it once
     * done.
     */
    public static void retry(FragmentActivity activity, ShareRequest shareRequest) {
        final Intent intent = new Intent(activity, TranscoderIntentService.class);
        intent.putExtra("EXTRA_SHARE_REQUEST", shareRequest);
        activity.startService(intent);
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            final TranscodeProgressDialogFragment progress = new TranscodeProgressDialogFragment();
            final Bundle args = new Bundle();
            args.putParcelable("BUNDLE_SHARE_REQUEST", shareRequest);
            progress.setArguments(args);
            progress.show(activity.getSupportFragmentManager(), TranscodeProgressDialogFragment.class.getName());
        }
    }
}
