/*
 * When the button is pressed, the transcoder service's cancel flag is set if the service is bound.
 * If the fragment still has an activity and a request exists, a ShareResult is then built with an
 * empty Uri list, the URIs of the request's items and those items, and the result screen is
 * launched from ResultRunnable's intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.brinevan.easyvoicerecorder.service.transcode.TranscoderIntentService;

import java.util.ArrayList;

/**
 * "Skip compression" in the share progress dialog: stops the compression and sends the
 * recordings as they are.
 */
public final class SkipCompressionClickListener implements DialogInterface.OnClickListener {
    public final TranscodeProgressDialogFragment fragment;
    public final ShareRequest shareRequest;

    public SkipCompressionClickListener(TranscodeProgressDialogFragment fragment, ShareRequest shareRequest) {
        this.fragment = fragment;
        this.shareRequest = shareRequest;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With no connection, or a connection not yet bound, there is nothing to cancel, but the
        // share below still runs.
        final TranscoderIntentService service = fragment.transcoderServiceConnection != null
                ? fragment.transcoderServiceConnection.service : null;
        if (service != null) {
            service.cancelRequested.set(true);
        }
        final FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, and then nothing is sent.
        if (activity != null && shareRequest != null) {
            // The copy keeps the result's item list apart from the request's list.
            final ArrayList<ShareItem> items = new ArrayList<>(shareRequest.items);
            final ShareResult originals = new ShareResult(shareRequest, new ArrayList<Uri>(), ShareItem.toUris(items), items);
            activity.startActivity(ResultRunnable.createLaunchIntent(activity, originals));
        }
    }
}
