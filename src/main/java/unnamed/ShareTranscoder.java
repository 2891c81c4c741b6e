package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Compresses a WAV recording to AAC in an M4A file before it is shared (TranscoderIntentService).
 */
public final class ShareTranscoder {
    private ShareTranscoder() {
    }

    /**
     * Writes source (a WAV file) to target as AAC at the default bitrate for its sample rate,
     * keeping its channels. Progress is reported over the whole share: processedSize bytes of
     * totalSize were done before this file. Setting cancelRequested stops the work with a
     * CancellationException; on any failure target is deleted. The M4A output carries no tags, so
     * includeTags (which only applies to MP3) changes nothing.
     */
    public static void transcodeToAac(Context context, Uri source, Uri target, final long processedSize, final long totalSize,
                                      boolean includeTags, final AtomicBoolean cancelRequested,
                                      final ProgressListener progressListener) throws IOException {
        final long fileSize = FileUtils.getFileSize(context, source);
        try (AudioSource reader = new WavFileSource(context, source)) {
            try (AudioSource2 writer = AndroidUtils.createEncoder(context, reader, target, 0, false)) {
                AndroidUtils.transcode(reader, writer, new long[0], new long[0], new ProgressReporter() {
                    @Override
                    public void onProgress(double fraction) {
                        if (cancelRequested.get()) {
                            throw new CancellationException("Share preparation cancelled");
                        }
                        if (totalSize > 0) {
                            progressListener.onProgress((float) ((processedSize + fraction * fileSize) / totalSize));
                        }
                    }
                });
            }
        } catch (IOException | RuntimeException e) {
            if (!FileUtils.delete(context, target)) {
                Logger2.logWarning("Couldn't delete " + target);
            }
            throw e;
        }
    }
}
