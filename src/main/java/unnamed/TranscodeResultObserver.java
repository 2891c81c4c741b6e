package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

/**
 * Sends the share once TranscoderIntentService has prepared it: the main activity gets the
 * prepared items (ResultRunnable.createLaunchIntent) and the progress dialog closes. Each result
 * is acted on once.
 */
public final class TranscodeResultObserver implements Observer<OnceResult<ShareResult>> {
    public final TranscodeProgressDialogFragment fragment;
    public final ShareRequest shareRequest;

    public TranscodeResultObserver(TranscodeProgressDialogFragment fragment, ShareRequest shareRequest) {
        this.fragment = fragment;
        this.shareRequest = shareRequest;
    }

    @Override
    public final void onChanged(OnceResult<ShareResult> published) {
        if (published == null || published.handled || published.content == null) {
            return;
        }
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        published.handled = true;
        Logger2.logInfo("Prepared share for " + shareRequest + ": " + published.content);
        activity.startActivity(ResultRunnable.createLaunchIntent(activity, published.content));
        fragment.dismissAllowingStateLoss();
    }
}
