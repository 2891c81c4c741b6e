/*
 * Shared helpers for video export: an unbounded thread pool, a main-thread handler and the output
 * file name.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jimurecord.phoenix.R
import java.util.Locale
import java.util.concurrent.Executor

object VideoFileUtils {
    val executor: Executor = ThreadPools.newUnboundedPool()

    fun makeVideoFileName(context: Context, sourceFileName: String): String {
        val videoString = context.getString(R.string.made_video).lowercase(Locale.getDefault())
        // The localized label is lowercased, giving a name of the form base (label).mp4.
        return AppUtils.removeExtension(sourceFileName) + " ($videoString).mp4"
    }

    val mainHandler = Handler(Looper.getMainLooper())
}
