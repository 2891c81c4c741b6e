/*
 * Dialog where the user picks a cover image for a recording and then queues a background job that
 * turns it into a video. The view model is built from the arguments that show() stores.
 * onCreateDialog binds the views to the view model's LiveData, so the cover, the button icon and
 * the spinner follow its state and errors appear as snackbars. A picked image returns through
 * onActivityResult, and the positive button enqueues MakeVideoWorker and reports the job.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.brinevan.easyvoicerecorder.ui.savetovideo.MakeVideoViewModel
import com.brinevan.easyvoicerecorder.ui.savetovideo.MakeVideoWorker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.jimurecord.phoenix.R

class VideoCoverDialog : AppCompatDialogFragment() {
    /**
     * Set in onCreateDialog; showLoadError and onActivityResult anchor snackbars on it, so they
     * rely on the dialog having been created first.
     */
    lateinit var coverSwitcher: ViewSwitcher

    /**
     * Resolved on first access from this fragment's own ViewModelStore; the factory reads the
     * values show() stored under the same keys.
     */
    val viewModel: MakeVideoViewModel by ViewModelLazy(
        MakeVideoViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        {
            MakeVideoViewModel.MakeVideoViewModelFactory(
                requireArguments().getParcelable<Uri>("BUNDLE_URI"),
                requireArguments().getString("BUNDLE_URI_NAME"),
                requireArguments().getBoolean("BUNDLE_IS_REWARDED_USE"),
                requireActivity().application
            )
        }
    )

    /**
     * The text is the localized failure message, then on a new line the exception's toString().
     */
    private fun showLoadError(e: Exception) {
        Snackbar.make(
            coverSwitcher,
            "${getString(R.string.couldnt_load_image)}\n$e",
            Snackbar.LENGTH_LONG
        ).show()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = layoutInflater.inflate(R.layout.make_video_dialog, null)

        coverSwitcher = dialogView.findViewById(R.id.cover_image_switcher)
        val progressBar = dialogView.findViewById<ContentLoadingProgressBar>(R.id.loading_bitmap_indicator)
        val fab = dialogView.findViewById<FloatingActionButton>(R.id.change_image_fab)
        fab.setOnClickListener {
            // Clicks are ignored unless the fragment is at least STARTED.
            if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                // True means the default cover is shown and the button (image icon) opens a
                // picker; false means a custom cover is set and the button (discard icon) calls
                // loadCoverBitmap instead. The !! throws if no value has been posted yet.
                if (viewModel.isDefaultCover.value!!) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT, null)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                    val chooserIntent = Intent.createChooser(intent, null)
                    // Request code 1 is the one onActivityResult checks before handling the picked
                    // image.
                    startActivityForResult(chooserIntent, 1)
                } else {
                    viewModel.loadCoverBitmap()
                }
            }
        }

        viewModel.coverBitmap.observe(this) {
            // Each new bitmap goes into the hidden child of the switcher, which is then shown, so
            // the two image views alternate.
            val nextImageView = coverSwitcher.nextView as ImageView
            nextImageView.setImageBitmap(it)
            coverSwitcher.showNext()
        }

        viewModel.isDefaultCover.observe(this, ViewStateObserver(ViewStateObserver.BUTTON, fab))
        viewModel.isMakingVideo.observe(this, ViewStateObserver(ViewStateObserver.SPINNER, progressBar))

        viewModel.errorEvent.observe(this) { event ->
            if (event != null && !event.handled) {
                event.handled = true
                val e = event.content
                showLoadError(e)
            }
        }

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(dialogView)

            setPositiveButton(R.string.make_video) { _, _ ->
                if (activity != null) {
                    val vModel = viewModel
                    // When coverUri is null, BITMAP_URI is stored as null in the input data.
                    val coverUriString = vModel.coverUri?.toString()

                    val request = OneTimeWorkRequest.Builder(MakeVideoWorker::class.java)
                        .setInputData(
                            Data.Builder()
                                .putString("INPUT_URI", vModel.recordingUri.toString())
                                .putString("INPUT_FILENAME", vModel.sourcePath)
                                .putString("BITMAP_URI", coverUriString)
                                .putBoolean("IS_REWARDED_USE", vModel.withCoverImage)
                                .build()
                        )
                        .build()

                    WorkManager.getInstance(vModel.getApplication<android.app.Application>()).enqueue(request)

                    val preferences = vModel.preferences

                    // The message's cancel action uses a WorkManager pending intent that cancels
                    // this request by id.
                    preferences.showMessage(
                        preferences.context.getString(R.string.making_video),
                        preferences.context.getString(android.R.string.cancel),
                        CancelWorkClickListener(
                            WorkManager.getInstance(vModel.getApplication<android.app.Application>()).createCancelPendingIntent(
                                request.id
                            )
                        )
                    )

                    // Marks the recording as being made into a video with no known progress, with
                    // a second cancel intent for the same request.
                    vModel.appRepository.putIndeterminate(
                        vModel.recordingUri,
                        UriProgressTracker.ProgressState.Stage.MAKING_VIDEO,
                        WorkManager.getInstance(vModel.getApplication<android.app.Application>()).createCancelPendingIntent(request.id)
                    )

                    AppUtils.broadcastAction(vModel.getApplication<android.app.Application>(), "BROADCAST_FILE_LIST_NEEDS_REFRESH")
                }
            }

            setNegativeButton(android.R.string.cancel, null)
        }.create()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Failures from loadCoverImage are logged and shown with the exception text.
                try {
                    if (data == null || data.data == null) {
                        Logger2.logInfo("data or data.getData() was null")
                        Snackbar.make(
                            coverSwitcher,
                            getString(R.string.couldnt_load_image),
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        val uri = data.data!!
                        Logger2.logInfo("User selected video cover from image $uri")
                        viewModel.loadCoverImage(uri)
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                    showLoadError(e)
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                // A cancelled picker stays silent; any other non-OK code is logged and reported.
                Logger2.logInfo("Couldn't load image; resultCode = $resultCode")
                Snackbar.make(coverSwitcher, getString(R.string.couldnt_load_image), Snackbar.LENGTH_LONG)
                    .show()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = VideoCoverDialog::class.java.name

        /**
         * Stores the three values under the keys the view model factory reads, then adds the
         * dialog under TAG.
         */
        @JvmStatic
        fun show(fm: FragmentManager, uri: Uri, uriName: String, withCoverImage: Boolean) {
            val dialog = VideoCoverDialog()
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_URI", uri)
            bundle.putString("BUNDLE_URI_NAME", uriName)
            bundle.putBoolean("BUNDLE_IS_REWARDED_USE", withCoverImage)
            dialog.arguments = bundle
            dialog.show(fm, TAG)
        }
    }
}
