package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.util.Locale;

/**
 * Cuts what was appended to a recording off again, leaving the file as it was before the
 * append: a WAVE file keeps its header, which then gets the shorter sizes; other formats are
 * simply cut at the old length.
 */
public final class AppendedDataCleaner {
    private AppendedDataCleaner() {
    }

    public static void trimOriginal(Context context, Uri uri, long originalSize, NotificationHelper messages,
                                    Handler handler) throws IOException {
        final String name = FileUtils.getDisplayName(context, uri);
        final boolean wave = name != null && name.toLowerCase(Locale.US).endsWith(".wav");
        final FileStreams.StreamConsumer trimmer = wave ? new FileTrimmer(uri, originalSize) : new FileTrimmer2(uri, originalSize);
        FileStreams.transferStreamsInPlace(context, uri, new StreamConsumerAdapter(trimmer));
        Logger2.logInfo("Cut " + uri + " back to " + originalSize + " bytes");
        handler.post(new Runnable() {
            @Override
            public void run() {
                RecorderHelpers.broadcastAction(messages.context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            }
        });
    }
}
