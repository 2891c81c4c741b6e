/*
 * Holds the cover picture used when turning a recording into a video. On creation it builds a
 * default bitmap from the source path. A picked image can replace it: the image is decoded on the
 * IO dispatcher inside viewModelScope. The screen observes LiveData for the bitmap, a
 * default-cover flag, a busy flag and errors wrapped in OnceResult. The nested factory supplies
 * the constructor arguments by reflection.
 */
package com.brinevan.easyvoicerecorder.ui.savetovideo

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponent2
import unnamed.AppUtils
import unnamed.BitmapUtils
import unnamed.Logger
import unnamed.NotificationHelper
import unnamed.OnceResult
import unnamed.UriProgressTracker

class MakeVideoViewModel @Keep constructor(
    val recordingUri: Uri,
    val sourcePath: String,
    val withCoverImage: Boolean,
    application: Application
) : AndroidViewModel(application) {
    val appRepository: UriProgressTracker
    val preferences: NotificationHelper
    private var coverLoadJob: Job? = null
    var coverUri: Uri? = null

    val coverBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val isDefaultCover: MutableLiveData<Boolean> = MutableLiveData(true)
    val isMakingVideo: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorEvent: MutableLiveData<OnceResult<Exception>> = MutableLiveData()

    init {
        // Throws ClassCastException if the Application subclass does not implement AppComponent2.
        val appComponent = application as AppComponent2
        val serviceLocator = appComponent.serviceLocator
        appRepository = serviceLocator.progressTracker
        preferences = serviceLocator.notificationHelper

        loadCoverBitmap()
    }

    private suspend fun createVideoBitmapFromUri(uri: Uri?): Bitmap {
        return withContext(Dispatchers.IO) { BitmapUtils.loadBitmap(getApplication(), uri) }
    }

    fun loadCoverImage(uri: Uri?) {
        isMakingVideo.value = true

        // Cancels an unfinished earlier load so that a slower earlier decode cannot overwrite the
        // newer pick.
        if (coverLoadJob != null && !coverLoadJob!!.isCompleted) {
            coverLoadJob!!.cancel(null)
        }

        coverLoadJob = viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread and withContext resumes there, so setting
                // the value directly is allowed.
                coverBitmap.value = createVideoBitmapFromUri(uri)

                isDefaultCover.value = false
                coverUri = uri
            } catch (e: CancellationException) {
                // Ignore
            } catch (e: Exception) {
                // A cancelled job reports no error.
                if (isActive) {
                    Logger.logException(e)
                    errorEvent.value = OnceResult(e)
                }
            } finally {
                // Skipped when cancelled, so the busy flag stays true until the replacing job
                // clears it.
                if (isActive) {
                    isMakingVideo.value = false
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread and does not touch isMakingVideo. A null coverUri
     * marks the default cover.
     */
    fun loadCoverBitmap() {
        try {
            val path = AppUtils.removeExtension(sourcePath)
            val bitmap = BitmapUtils.createDefaultBitmap(getApplication(), path)
            coverBitmap.value = bitmap

            isDefaultCover.value = true
            coverUri = null
        } catch (e: Exception) {
            Logger.logException(e)
            errorEvent.value = OnceResult(e)
        }
    }

    class MakeVideoViewModelFactory(
        private val uri: Uri,
        private val path: String,
        private val withCoverImage: Boolean,
        private val application: Application
    ) : ViewModelProvider.AndroidViewModelFactory(application) {

        @SuppressWarnings("unchecked")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The constructor lookup needs these exact parameter types. Boolean::class.java is the
            // primitive boolean, which matches the non-null Kotlin parameter.
            if (modelClass.isAssignableFrom(MakeVideoViewModel::class.java)) {
                return modelClass.getConstructor(
                    Uri::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Application::class.java
                ).newInstance(uri, path, withCoverImage, application)
            }

            // Any other ViewModel class falls back to the AndroidViewModelFactory default.
            return super.create(modelClass)
        }
    }
}
