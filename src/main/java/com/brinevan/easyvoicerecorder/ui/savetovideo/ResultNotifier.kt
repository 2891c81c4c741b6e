/*
 * Reports the outcome of a video job as a Runnable posted to the main handler; the constructor
 * used decides which outcome it shows. The success variant posts a tagged completion notification
 * with Open and Share chooser actions and, on Android 7.0 and later, groups it under a summary.
 * The failure variant shows an in-app message through the event queue's message helper when it
 * can, or else posts an error notification. Fields are stored as Any and cast back in run
 * according to which.
 */
package com.brinevan.easyvoicerecorder.ui.savetovideo

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.jimurecord.phoenix.R

import unnamed.AppUtils
import unnamed.FileImportHelper
import unnamed.NotificationController
import unnamed.NotificationHelper

class ResultNotifier : Runnable {
    /**
     * The value is 0 for success and 1 for failure. The casts in run depend on each constructor
     * pairing it with the matching helper and payload types.
     */
    private val which: Int
    private val helpers: Any
    private val fileName: Any?
    private val payload: Any

    constructor(
        eventQueue: FileImportHelper,
        inputFileName: String?,
        e: Exception
    ) {
        which = 1
        this.helpers = eventQueue
        this.fileName = inputFileName
        this.payload = e
    }

    constructor(
        notificationHelper: NotificationController,
        inputFileName: String?,
        videoUri: Uri
    ) {
        which = 0
        this.helpers = notificationHelper
        this.fileName = inputFileName
        this.payload = videoUri
    }

    override fun run() {
        when (which) {
            0 -> {
                val notificationHelper = helpers as NotificationController
                val title = (fileName as String?) ?: ""
                val videoUri = payload as Uri
                // The value from toCanonicalPath becomes the notification tag, so each output
                // video gets its own completion notification under id 29 instead of replacing the
                // last one.
                val hashCode = AppUtils.toCanonicalPath(videoUri)

                val notificationManager = notificationHelper.notificationManager
                val builder = notificationHelper.builder

                val videoComplete = builder.createSilentNotification("important_messages")
                    .setSmallIcon(R.drawable.ic_baseline_music_video_24)
                    .setContentTitle(title)
                    .setContentText(builder.context.getString(R.string.made_video))

                val title1 = builder.context.getString(R.string.open)
                val context = builder.context
                val shareIntentToOpen = Intent().apply {
                    action = Intent.ACTION_VIEW
                    setDataAndType(AppUtils.toProviderUri(context, this, videoUri),
                        AppUtils.firstNonNull(AppUtils.getMimeType(context, videoUri, title), "video/*"))
                }
                // The two actions use different request codes so FLAG_UPDATE_CURRENT never makes
                // one PendingIntent overwrite the other. For a Uri hash of 10, Open uses 10 and
                // Share uses 310.
                val openReplyPendingIntent = PendingIntent.getActivity(context, videoUri.hashCode(),
                    Intent.createChooser(shareIntentToOpen, context.getString(R.string.open))
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK },
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                videoComplete.addAction(R.drawable.ic_baseline_open_in_new_24, title1, openReplyPendingIntent)

                val title2 = builder.context.getString(R.string.share)
                val context2 = builder.context
                val shareIntent = Intent.createChooser(AppUtils.createSingleShareIntent(context2, videoUri, title),
                    context2.getString(R.string.share)).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
                val sharePendingIntent = PendingIntent.getActivity(context2, videoUri.hashCode() * 31, shareIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                videoComplete.addAction(R.drawable.ic_bt_share_24dp, title2, sharePendingIntent)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Set up groups so that multiple made-video notifications are stacked.
                    videoComplete.setGroup("made_video_group")
                }

                notificationManager.notify(hashCode, 29,
                    videoComplete.build())

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Set up summary group so that multiple made-video notifications are stacked.
                    val notificationManagerCompat = notificationHelper.notificationManager
                    val summaryNotification = notificationHelper.builder
                        .createSilentNotification("important_messages")
                        .setSmallIcon(R.drawable.ic_baseline_music_video_24)
                        .setGroup("made_video_group")
                        .setGroupSummary(true)
                        .build()
                    // The summary uses the group name as its tag with id 29, so repeated successes
                    // refresh one summary instead of adding more.
                    notificationManagerCompat.notify("made_video_group",
                        29, summaryNotification)
                }
            }
            1 -> {
                val eventQueue = helpers as FileImportHelper
                val inputFileName = fileName as String?
                val e = payload as Exception
                // An in-app message is preferred; a notification is posted only when the message
                // helper reports that it cannot show one.
                if (eventQueue.messageHelper.canShowMessage()) {
                    val toastHelper = eventQueue.messageHelper
                    toastHelper.showMessage(toastHelper.context.getString(R.string.make_video_failed_for_recording,
                        inputFileName) + "\n" + NotificationHelper.formatException(e))
                } else {
                    val notificationHelper = eventQueue.notificationHelper3
                    val title = notificationHelper.builder.context
                        .getString(R.string.make_video_failed_for_recording, inputFileName)
                    val errorNotification = notificationHelper.builder.createErrorNotificationWithException(
                        notificationHelper.builder.context.getString(R.string.making_video), title, e)
                    // This notification has no tag, so a later failure under id 29 replaces the
                    // earlier one, while the tagged success notifications stay separate.
                    notificationHelper.notificationManager.notify(29,
                        errorNotification.build())
                }
            }
            else -> {
                // Neither constructor reaches this, since they set which only to 0 or 1.
                throw NullPointerException()
            }
        }
    }
}
