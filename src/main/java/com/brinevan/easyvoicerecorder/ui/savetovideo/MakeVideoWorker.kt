/*
 * Renders an audio recording into a video with a still image, as a WorkManager worker that shows a
 * cancellable foreground notification with progress. doWork reads the input data and hands off to
 * makeVideo, then always clears the progress entry and broadcasts a file-list refresh. makeVideo
 * picks the image, creates the output record, and encodes through one of two AppUtils routines. On
 * success it posts a ResultNotifier and a reward task to the main handler; on error it deletes the
 * partial output. onStopped sets the shared cancellation token that the encoders and the progress
 * listener read.
 */
package com.brinevan.easyvoicerecorder.ui.savetovideo

import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jimurecord.phoenix.R

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.GoogleApplication
import unnamed.AppPreferences
import unnamed.AppUtils
import unnamed.BitmapUtils
import unnamed.FileImportHelper
import unnamed.FileUtils
import unnamed.Logger2
import unnamed.NotificationController
import unnamed.ProgressListener
import unnamed.RecorderHelpers
import unnamed.RecordingPrefs
import unnamed.TaskInterruptedException
import unnamed.NotificationHelper
import unnamed.UriProgressTracker
import unnamed.VideoFileUtils

/**
 * The input keys are INPUT_URI, INPUT_FILENAME, BITMAP_URI and IS_REWARDED_USE. INPUT_URI is
 * parsed at construction and keys every progress-store call for the whole run.
 */
class MakeVideoWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    val progressStore = (context as GoogleApplication).serviceLocator.progressTracker
    /**
     * Only onStopped sets this. It is passed to the encoders and checked by the progress listener,
     * so no progress is published after a stop.
     */
    val cancellationToken = AtomicBoolean()
    val inputFileUri = Uri.parse(inputData.getString("INPUT_URI"))

    override fun doWork(): Result {
        val appContext = applicationContext
        val serviceLocator = (appContext as GoogleApplication).serviceLocator
        val notificationHelper = serviceLocator.notificationController
        val notificationManager = notificationHelper.notificationManager
        val eventQueue = serviceLocator.eventQueue as FileImportHelper
        val accountStore = serviceLocator.accountStore
        val appPrefs = serviceLocator.preferences

        val inputFileName = inputData.getString("INPUT_FILENAME") ?: ""
        val imageUriString = inputData.getString("BITMAP_URI")
        val imageUri = imageUriString?.let { Uri.parse(it) }
        // The value is read from the raw map with a safe cast, so a missing key or a non-Boolean
        // value both mean no rewarded use.
        val useMakeVideoRewardValue = inputData.keyValueMap["IS_REWARDED_USE"]
        val useMakeVideoReward = useMakeVideoRewardValue as? Boolean ?: false
        // The finally block runs on success, failure and thrown errors alike, so the progress
        // entry is always dropped and the list refresh is always sent.
        return try {
            makeVideo(notificationHelper, notificationManager, appContext, inputFileName, imageUri, eventQueue, accountStore, appPrefs, useMakeVideoReward)
        } finally {
            progressStore.removeLiveData(inputFileUri)
            RecorderHelpers.sendBroadcast(appContext, "BROADCAST_FILE_LIST_NEEDS_REFRESH")
        }
    }

    private fun makeVideo(notificationHelper: NotificationController, notificationManager: NotificationManager, appContext: Context, inputFileName: String, imageUri: Uri?, eventQueue: FileImportHelper, accountStore: RecordingPrefs, appPrefs: AppPreferences, useMakeVideoReward: Boolean): Result {
        try {
            val useCustomImageDescription = if (imageUri == null) {
                "with default image"
            } else {
                "with custom image $imageUri"
            }
            Logger2.logInfo("Starting video create for input $inputFileUri $useCustomImageDescription")

            // A failed image load is logged and treated like no image, so a bad custom image falls
            // back to the generated default instead of failing the job.
            val bitmap: Bitmap? = try {
                imageUri?.let {
                    BitmapUtils.loadBitmap(appContext, it)
                }
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }
            val bitmapToUse = bitmap ?: BitmapUtils.createDefaultBitmap(appContext, AppUtils.removeExtension(inputFileName))

            // Send notification that we're making the video.
            val cancelIntent = WorkManager.getInstance(appContext).createCancelPendingIntent(id)
            val notification = notificationHelper.builder.createVideoNotification(inputFileName, 0f, cancelIntent)
            // This blocks until the worker runs in the foreground under notification id 28. The
            // progress listener re-posts the same id, so its updates replace this notification in
            // place.
            setForegroundAsync(ForegroundInfo(28, notification)).get()

            val videoName = VideoFileUtils.makeVideoFileName(appContext, inputFileName)
            // On Android 10 and later the video is inserted as a pending record in the shared
            // Movies/Easy Voice Recorder collection. A null insert throws IOException, which the
            // outer catch turns into the failure notice.
            val videoUri: Uri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val videoCollectionUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    AppUtils.insertPendingMediaRecord(appContext, videoCollectionUri, videoName, Environment.DIRECTORY_MOVIES + File.separator + "Easy Voice Recorder")
                        ?: throw IOException("Couldn't add $videoName to the media store")
                } else {
                    val moviesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                    val videoExternalDir = File(moviesDirectory, "Easy Voice Recorder")
                    // Before Android 10 the public Movies folder is used only when write
                    // permission is held; otherwise the file goes to the saved-recordings folder.
                    // mkdirs returns false when the folder already exists, so only a new folder is
                    // logged.
                    when {
                        RecorderHelpers.isPermissionGranted(appContext, "android.permission.WRITE_EXTERNAL_STORAGE") -> {
                            if (videoExternalDir.mkdirs()) {
                                Logger2.logInfo("Created dir $videoExternalDir")
                            }
                            FileUtils.createFile(appContext, Uri.fromFile(videoExternalDir), videoName)
                        }
                        else -> {
                            FileUtils.createFile(appContext, appPrefs.getSavedRecordingsFolder(), videoName)
                        }
                    }
                }
            Logger2.logInfo("Created output file $videoUri")

            try {
                // The output stays registered as pending for the whole encode. The finally block
                // below unregisters it whether encoding succeeds or throws.
                progressStore.addPendingUri(videoUri)
                // The -1 start lets the first callback pass the throttle. For example, calls at
                // 1000, 1300 and 1501 ms publish only at 1000 and 1501: 300 is not above 500, but
                // 501 is.
                var timeToUseInProgressListener = -1L
                val progressListener = ProgressListener {
                    try {
                        if (!cancellationToken.get()) {
                            val currentTime = System.currentTimeMillis()
                            // Throttle progress updates to at most one every 500 ms.
                            if (currentTime - timeToUseInProgressListener > 500) {
                                timeToUseInProgressListener = currentTime
                                progressStore.updateProgress(inputFileUri, UriProgressTracker.ProgressState.Stage.MAKING_VIDEO, it, cancelIntent)
                                val videoNotification = notificationHelper.builder.createVideoNotification(inputFileName, it, cancelIntent)
                                notificationManager.notify(28, videoNotification)
                            }
                        }
                    } catch (e: Exception) {
                        // Errors from the progress or notification calls are wrapped so they can
                        // leave the lambda and abort the encode through the catch below.
                        throw RuntimeException(e)
                    }
                }
                // The extension is lowercased with a fixed locale, so M4A or AAC also take the
                // first route. Any other extension, such as wav, goes through encodeMediaToFile.
                val inputExtension = AppUtils.getFileExtension(inputFileName).lowercase(Locale.US)
                if (inputExtension.equals("aac") || inputExtension.equals("m4a") || inputExtension.equals("mp4")) {
                    AppUtils.copyAudioAndEncodeVideo(appContext, inputFileUri, bitmapToUse, videoUri, cancellationToken, progressListener)
                } else {
                    AppUtils.encodeMediaToFile(appContext, inputFileUri, bitmapToUse, videoUri, cancellationToken, progressListener)
                }

                // Update the video to make it accessible.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppUtils.isMediaStoreUri(videoUri)) {
                    // IS_PENDING is cleared only after encoding finishes, so a half-written video
                    // stays hidden. File URIs from the pre-Android 10 path skip this step.
                    val values = ContentValues().apply {
                        put(MediaStore.Video.Media.IS_PENDING, 0)
                    }
                    appContext.contentResolver.update(videoUri, values, null, null)
                }
            } catch (e: Exception) {
                // Any failure here, cancellation included, deletes the partial output before
                // rethrowing to the outer handlers.
                Logger2.logInfo("Deleting $videoUri")
                if (!FileUtils.deleteFile(appContext, videoUri)) {
                    Logger2.logError("Couldn't delete $videoUri")
                }
                throw e
            } finally {
                progressStore.removePendingUri(videoUri)
            }

            Logger2.logInfo("Completed conversion into video; output: $videoUri")

            VideoFileUtils.mainHandler.post(ResultNotifier(notificationHelper, inputFileName, videoUri))

            // The reward is consumed only when this run was flagged as rewarded and the store
            // still reports one left.
            VideoFileUtils.mainHandler.post {
                // Consume a use of the reward if applicable.
                if (useMakeVideoReward && accountStore.hasRewardsForMakeVideo()) {
                    Logger2.logInfo("Using up make video reward for completed make video action")

                    accountStore.consumeReward("remaining_rewarded_uses_for_make_video_key")

                    NotificationHelper.showToast(appContext, R.string.makeVideoRewardUsed)
                }
            }

            return Result.success()
        } catch (e: TaskInterruptedException) {
            Logger2.logInfo("User requested to cancel video creation")
            return Result.failure()
        } catch (e: Exception) {
            Logger2.logErrorMessageWithThrowable("Couldn't make video", e)
            VideoFileUtils.mainHandler.post(ResultNotifier(eventQueue, inputFileName, e))
            return Result.failure()
        }
    }

    /**
     * The work runs on the shared VideoFileUtils executor instead of WorkManager's default one.
     */
    override fun getBackgroundExecutor(): Executor = VideoFileUtils.executor

    override fun onStopped() {
        Logger2.logInfo("Work stopped")

        // The token is set first so the encoders and the progress listener see the stop. The
        // removal and broadcast that follow match the ones in doWork's finally block.
        cancellationToken.set(true)

        progressStore.removeLiveData(inputFileUri)

        RecorderHelpers.sendBroadcast(applicationContext, "BROADCAST_FILE_LIST_NEEDS_REFRESH")

        super.onStopped()
    }
}
