package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Opens extractors and muxers on file:// and content:// URIs.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * An extractor reading uri. The caller releases it.
     */
    public static MediaExtractor createExtractor(Context context, Uri uri) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            return extractor;
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e;
        }
    }

    /**
     * Index of the first audio track.
     *
     * @throws IOException when the media has no audio track
     */
    public static int selectAudioTrack(MediaExtractor extractor, Uri uri) throws IOException {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        throw new IOException("No audio track found in " + uri);
    }

    /**
     * A muxer writing an MPEG-4 file to uri. Content URIs need API 26, where MediaMuxer accepts a
     * file descriptor; the muxer keeps its own copy of the descriptor, so ours is closed here.
     */
    public static MuxerWrapper createMuxerWrapper(Context context, Uri uri) throws IOException {
        final int format = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return new MuxerWrapper(new MediaMuxer(uri.getPath(), format));
        }
        if (Build.VERSION.SDK_INT < 26) {
            throw new IOException("Can't write MPEG-4 to " + uri + " below API 26");
        }
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "rw")) {
            if (descriptor == null) {
                throw new IOException("Couldn't open " + uri);
            }
            return new MuxerWrapper(new MediaMuxer(descriptor.getFileDescriptor(), format));
        }
    }
}
