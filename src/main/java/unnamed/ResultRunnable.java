package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brinevan.easyvoicerecorder.service.transcode.TranscoderIntentService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

/**
 * Runs on the main thread after a share was prepared and published. A progress dialog that was
 * waiting has sent the share by then (TranscodeResultObserver); when nobody took the result, a
 * notification offers to send it.
 */
public final class ResultRunnable implements Runnable {
    public static final int READY_TO_SHARE_NOTIFICATION_ID = 11;

    public final TranscoderIntentService service;
    public final ShareResult result;

    public ResultRunnable(TranscoderIntentService service, ShareResult result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public final void run() {
        final OnceResult<ShareResult> published = service.resultLiveData.getValue();
        if (published != null && published.content == result && !published.handled) {
            Logger2.logInfo("No screen took the prepared share; offering it in a notification");
            final Intent intent = createLaunchIntent(service, result);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final int flags = Build.VERSION.SDK_INT >= 23
                    ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            final Notification notification = service.notificationFactory.builder
                    .createMessageNotification(service.getString(R.string.readyToShareTapToSend));
            notification.contentIntent = PendingIntent.getActivity(service, READY_TO_SHARE_NOTIFICATION_ID, intent, flags);
            service.notificationFactory.notificationManager.notify(READY_TO_SHARE_NOTIFICATION_ID, notification);
        }
    }

    /**
     * The intent that makes the main activity send the prepared share
     * (ACTION_LAUNCH_SHARE_REQUEST with EXTRA_URIS_WITH_NAMES and EXTRA_SHARE_REQUEST).
     */
    public static Intent createLaunchIntent(Context context, ShareResult result) {
        final Intent intent = new Intent(context, EasyVoiceRecorderActivity.class);
        intent.setAction(AppUtils.getPackagePrefix(context) + "ACTION_LAUNCH_SHARE_REQUEST");
        intent.putParcelableArrayListExtra("EXTRA_URIS_WITH_NAMES", result.items);
        intent.putExtra("EXTRA_SHARE_REQUEST", result.request);
        return intent;
    }
}
