package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utility class to transfer data between Uri.
 *
 */
public final class FileStreams {
    /**
     * Transfer data between two streams.
     */
    public interface StreamConsumer {
        void consume(FileInputStream inputStream, FileOutputStream outputStream) throws IOException;
    }

    /**
     * Transfer data between two streams and return a result.
     * @param <T> type of the result
     */
    public interface StreamCallback<T> {
        T transfer(FileInputStream inputStream, FileOutputStream outputStream) throws IOException;
    }

    /**
     * Opens from for reading and to in "wt" mode, which truncates existing content before the
     * callback writes. The callback's result is returned.
     */
    public static <T> T transferStreams(Context context, Uri from, Uri to, StreamCallback<T> callback)
            throws IOException {
        // Resources close in reverse order: the input stream first, then the output descriptor,
        // then the input descriptor.
        try (ParcelFileDescriptor inDescriptor = AppUtils.openParcelFileDescriptor(context, from, "r");
             ParcelFileDescriptor outDescriptor = AppUtils.openParcelFileDescriptor(context, to, "wt");
             FileInputStream inStream = new FileInputStream(inDescriptor.getFileDescriptor())) {
            T result;
            // Operate on streams; the output stream is closed before the target is handed on
            try (FileOutputStream outStream = new FileOutputStream(outDescriptor.getFileDescriptor())) {
                result = callback.transfer(inStream, outStream);
            } catch (Throwable e) {
                AppUtils.runFileTask(context, to);
                throw e;
            }
            AppUtils.runFileTask(context, to);
            return result;
        }
    }

    /**
     * "rw" opens without truncating. Both streams share one descriptor and so one file position:
     * reading advances where the next write lands.
     */
    public static <T> T transferStreamsInPlace(Context context, Uri uri, StreamCallback<T> callback)
            throws IOException {
        try (ParcelFileDescriptor descriptor = AppUtils.openParcelFileDescriptor(context, uri, "rw");
             FileInputStream inStream = new FileInputStream(descriptor.getFileDescriptor())) {
            T result;
            // Both streams share the same descriptor
            try (FileOutputStream outStream = new FileOutputStream(descriptor.getFileDescriptor())) {
                result = callback.transfer(inStream, outStream);
            } catch (Throwable e) {
                // The catch also covers the close of outStream; the original throwable is rethrown
                // after deletion is scheduled.
                AppUtils.runFileTask(context, uri);
                throw e;
            }
            AppUtils.runFileTask(context, uri);
            return result;
        }
    }
}
