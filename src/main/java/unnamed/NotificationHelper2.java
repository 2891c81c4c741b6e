package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds the app's notifications and, on Android O and later, registers the notification channels
 * they are posted to.
 */
public class NotificationHelper2 {
    /**
     * Channel IDs persist on the device along with the user's settings for them. Changing an ID
     * creates a new channel and leaves the old one and its settings behind.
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
     * Fixed scale for progress bars: a fraction in 0..1 is multiplied by this, so 0.25 becomes
     * 2500.
     */
    private static final int PROGRESS_MAX = 10000;
    /**
     * These action suffixes are appended to the package action prefix before being sent to the
     * services.
     */
    private static final String RESUME_PLAYBACK_ACTION = "RESUME_PLAYBACK_ACTION";
    private static final String CONFIRM_CANCEL_RECORDING_ACTION =
            "NOTIFICATION_REQUESTS_CONFIRM_CANCEL_WITH_USER_RECORDING_ACTION";

    public final Context context;
    public final AppPreferences settings;

    /**
     * deviceInfo must be a DefaultDeviceInfo. On Android O and later, any other implementation
     * makes the casts below throw.
     */
    public NotificationHelper2(Context context, AppPreferences settings, DeviceInfo deviceInfo) {
        this.context = context;
        this.settings = settings;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
            final NotificationChannel importantMessagesChannel = new NotificationChannel(CHANNEL_IMPORTANT_MESSAGES,
                    context.getString(R.string.importantMessagesNotificationChannel),
                    NotificationManager.IMPORTANCE_HIGH);
            final NotificationChannel errorChannel = new NotificationChannel(CHANNEL_ERROR,
                    context.getString(R.string.errorNotificationChannel),
                    NotificationManager.IMPORTANCE_HIGH);

            // A failure to clear the sound is only logged, so the channels are still created, with
            // their default sound.
            try {
                // The recording channels stay silent.
                recorderServiceChannel.setSound(null, null);
                recorderStatusBarControlsChannel.setSound(null, null);
            } catch (Exception e) {
                Logger2.logException(e);
            }
            errorChannel.enableLights(true);
            errorChannel.enableVibration(true);
            recorderStatusBarControlsChannel.setShowBadge(false);
            progressChannel.setShowBadge(false);
            pinnedChannel.setShowBadge(false);

            // Creating a channel whose ID already exists does not reapply its sound, lights or
            // vibration. The settings above take full effect only the first time each channel is
            // created.
            notificationManager.createNotificationChannel(recorderServiceChannel);
            notificationManager.createNotificationChannel(playbackServiceChannel);
            // The status bar controls, pinned and reminders channels exist only for pro. On
            // Android O and later, a notification posted to a channel that was never created is
            // not shown.
            if (((DefaultDeviceInfo) deviceInfo).isPro()) {
                notificationManager.createNotificationChannel(recorderStatusBarControlsChannel);
            }
            notificationManager.createNotificationChannel(progressChannel);
            if (((DefaultDeviceInfo) deviceInfo).isPro()) {
                notificationManager.createNotificationChannel(pinnedChannel);
                notificationManager.createNotificationChannel(remindersChannel);
            }
            notificationManager.createNotificationChannel(importantMessagesChannel);
            notificationManager.createNotificationChannel(errorChannel);

            // Removes a channel that is no longer created here, so it does not linger in system
            // settings on devices that still have it.
            if (notificationManager.getNotificationChannel(CHANNEL_RECORDER_READY_TO_START_CONTROLS) != null) {
                notificationManager.deleteNotificationChannel(CHANNEL_RECORDER_READY_TO_START_CONTROLS);
            }
        }
    }

    /**
     * Marked ongoing and kept after a tap, with no timestamp shown.
     */
    public final NotificationBuilder createBaseNotification(String channel) {
        final NotificationBuilder builder = createNotificationBuilder(channel);
        builder.showWhen = false;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        return builder;
    }

    /**
     * max is the bar's full scale and progress should lie in 0..max. An indeterminate bar ignores
     * both.
     */
    public final NotificationBuilder createProgressNotification(
            String contentTitle, String contentText, int max, int progress, boolean indeterminate) {
        final NotificationBuilder builder = createBaseNotification(CHANNEL_PROGRESS);
        builder.notification.icon = R.drawable.stat_notify_app_24dp;
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.largeIcon = AndroidUtils.getProgressLargeIcon(context);
        builder.progressMax = max;
        builder.progress = progress;
        builder.progressIndeterminate = indeterminate;
        builder.priority = Notification.PRIORITY_MIN;
        builder.category = Notification.CATEGORY_PROGRESS;
        // Later updates with the same notification ID replace it without sounding or vibrating
        // again.
        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);

        return builder;
    }

    /**
     * Dismissible and removed when tapped, the reverse of the base notification flags.
     */
    public final NotificationBuilder createSilentNotification(String channel) {
        final NotificationBuilder builder = createNotificationBuilder(channel);
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
        return builder;
    }

    public final NotificationBuilder createErrorNotification(String title, String message) {
        return createErrorNotificationWithException(title, message, null);
    }

    /**
     * exception may be null; otherwise its formatted text is appended after a blank line. Two
     * notifications are built: the returned one carries the full message, and the other becomes
     * its public version.
     */
    public final NotificationBuilder createErrorNotificationWithException(
            String title, String message, Exception exception) {
        if (exception != null) {
            message = StringHelper.newBuilder(message, "\n\n")
                    .append(NotificationHelper.formatException(exception)).toString();
        }

        // Public version shown on the lock screen, without the message text.
        final NotificationBuilder errorNotification = createSilentNotification(CHANNEL_ERROR);
        errorNotification.notification.icon = android.R.drawable.stat_notify_error;
        errorNotification.setContentTitle(title);
        errorNotification.largeIcon = AndroidUtils.getDefaultLargeIcon(context);
        errorNotification.priority = Notification.PRIORITY_MAX;
        errorNotification.category = Notification.CATEGORY_ERROR;

        final NotificationBuilder errorNotificationDetailed = createSilentNotification(CHANNEL_ERROR);
        errorNotificationDetailed.notification.icon = android.R.drawable.stat_notify_error;
        errorNotificationDetailed.setContentTitle(title);
        errorNotificationDetailed.setContentText(message);
        errorNotificationDetailed.largeIcon = AndroidUtils.getDefaultLargeIcon(context);
        final BigTextNotificationStyle bigTextStyle = new BigTextNotificationStyle();
        // Long messages are trimmed by limitText before being placed in the expanded text.
        bigTextStyle.bigText = NotificationBuilder.limitText(message);
        if (errorNotificationDetailed.style != bigTextStyle) {
            errorNotificationDetailed.style = bigTextStyle;
            bigTextStyle.setBuilder(errorNotificationDetailed);
        }
        errorNotificationDetailed.priority = Notification.PRIORITY_MAX;
        errorNotificationDetailed.category = Notification.CATEGORY_ERROR;
        // Shown instead on a secure lock screen when visibility is private. Under
        // VISIBILITY_SECRET, neither version appears there.
        errorNotificationDetailed.publicVersion = errorNotification.build();

        return errorNotificationDetailed;
    }

    public final NotificationBuilder createNotificationBuilder(String channel) {
        final NotificationBuilder builder = new NotificationBuilder(context, channel);

        final long notificationTimestamp = System.currentTimeMillis();
        builder.notification.when = notificationTimestamp;
        builder.color = context.getColor(R.color.light_theme_material_color_primary);

        // Only ever sets secret here. Otherwise the builder's default stays, and callers may raise
        // it to public.
        if (settings.shouldHideNotificationsOnLockScreen()) {
            builder.visibility = Notification.VISIBILITY_SECRET;
        }

        return builder;
    }

    /**
     * importProgress is a fraction in 0..1, and the cast truncates, so 0.99995 gives 9999. While
     * cancelling, the bar turns indeterminate.
     */
    public Notification createImportNotification(
            String from, float importProgress, boolean isCancelling, PendingIntent cancelImportIntent) {
        final NotificationBuilder builder = createProgressNotification(context.getString(R.string.importFrom),
                context.getString(R.string.importingName, from), PROGRESS_MAX,
                (int) (importProgress * PROGRESS_MAX), isCancelling);
        builder.addAction(R.drawable.ic_bt_discard_24dp, context.getString(android.R.string.cancel),
                cancelImportIntent);

        return builder.build();
    }

    /**
     * Uses the same 0..1 scaling as imports but is never indeterminate. The icon set here replaces
     * the progress icon.
     */
    public Notification createVideoNotification(
            String title, float videoProgress, PendingIntent cancelIntent) {
        final NotificationBuilder builder = createProgressNotification(title,
                context.getString(R.string.making_video), PROGRESS_MAX,
                (int) (videoProgress * PROGRESS_MAX), false);
        builder.notification.icon = R.drawable.ic_baseline_music_video_24;
        builder.addAction(R.drawable.ic_bt_discard_24dp, context.getString(android.R.string.cancel),
                cancelIntent);

        return builder.build();
    }

    public Notification createSimpleErrorNotification(String errorMessage) {
        return createErrorNotification(context.getString(R.string.error), errorMessage)
                .build();
    }

    /**
     * Unlike the base notification, it is not ongoing, so the user can dismiss it, and a tap does
     * not remove it. Visibility is public unless notifications are hidden on the lock screen.
     */
    public final Notification createPlayerNotification(
            MediaSessionCompat mediaSession, int icon, String contentTitle, String contentText,
            boolean showPlayIcon) {
        final NotificationBuilder builder = createNotificationBuilder(CHANNEL_PLAYER);
        builder.showWhen = false;
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false);

        if (!settings.shouldHideNotificationsOnLockScreen()) {
            builder.visibility = Notification.VISIBILITY_PUBLIC;
        }

        builder.notification.icon = icon;
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.largeIcon = AndroidUtils.getPlaybackLargeIcon(context);
        builder.category = Notification.CATEGORY_SERVICE;

        // Clearing the notification stops playback.
        builder.notification.deleteIntent = AndroidUtils.getPlaybackServiceIntent(context,
                PlaybackService.getStopPlaybackAction(context));

        // Replaces the light theme color set by createNotificationBuilder.
        builder.color = context.getColor(R.color.dark_theme_material_color_primary_variant);

        // Exactly two actions are always added: play or pause at index 0 and stop at 1. The
        // compact view indices below depend on this.
        if (showPlayIcon) {
            builder.addAction(R.drawable.stat_notify_play_24dp,
                    context.getString(R.string.play),
                    AndroidUtils.getPlaybackServiceIntent(context,
                            PackageUtils.getActionPrefix(context) + RESUME_PLAYBACK_ACTION));
        } else {
            builder.addAction(R.drawable.stat_notify_pause_24dp,
                    context.getString(R.string.pausePlayback),
                    AndroidUtils.getPlaybackServiceIntent(context, PlaybackService.getPausePlaybackAction(context)));
        }
        builder.addAction(R.drawable.stat_notify_stop_24dp,
                context.getString(R.string.stopPlaybackFromNotification),
                AndroidUtils.getPlaybackServiceIntent(context, PlaybackService.getStopPlaybackAction(context)));

        final MediaNotificationStyle mediaStyle = new MediaNotificationStyle();
        mediaStyle.sessionToken = mediaSession.a.a();
        // Both actions appear in the collapsed media view. These indices must stay within the
        // actions added above.
        mediaStyle.actionsInCompactView = new int[]{0, 1};
        if (builder.style != mediaStyle) {
            builder.style = mediaStyle;
            mediaStyle.setBuilder(builder);
        }

        return builder.build();
    }

    /**
     * When paused, no chronometer is shown and resume takes the place of pause.
     */
    public final Notification createRecorderNotification(
            int icon, String title, String contentText,
            boolean paused, long durationMs) {
        final NotificationBuilder builder = createBaseNotification(CHANNEL_RECORDER);

        if (!settings.shouldHideNotificationsOnLockScreen()) {
            builder.visibility = Notification.VISIBILITY_PUBLIC;
        }

        builder.notification.icon = icon;
        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.largeIcon = AndroidUtils.getDefaultLargeIcon(context);
        builder.priority = Notification.PRIORITY_HIGH;
        builder.category = Notification.CATEGORY_SERVICE;

        // While recording, show a chronometer counting from the recording start.
        if (!paused) {
            // Backdating when by the recorded duration makes the chronometer show elapsed time;
            // for example, 90000 ms shows 1:30.
            builder.notification.when = System.currentTimeMillis() - durationMs;
            builder.useChronometer = true;
        }

        // Cancel is always action 0. Stop is 1 or 2, depending on whether a middle resume or pause
        // action was added.
        final ArrayList<Integer> actionsVisibleInCompactMode = new ArrayList<>();
        int stopActionIndex = 1;

        builder.addAction(R.drawable.ic_bt_discard_24dp,
                context.getString(R.string.cancel_recording),
                AndroidUtils.getRecorderServiceIntent(context,
                        PackageUtils.getActionPrefix(context) + CONFIRM_CANCEL_RECORDING_ACTION));
        actionsVisibleInCompactMode.add(0);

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
        // The compact list ends as {0, 1, 2} with a middle action or {0, 1} without one. The
        // collapsed media view shows at most three.
        actionsVisibleInCompactMode.add(stopActionIndex);

        final int[] actionsArray = new int[actionsVisibleInCompactMode.size()];
        for (int i = 0; i < actionsVisibleInCompactMode.size(); i++) {
            actionsArray[i] = actionsVisibleInCompactMode.get(i);
        }

        final MediaNotificationStyle mediaStyle = new MediaNotificationStyle();
        mediaStyle.actionsInCompactView = actionsArray;
        if (builder.style != mediaStyle) {
            builder.style = mediaStyle;
            mediaStyle.setBuilder(builder);
        }

        return builder.build();
    }
}
