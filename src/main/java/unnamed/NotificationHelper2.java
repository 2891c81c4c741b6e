/*
 * Builds every notification the app posts for recording, playback, imports, video making, messages
 * and errors, all through NotificationCompat. On Android O and later the constructor first
 * registers the channels these builders name, creates some of them only for pro users, and removes
 * one old channel. createNotificationBuilder is the root of each builder: it stamps the time and
 * color and hides content on the lock screen when the user asks. createBaseNotification and
 * createSilentNotification then make the notification ongoing or dismissible, and the public
 * methods add icons, text, progress and actions before building.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationHelper2 {
    /**
     * Channel IDs the builders post to; Android keeps a created channel under its ID, so renaming
     * one here makes a new channel rather than changing the old one.
     */
    private static final String CHANNEL_RECORDER = "recorder_service";
    private static final String CHANNEL_PLAYER = "player_service";
    private static final String CHANNEL_RECORDER_STATUS_BAR_CONTROLS = "recorder_status_bar_controls";
    private static final String CHANNEL_PROGRESS = "progress";
    private static final String CHANNEL_PINNED = "pinned";
    private static final String CHANNEL_REMINDERS = "reminders";
    private static final String CHANNEL_IMPORTANT_MESSAGES = "important_messages";
    private static final String CHANNEL_ERROR = "errors";
    private static final String CHANNEL_RECORDER_READY_TO_START_CONTROLS = "recorder_ready_to_start_controls";
    /**
     * Full scale of the progress bars: a fraction from 0 to 1 is multiplied by this, so 0.25
     * becomes 2500 of 10000.
     */
    private static final int PROGRESS_MAX = 10000;
    /**
     * Suffixes joined to AppUtils.getActionPrefix(context) to form the action strings of intents
     * sent to the playback and recorder services.
     */
    private static final String RESUME_PLAYBACK_ACTION = "RESUME_PLAYBACK_ACTION";
    private static final String CONFIRM_CANCEL_RECORDING_ACTION =
            "NOTIFICATION_REQUESTS_CONFIRM_CANCEL_WITH_USER_RECORDING_ACTION";

    public final Context context;
    /**
     * Consulted for lock-screen visibility each time a builder is made.
     */
    public final AppPreferences settings;

    /**
     * deviceInfo must be a PurchaseManager. On Android O and later, any other implementation
     * makes the casts below throw.
     */
    public NotificationHelper2(Context context, AppPreferences settings, DeviceInfo deviceInfo) {
        this.context = context;
        this.settings = settings;
        // Channels exist only from Android O; on older versions the constructor just stores its
        // arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Fails fast with a NullPointerException if the system returns no notification
            // service.
            final NotificationManager notificationManager = Objects.requireNonNull(
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            final NotificationChannel recorderServiceChannel = new NotificationChannel(CHANNEL_RECORDER,
                    context.getString(R.string.recordingServiceNotificationChannel),
                    NotificationManager.IMPORTANCE_DEFAULT);
            final NotificationChannel playbackServiceChannel = new NotificationChannel(CHANNEL_PLAYER,
                    context.getString(R.string.playerServiceNotificationChannel),
                    NotificationManager.IMPORTANCE_LOW);
            final NotificationChannel recorderStatusBarControlsChannel = new NotificationChannel(
                    CHANNEL_RECORDER_STATUS_BAR_CONTROLS,
                    context.getString(R.string.recordingNotificationControlsNotificationChannel),
                    NotificationManager.IMPORTANCE_DEFAULT);
            final NotificationChannel progressChannel = new NotificationChannel(CHANNEL_PROGRESS,
                    context.getString(R.string.progressNotificationChannel),
                    NotificationManager.IMPORTANCE_LOW);
            final NotificationChannel pinnedChannel = new NotificationChannel(CHANNEL_PINNED,
                    context.getString(R.string.pinnedNotificationChannel),
                    NotificationManager.IMPORTANCE_LOW);
            final NotificationChannel remindersChannel = new NotificationChannel(CHANNEL_REMINDERS,
                    context.getString(R.string.remindersNotificationChannel),
                    NotificationManager.IMPORTANCE_LOW);
            // High importance lets important messages and errors appear as heads-up alerts.
            final NotificationChannel importantMessagesChannel = new NotificationChannel(CHANNEL_IMPORTANT_MESSAGES,
                    context.getString(R.string.importantMessagesNotificationChannel),
                    NotificationManager.IMPORTANCE_HIGH);
            final NotificationChannel errorChannel = new NotificationChannel(CHANNEL_ERROR,
                    context.getString(R.string.errorNotificationChannel),
                    NotificationManager.IMPORTANCE_HIGH);

            // A failure while clearing the sounds is only logged, so the channels are still
            // created, in that case with their default sound.
            try {
                // The recording channels stay silent.
                recorderServiceChannel.setSound(null, null);
                recorderStatusBarControlsChannel.setSound(null, null);
            } catch (Exception e) {
                Logger2.logException(e);
            }
            // Only the error channel asks for lights and vibration.
            errorChannel.enableLights(true);
            errorChannel.enableVibration(true);
            // No launcher badge for the status-bar controls, progress and pinned channels.
            recorderStatusBarControlsChannel.setShowBadge(false);
            progressChannel.setShowBadge(false);
            pinnedChannel.setShowBadge(false);

            // Creating a channel whose ID already exists does not restore settings the user
            // changed; only some fields, such as the name, are updated.
            notificationManager.createNotificationChannel(recorderServiceChannel);
            notificationManager.createNotificationChannel(playbackServiceChannel);
            // The status-bar controls, pinned and reminders channels are created only for pro
            // users; an existing one is not deleted when isPro is false.
            if (((PurchaseManager) deviceInfo).isPro()) {
                notificationManager.createNotificationChannel(recorderStatusBarControlsChannel);
            }
            notificationManager.createNotificationChannel(progressChannel);
            if (((PurchaseManager) deviceInfo).isPro()) {
                notificationManager.createNotificationChannel(pinnedChannel);
                notificationManager.createNotificationChannel(remindersChannel);
            }
            notificationManager.createNotificationChannel(importantMessagesChannel);
            notificationManager.createNotificationChannel(errorChannel);

            // Deletes this channel if the device still has it, so it no longer shows in the app's
            // notification settings.
            if (notificationManager.getNotificationChannel(CHANNEL_RECORDER_READY_TO_START_CONTROLS) != null) {
                notificationManager.deleteNotificationChannel(CHANNEL_RECORDER_READY_TO_START_CONTROLS);
            }
        }
    }

    /**
     * Ongoing and not auto-cancelled, so the user cannot swipe it away and a tap does not remove
     * it; the time is hidden. Used by the progress and recorder notifications.
     */
    public final NotificationCompat.Builder createBaseNotification(String channel) {
        final NotificationCompat.Builder builder = createNotificationBuilder(channel);
        builder.setShowWhen(false);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        return builder;
    }

    /**
     * Minimum priority on the progress channel, with setOnlyAlertOnce so that re-posting with new
     * progress does not sound or vibrate again. When indeterminate is true the bar animates and
     * max and progress do not set its fill.
     */
    public final NotificationCompat.Builder createProgressNotification(
            String contentTitle, String contentText, int max, int progress, boolean indeterminate) {
        final NotificationCompat.Builder builder = createBaseNotification(CHANNEL_PROGRESS);
        builder.setSmallIcon(R.drawable.stat_notify_app_24dp);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setLargeIcon(AndroidUtils.getProgressLargeIcon(context));
        builder.setProgress(max, progress, indeterminate);
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setCategory(Notification.CATEGORY_PROGRESS);
        builder.setOnlyAlertOnce(true);

        return builder;
    }

    /**
     * A dismissible notification that disappears when tapped; it sets nothing about sound, which
     * is left to the channel.
     */
    public final NotificationCompat.Builder createSilentNotification(String channel) {
        final NotificationCompat.Builder builder = createNotificationBuilder(channel);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        return builder;
    }

    public final NotificationCompat.Builder createErrorNotification(String title, String message) {
        return createErrorNotificationWithException(title, message, null);
    }

    /**
     * When an exception is given, its formatted text is appended after two newlines, so the
     * message "Save failed" gains a blank line and then that text.
     */
    public final NotificationCompat.Builder createErrorNotificationWithException(
            String title, String message, Exception exception) {
        if (exception != null) {
            message = StringHelper.newBuilderTwo(message, "\n\n")
                    .append(NotificationHelper.formatException(exception)).toString();
        }

        // Public version shown on the lock screen, without the message text.
        final NotificationCompat.Builder errorNotification = createSilentNotification(CHANNEL_ERROR);
        errorNotification.setSmallIcon(android.R.drawable.stat_notify_error);
        errorNotification.setContentTitle(title);
        errorNotification.setLargeIcon(AndroidUtils.getDefaultLargeIcon(context));
        errorNotification.setPriority(Notification.PRIORITY_MAX);
        errorNotification.setCategory(Notification.CATEGORY_ERROR);

        // The private version carries the message and an expanded big-text style, and is what
        // shows once the device is unlocked.
        final NotificationCompat.Builder errorNotificationDetailed = createSilentNotification(CHANNEL_ERROR);
        errorNotificationDetailed.setSmallIcon(android.R.drawable.stat_notify_error);
        errorNotificationDetailed.setContentTitle(title);
        errorNotificationDetailed.setContentText(message);
        errorNotificationDetailed.setLargeIcon(AndroidUtils.getDefaultLargeIcon(context));
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // Long messages are trimmed by bigText before being placed in the expanded text.
        bigTextStyle.bigText(message);
        errorNotificationDetailed.setStyle(bigTextStyle);
        errorNotificationDetailed.setPriority(Notification.PRIORITY_MAX);
        errorNotificationDetailed.setCategory(Notification.CATEGORY_ERROR);
        // With this public version, a lock screen that hides sensitive content shows only the
        // title, unless VISIBILITY_SECRET was set, which hides the notification there entirely.
        errorNotificationDetailed.setPublicVersion(errorNotification.build());

        return errorNotificationDetailed;
    }

    /**
     * Root of every builder here: stamps the current time and applies the light-theme primary
     * color. When the user hides notifications on the lock screen it marks them VISIBILITY_SECRET;
     * otherwise visibility stays at its default unless a caller sets it.
     */
    public final NotificationCompat.Builder createNotificationBuilder(String channel) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);

        final long notificationTimestamp = System.currentTimeMillis();
        builder.setWhen(notificationTimestamp);
        builder.setColor(context.getColor(R.color.light_theme_material_color_primary));

        if (settings.shouldHideNotificationsOnLockScreen()) {
            builder.setVisibility(Notification.VISIBILITY_SECRET);
        }

        return builder;
    }

    /**
     * Progress is scaled to PROGRESS_MAX and truncated, so 0.4567 gives 4567. isCancelling is
     * passed as the indeterminate flag, so the bar stops showing a fraction while cancelling. The
     * cancel action fires cancelImportIntent.
     */
    public Notification createImportNotification(
            String from, float importProgress, boolean isCancelling, PendingIntent cancelImportIntent) {
        final NotificationCompat.Builder builder = createProgressNotification(context.getString(R.string.importFrom),
                context.getString(R.string.importingName, from), PROGRESS_MAX,
                (int) (importProgress * PROGRESS_MAX), isCancelling);
        builder.addAction(R.drawable.ic_bt_discard_24dp, context.getString(android.R.string.cancel),
                cancelImportIntent);

        return builder.build();
    }

    /**
     * Same scaling as imports but never indeterminate; the small icon set by
     * createProgressNotification is replaced with a video icon.
     */
    public Notification createVideoNotification(
            String title, float videoProgress, PendingIntent cancelIntent) {
        final NotificationCompat.Builder builder = createProgressNotification(title,
                context.getString(R.string.making_video), PROGRESS_MAX,
                (int) (videoProgress * PROGRESS_MAX), false);
        builder.setSmallIcon(R.drawable.ic_baseline_music_video_24);
        builder.addAction(R.drawable.ic_bt_discard_24dp, context.getString(android.R.string.cancel),
                cancelIntent);

        return builder.build();
    }

    /**
     * A dismissible message on the important messages channel, with the message as its title.
     * Expanded, the whole message shows even when the title line cuts it off.
     */
    public Notification createMessageNotification(String message) {
        final NotificationCompat.Builder builder = createSilentNotification(CHANNEL_IMPORTANT_MESSAGES);
        builder.setSmallIcon(R.drawable.stat_notify_app_24dp);
        builder.setContentTitle(message);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        return builder.build();
    }

    /**
     * Wraps createErrorNotification with the generic error string as the title and no exception
     * text.
     */
    public Notification createSimpleErrorNotification(String errorMessage) {
        return createErrorNotification(context.getString(R.string.error), errorMessage)
                .build();
    }

    /**
     * Built from createNotificationBuilder rather than createBaseNotification, so it is not
     * ongoing and can be swiped away, which the delete intent turns into a stop. It is not
     * auto-cancelled, so tapping keeps it.
     */
    public final Notification createPlayerNotification(
            MediaSessionCompat mediaSession, int icon, String contentTitle, String contentText,
            boolean showPlayIcon) {
        final NotificationCompat.Builder builder = createNotificationBuilder(CHANNEL_PLAYER);
        builder.setShowWhen(false);
        builder.setOngoing(false);
        builder.setAutoCancel(false);

        // Shown in full on the lock screen only when the user allows it; otherwise the
        // VISIBILITY_SECRET from createNotificationBuilder stays.
        if (!settings.shouldHideNotificationsOnLockScreen()) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        builder.setSmallIcon(icon);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setLargeIcon(AndroidUtils.getPlaybackLargeIcon(context));
        builder.setCategory(Notification.CATEGORY_SERVICE);

        // Clearing the notification stops playback.
        builder.setDeleteIntent(AndroidUtils.getPlaybackServiceIntent(context,
                PlaybackService.getStopPlaybackAction(context)));

        // Overrides the light-theme color set in createNotificationBuilder.
        builder.setColor(context.getColor(R.color.dark_theme_material_color_primary_variant));

        // Action 0 is play or pause, depending on showPlayIcon, and action 1 is stop. The compact
        // view below lists indices 0 and 1, so inserting an action before them changes what the
        // collapsed view shows.
        if (showPlayIcon) {
            builder.addAction(R.drawable.stat_notify_play_24dp,
                    context.getString(R.string.play),
                    AndroidUtils.getPlaybackServiceIntent(context,
                            AppUtils.getActionPrefix(context) + RESUME_PLAYBACK_ACTION));
        } else {
            builder.addAction(R.drawable.stat_notify_pause_24dp,
                    context.getString(R.string.pausePlayback),
                    AndroidUtils.getPlaybackServiceIntent(context, PlaybackService.getPausePlaybackAction(context)));
        }
        builder.addAction(R.drawable.stat_notify_stop_24dp,
                context.getString(R.string.stopPlaybackFromNotification),
                AndroidUtils.getPlaybackServiceIntent(context, PlaybackService.getStopPlaybackAction(context)));

        final androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        mediaStyle.setShowActionsInCompactView(new int[]{0, 1});
        builder.setStyle(mediaStyle);

        return builder.build();
    }

    /**
     * Ongoing recorder notification with a cancel action, an optional resume or pause action, and
     * a stop action. Compact-view indices are collected as actions are added because the middle
     * action is not always present.
     */
    public final Notification createRecorderNotification(
            int icon, String title, String contentText,
            boolean paused, long durationMs) {
        final NotificationCompat.Builder builder = createBaseNotification(CHANNEL_RECORDER);

        if (!settings.shouldHideNotificationsOnLockScreen()) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setLargeIcon(AndroidUtils.getDefaultLargeIcon(context));
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCategory(Notification.CATEGORY_SERVICE);

        // While recording, show a chronometer counting from the recording start.
        if (!paused) {
            // Setting when to now minus the elapsed duration makes the chronometer start at that
            // duration, so 90000 ms shows 1:30 and keeps counting. When paused the chronometer is
            // off, and since createBaseNotification hid the time, no time shows.
            builder.setWhen(System.currentTimeMillis() - durationMs);
            builder.setUsesChronometer(true);
        }

        final ArrayList<Integer> actionsVisibleInCompactMode = new ArrayList<>();
        // Stop is action 1 unless a resume or pause action is added before it, which moves it to
        // 2.
        int stopActionIndex = 1;

        builder.addAction(R.drawable.ic_bt_discard_24dp,
                context.getString(R.string.cancel_recording),
                AndroidUtils.getRecorderServiceIntent(context,
                        AppUtils.getActionPrefix(context) + CONFIRM_CANCEL_RECORDING_ACTION));
        actionsVisibleInCompactMode.add(0);

        // When paused, resume uses the start-record action; while recording, pause appears only if
        // PathValidator.canPauseRecording allows it. Recording without pause support gives cancel
        // and stop with compact indices [0, 1]; the other cases give [0, 1, 2].
        if (paused) {
            builder.addAction(R.drawable.stat_notify_rec_24dp,
                    context.getString(R.string.resumeRecordingNotificationAction),
                    AndroidUtils.getRecorderServiceIntent(context, RecorderService.getStartRecordAction(context)));
            actionsVisibleInCompactMode.add(1);
            stopActionIndex = 2;
        } else if (PathValidator.canPauseRecording(settings)) {
            builder.addAction(R.drawable.stat_notify_pause_24dp,
                    context.getString(R.string.pauseRecording),
                    AndroidUtils.getRecorderServiceIntent(context, RecorderService.getPauseRecordAction(context)));
            actionsVisibleInCompactMode.add(1);
            stopActionIndex = 2;
        }

        builder.addAction(R.drawable.ic_bt_done_24dp,
                context.getString(R.string.stopRecording),
                AndroidUtils.getRecorderServiceIntent(context, RecorderService.getStopRecordAction(context)));
        actionsVisibleInCompactMode.add(stopActionIndex);

        // MediaStyle takes an int array, so the list is copied into one.
        final int[] actionsArray = new int[actionsVisibleInCompactMode.size()];
        for (int i = 0; i < actionsVisibleInCompactMode.size(); i++) {
            actionsArray[i] = actionsVisibleInCompactMode.get(i);
        }

        // Unlike the player notification, no media session token is set; the style only supplies
        // the compact action layout.
        final androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        mediaStyle.setShowActionsInCompactView(actionsArray);
        builder.setStyle(mediaStyle);

        return builder.build();
    }
}
