package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Makes the file of an interrupted recording playable. A WAVE file's header only gets its sizes
 * when the recording is stopped, so it is rewritten from the file's length; the other formats
 * need nothing here. The file list is refreshed afterwards.
 */
public final class StagedFileTask implements Runnable {
    public final RecoveryStarter starter;
    public final Uri uri;

    public StagedFileTask(RecoveryStarter starter, Uri uri) {
        this.starter = starter;
        this.uri = uri;
    }

    @Override
    public void run() {
        final Context context = starter.context;
        try {
            if (!FileUtils.exists(context, uri)) {
                Logger2.logInfo("Interrupted recording " + uri + " no longer exists");
                return;
            }
            final String name = FileUtils.getDisplayName(context, uri);
            if (name != null && name.toLowerCase(Locale.US).endsWith(".wav")) {
                try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "rw")) {
                    if (descriptor == null) {
                        throw new FileNotFoundException(uri.toString());
                    }
                    final FileInputStream input = new FileInputStream(descriptor.getFileDescriptor());
                    final FileOutputStream output = new FileOutputStream(descriptor.getFileDescriptor());
                    final WavHeader header = WavHeader.readHeader(input.getChannel());
                    header.writeHeader(output.getChannel());
                    Logger2.logInfo("Repaired the header of interrupted recording " + uri);
                }
            }
            AndroidUtils.notifyFileChanged(context, uri);
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Could not repair interrupted recording " + uri, e);
        }
        RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
    }
}
