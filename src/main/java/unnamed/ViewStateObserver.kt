package unnamed

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jimurecord.phoenix.R

/**
 * Drives a view from a Boolean value. BUTTON expects a FloatingActionButton and SPINNER a
 * ContentLoadingProgressBar. Any other type does nothing.
 */
class ViewStateObserver<T : Any>(val type: Int, val target: Any) : Observer<T> {
    override fun onChanged(value: T) {
        if (type == BUTTON) {
            if (value as Boolean) {
                (target as FloatingActionButton).setImageResource(R.drawable.ic_baseline_image_24)
            } else {
                (target as FloatingActionButton).setImageResource(R.drawable.ic_bt_discard_24dp)
            }
        } else if (type == SPINNER) {
            if (value as Boolean) {
                // Show the indicator after a short delay, cancelling any pending hide
                val progressBar = target as ContentLoadingProgressBar
                synchronized(progressBar) {
                    // -1 means not shown yet, so a hide that arrives before the delayed show runs
                    // takes effect at once.
                    progressBar.mStartTime = -1L
                    progressBar.mDismissed = false
                    progressBar.removeCallbacks(progressBar.mDelayedHide)
                    progressBar.mPostedHide = false
                    if (!progressBar.mPostedShow) {
                        progressBar.postDelayed(progressBar.mDelayedShow, 500L)
                        progressBar.mPostedShow = true
                    }
                }
            } else {
                // Hide the indicator, keeping it visible for at least 500 ms once shown
                val progressBar = target as ContentLoadingProgressBar
                synchronized(progressBar) {
                    progressBar.mDismissed = true
                    progressBar.removeCallbacks(progressBar.mDelayedShow)
                    progressBar.mPostedShow = false
                    val now = System.currentTimeMillis()
                    val startTime = progressBar.mStartTime
                    val elapsed = now - startTime
                    // Example: shown at 1000 ms and hidden at 1200 ms gives elapsed 200, so the
                    // hide is posted 300 ms later.
                    if (elapsed < 500L && startTime != -1L) {
                        if (!progressBar.mPostedHide) {
                            progressBar.postDelayed(progressBar.mDelayedHide, 500L - elapsed)
                            progressBar.mPostedHide = true
                        }
                    } else {
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        const val BUTTON = 0
        const val SPINNER = 1
    }
}
