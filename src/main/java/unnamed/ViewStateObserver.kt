package unnamed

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
                // ContentLoadingProgressBar.show() posts the show after a short delay and cancels
                // any pending hide.
                (target as ContentLoadingProgressBar).show()
            } else {
                // Hide the indicator, keeping it visible for at least 500 ms once shown
                // ContentLoadingProgressBar.hide() keeps a shown indicator up for at least 500 ms
                // and cancels a show that hasn't happened yet.
                (target as ContentLoadingProgressBar).hide()
            }
        }
    }

    companion object {
        const val BUTTON = 0
        const val SPINNER = 1
    }
}
