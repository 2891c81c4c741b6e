/*
 * Builds and posts the app's notifications through the system NotificationManager, taking base
 * builders from NotificationHelper2. The build methods return a Notification to the caller, and
 * the show methods post it directly. The id separates kinds: 1 for recorder controls, 3 for
 * reminders, 4 for pinned recordings, 23 for an interrupted recording and 25 for transfer
 * messages. Reminders and pinned items are tagged with the recording's canonical path, so each
 * recording gets its own entry, and on API 24 and later a group summary is posted next to them.
 * Determinate progress is expressed in 10000 steps.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.service.files.MoveCopyService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Helper class for working with the {@link android.app.NotificationManager}.
 */
public class NotificationController
{
    public final Context context;
    public final NotificationManager notificationManager;
    public final NotificationHelper2 builder;

    public NotificationController(Context context, DeviceInfo deviceInfo, AppPreferences appPreferences)
    {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fails at construction if the system returns no NotificationManager.
        Objects.requireNonNull(notificationManager);
        this.builder = new NotificationHelper2(context, appPreferences, deviceInfo);

        try
        {
            // Clears any notification still posted under id 5. A failure is logged and swallowed,
            // so construction still completes.
            notificationManager.cancel(5);
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    public void cancelNotification(Uri recordingFile, boolean isPinned)
    {
        // The tag must match the one showPinnedNotification derives from the same Uri, or nothing
        // is removed.
        String tag = AppUtils.toCanonicalPath(recordingFile);
        notificationManager.cancel(tag, 4);
        // On API 24 and later the pinned group summary is also removed, unless isPinned is true,
        // in which case it is left in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isPinned)
        {
            notificationManager.cancel("pinned_group", 4);
        }
    }

    public Notification buildRecordingNotification()
    {
        NotificationCompat.Builder mBuilder = builder.createBaseNotification("recorder_service");

        mBuilder.setSmallIcon(R.drawable.stat_notify_rec_24dp);
        mBuilder.setContentTitle(builder.context.getString(R.string.recordingNotificationTitle));

        return mBuilder.build();
    }

    public Notification buildEditingNotification(String displayName)
    {
        // Passes 0 as both maximum and value with the flag set to true. This differs from the
        // editing progress variant, which passes 10000, a scaled value and false.
        return builder.createProgressNotification(builder.context.getString(R.string.edit),
                                    builder.context.getString(R.string.editingRecording, displayName),
                                    0,
                                    0,
                                    true).build();
    }

    public Notification buildEditingProgressNotification(String displayName, float progress)
    {
        // progress is a fraction: 0.375 becomes 3750 of 10000. Values outside 0 to 1 are not
        // clamped, and the int cast truncates toward zero.
        return builder.createProgressNotification(builder.context.getString(R.string.edit),
                                    builder.context.getString(R.string.editingRecording, displayName),
                                    10_000,
                                    (int) (progress * 10_000.0f),
                                    false).build();
    }

    public Notification buildUploadProgressNotification(AutoExportDestination autoExportDestination,
                                                        float progress,
                                                        Uri recording,
                                                        String displayName,
                                                        int itemsRemaining)
    {
        final String title;
        final String message;
        final PendingIntent pendingIntent;
        final int max = 10_000;
        final int value = (int) (progress * 10_000.0f);

        // Exactly one remaining item gets a title and text naming the file, and tapping opens that
        // recording. Any other count, including 0, shows the count and opens the home screen.
        if (itemsRemaining == 1)
        {
            title = builder.context.getString(R.string.uploadingOneRecordingNotificationTitle, displayName);
            message = builder.context.getString(R.string.uploadingFileToCloudNotificationText,
                                              displayName,
                                              autoExportDestination.nickName);
            pendingIntent = AndroidUtils.createViewIntent(builder.context, recording);
        }
        else
        {
            title = builder.context.getString(R.string.uploadingSeveralRecordingsNotificationTitle, itemsRemaining);
            message = builder.context.getString(R.string.uploadingSeveralFilesToCloudNotificationText,
                                              itemsRemaining, autoExportDestination.nickName);
            pendingIntent = AndroidUtils.createHomeIntent(builder.context);
        }

        final NotificationCompat.Builder nb = builder.createProgressNotification(title, message, max, value, false);
        nb.setContentIntent(pendingIntent);

        return nb.build();
    }

    public Notification buildTransferProgressNotification(boolean isMove)
    {
        final String title;
        if (isMove)
        {
            title = builder.context.getString(R.string.moving);
        }
        else
        {
            title = builder.context.getString(R.string.copying);
        }

        // Unlike the edit and upload variants, this notification is assembled here rather than
        // through createProgressNotification, so that it can carry a stop action.
        NotificationCompat.Builder nb = builder.createBaseNotification("progress");

        nb.setSmallIcon(R.drawable.stat_notify_app_24dp);
        nb.setContentTitle(title);
        nb.setNumber(-1);

        nb.setCategory(Notification.CATEGORY_PROGRESS);

        // The stop button sends ACTION_STOP_CURRENT to MoveCopyService through a service
        // PendingIntent that uses request code 0 and flags 0.
        nb.addAction(R.drawable.ic_bt_discard_24dp,
                       builder.context.getString(R.string.stopTransfer),
                       PendingIntent.getService(builder.context,
                                                0,
                                                StringHelper.createActionIntent(builder.context,
                                                                                 MoveCopyService.class,
                                                                                 "ACTION_STOP_CURRENT"),
                                                0));
        // Starts as an indeterminate bar. setOnlyAlertOnce keeps later updates of the same
        // notification from sounding or vibrating again.
        nb.setProgress(10_000, 0, true);
        nb.setOnlyAlertOnce(true);

        return nb.build();
    }

    public Notification buildCancelledAppendNotification(String displayName)
    {
        // The message embeds the localized name of the recently deleted location inside the
        // cancelling text.
        return builder.createProgressNotification(displayName,
                                    builder.context.getString(R.string.cancellingAppendedRecordingSendingToRecentlyDeleted, builder.context.getString(R.string.recentlyDeleted)),
                                    0,
                                    0,
                                    true).build();
    }

    public Notification buildPreparingUploadNotification(String destinationNickname,
                                                        String name,
                                                        int itemsRemaining)
    {
        final String title;
        final String message;
        // Unlike the upload progress notification, tapping always opens the home screen, whatever
        // the item count.
        final PendingIntent pendingIntent = AndroidUtils.createHomeIntent(builder.context);
        // The bar is determinate with a maximum of 10000 and always starts empty.
        final int progress = 0;

        if (itemsRemaining == 1)
        {
            title = builder.context.getString(R.string.preparingOneRecordingForUploadNotificationTitle, name);
            message = builder.context.getString(R.string.preparingForUploadFileToCloudNotificationText,
                                              name,
                                              destinationNickname);
        }
        else
        {
            title = builder.context.getString(R.string.preparingSeveralRecordingsForUploadNotificationTitle, itemsRemaining);
            message = builder.context.getString(R.string.preparingForUploadSeveralFilesToCloudNotificationText,
                                              itemsRemaining, destinationNickname);
        }

        final NotificationCompat.Builder nb = builder.createProgressNotification(title, message, 10_000, progress, false);
        nb.setContentIntent(pendingIntent);

        return nb.build();
    }

    public Notification buildCompressingNotification(float progress, ShareRequest shareBatch)
    {
        final String title = builder.context.getString(R.string.preparingForShareSend);
        final String message;
        // A single item is named in the message; any other size, including an empty list, shows
        // the count instead.
        if (shareBatch.items.size() == 1)
        {
            message = builder.context.getString(R.string.compressingOneRecordingNotificationTitle,
                                              shareBatch.items.get(0).name);
        }
        else
        {
            message = builder.context.getString(R.string.compressingMultipleRecordingsNotificationTitle, shareBatch.items.size());
        }

        return builder.createProgressNotification(title, message, 10_000, (int) (progress * 10_000.0f), false).build();
    }

    public void showFileNotTransferred(TransferEvents.FileNotTransferred event)
    {
        if (event.request.type == TransferRequest.TransferType.MOVE)
        {
            // All transfer messages share id 25 without a tag, so each new one replaces the one
            // before. Any type other than MOVE is reported as a copy.
            notificationManager.notify(25, builder.createMessageNotification(context.getString(R.string.fileNotMoved, event.fileName)));
        }
        else
        {
            notificationManager.notify(25, builder.createMessageNotification(context.getString(R.string.fileNotCopied, event.fileName)));
        }
    }

    public void showNotEnoughSpace(TransferEvents.NotEnoughSpace event)
    {
        // Both byte counts are formatted with the device's default locale.
        final FileSizeFormatter sizeFormatter = new FileSizeFormatter(Locale.getDefault());

        final String message = context.getString(R.string.notEnoughSpace,
                event.destinationName,
                sizeFormatter.format(event.requiredBytes),
                sizeFormatter.format(event.availableBytes));

        notificationManager.notify(25, builder.createMessageNotification(message));
    }

    public void showItemsTransferred(TransferEvents.ItemsTransferred event)
    {
        final String firstItemName = event.firstItemName;
        // The plural form is chosen by the number of items. The first item's name and the count
        // are passed as format arguments.
        final String quantityString = builder.context.getResources()
                .getQuantityString(R.plurals.items, event.request.items.size(), firstItemName, event.request.items.size());

        final NotificationCompat.Builder nb = builder.createNotificationBuilder("important_messages");

        nb.setSmallIcon(R.drawable.stat_notify_app_24dp);
        // The system dismisses the notification after 10 seconds; the timeout takes effect on API
        // 26 and later.
        nb.setTimeoutAfter(10_000L);

        if (event.request.type == TransferRequest.TransferType.MOVE)
        {
            nb.setContentTitle(builder.context.getString(R.string.moved, quantityString));
        }
        else
        {
            nb.setContentTitle(builder.context.getString(R.string.copied, quantityString));
        }

        notificationManager.notify(25, nb.build());
    }

    public void showReminderNotification(Uri recording, String title)
    {
        // Tagging by recording lets reminders for different recordings coexist under id 3. A new
        // reminder for the same recording replaces the old one.
        final String tag = AppUtils.toCanonicalPath(recording);

        final NotificationCompat.Builder nb = builder.createNotificationBuilder("reminders");

        nb.setSmallIcon(R.drawable.stat_notify_reminder_24dp);
        nb.setContentTitle(title);
        nb.setContentIntent(AndroidUtils.createViewIntent(builder.context, recording));
        nb.setCategory(Notification.CATEGORY_RECOMMENDATION);

        // Grouping is applied only on API 24 and later; older versions show each reminder on its
        // own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            nb.setGroup("reminders_group");
        }

        notificationManager.notify(tag, 3, nb.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // Summary notification for the reminders group
            final NotificationCompat.Builder notificationBuilder = builder.createNotificationBuilder("reminders");

            notificationBuilder.setSmallIcon(R.drawable.stat_notify_reminder_24dp);
            notificationBuilder.setCategory(Notification.CATEGORY_RECOMMENDATION);
            notificationBuilder.setGroup("reminders_group");
            notificationBuilder.setGroupSummary(true);

            // The summary uses its own tag with the same id, so it never overwrites a reminder for
            // a single recording.
            notificationManager.notify("reminders_group", 3, notificationBuilder.build());
        }
    }

    public void showRecordingInterruptedNotification()
    {
        final NotificationCompat.Builder nb = builder.createErrorNotification(builder.context.getString(R.string.recordingInterruptedNotificationText),
                builder.context.getString(R.string.unfinishedFilesDetectedMessage, builder.context.getString(R.string.app_name)));

        final Intent intent = new Intent(builder.context, EasyVoiceRecorderActivity.class);
        // The action name is built from AppUtils.getActionPrefix. The flags clear any existing
        // task, so the activity starts fresh.
        intent.setAction(AppUtils.getActionPrefix(builder.context) + "ACTION_SHOW_ERROR_MESSAGE_AFTER_RECORDING_INTERRUPTED");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        final PendingIntent pendingIntent = PendingIntent.getActivity(builder.context, 0, intent, 0);

        nb.setContentIntent(pendingIntent);

        notificationManager.notify(23, nb.build());
    }

    public void showRecorderControls(String title)
    {
        final NotificationCompat.Builder nb = builder.createNotificationBuilder("recorder_status_bar_controls");

        nb.setSmallIcon(R.drawable.stat_notify_app_24dp);

        // Shown publicly on the lock screen unless notifications are hidden there. Otherwise the
        // default visibility applies.
        if (!builder.settings.shouldHideNotificationsOnLockScreen())
        {
            nb.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        // Tapping the notification does not remove it.
        nb.setAutoCancel(false);

        nb.setContentTitle(builder.context.getString(R.string.readyToStart));
        nb.setContentText(title);
        nb.setContentIntent(AndroidUtils.createMainIntent(builder.context));

        nb.addAction(R.drawable.stat_notify_rec_24dp,
                       builder.context.getString(R.string.record),
                       AndroidUtils.createPendingIntent(builder.context,
                                                             StringHelper.createActionIntent(builder.context, RecorderService.class, RecorderService.getStartRecordAction(builder.context))));

        final androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();
        // The compact view shows action index 0, which is the record action, the only action
        // added.
        style.setShowActionsInCompactView(new int[]{0});
        nb.setStyle(style);

        // Id 1 has no tag, so each call replaces the previous controls.
        notificationManager.notify(1, nb.build());
    }

    public void showPinnedNotification(Uri recording, String message)
    {
        // This tag must be the same one cancelNotification computes for the same recording.
        final String tag = AppUtils.toCanonicalPath(recording);

        final NotificationCompat.Builder nb = builder.createBaseNotification("pinned");

        nb.setSmallIcon(R.drawable.stat_notify_pinned_24dp);
        nb.setContentTitle(message);
        nb.setContentIntent(AndroidUtils.createViewIntent(builder.context, recording));
        // The same -1 number is set on both the child notification and the group summary.
        nb.setNumber(-1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            nb.setGroup("pinned_group");
        }

        notificationManager.notify(tag, 4, nb.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // Summary notification for the pinned group
            final NotificationCompat.Builder notificationBuilder = builder.createBaseNotification("pinned");

            notificationBuilder.setSmallIcon(R.drawable.stat_notify_pinned_24dp);
            notificationBuilder.setNumber(-1);
            notificationBuilder.setGroup("pinned_group");
            notificationBuilder.setGroupSummary(true);

            // This summary is removed by cancelNotification when it is called with isPinned false.
            notificationManager.notify("pinned_group", 4, notificationBuilder.build());
        }
    }

    public void showStopRecordingBeforeTransfer(TransferEvents.RecordingInProgress event)
    {
        // Any type other than MOVE gets the copy wording.
        if (event.request.type == TransferRequest.TransferType.MOVE)
        {
            notificationManager.notify(25,
                                       builder.createMessageNotification(context.getString(R.string.stopRecordingBeforeMove, event.fileName)));
        }
        else
        {
            // Copy
            notificationManager.notify(25,
                                       builder.createMessageNotification(context.getString(R.string.stopRecordingBeforeCopy, event.fileName)));
        }
    }

    public void showCannotMoveIntoSelf(TransferEvents.TransferIntoSelf event)
    {
        // As with the other transfer messages, any type other than MOVE is treated as a copy, and
        // the text goes into the shared id 25 slot.
        if (event.request.type == TransferRequest.TransferType.MOVE)
        {
            notificationManager.notify(25, builder.createMessageNotification(context.getString(R.string.cannotMoveItemsIntoThemselves)));
        }
        else
        {
            // Copy
            notificationManager.notify(25, builder.createMessageNotification(context.getString(R.string.cannotCopyItemsIntoThemselves)));
        }
    }
}
