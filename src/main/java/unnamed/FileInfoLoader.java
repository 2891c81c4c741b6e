/*
 * Resolves a file or content Uri into a FileInfo holding the Uri, a display name and an optional
 * size. getFileInfo reads the name and size by scheme and hands them to createFileInfo.
 * createFileInfo keeps a name that already has an extension and otherwise appends one taken from
 * the resolver's MIME type, a 3gp header check or an audio/mp4 fallback. Both return null when no
 * info or extension is found, and I/O errors are thrown to the caller.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class FileInfoLoader {
    public static final Executor executor = ThreadPools.newUnboundedPool();
    /**
     * Bound to the main looper, so anything posted to it runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * This should not be called on the main thread. It is a synchronous, potentially long running
     * subroutine.
     */

    public static final FileInfo getFileInfo(final Context context, final Uri uri) throws IOException {
        if (uri.getScheme() == null || uri.getPath() == null) {
            StringHelper.logUriWithSuffix("Uri ", uri, " is invalid: null scheme or path");
            return null;
        }

        // String switch matching uses equals, so it is case-sensitive and only the exact lowercase
        // scheme constants match.
        switch (uri.getScheme()) {
            case ContentResolver.SCHEME_FILE:
                return createFileInfo(
                        context,
                        uri,
                        FileUtils.getDisplayName(context, uri),
                        FileUtils.getSize(context, uri));
            case ContentResolver.SCHEME_CONTENT:
                // Column order matters: index 0 is read as the display name and index 1 as the
                // size below.
                final Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                        null,
                        null,
                        null);

                // A null cursor or one with no rows falls through to the log line and returns
                // null.
                if (cursor != null) {
                    final boolean hasRow;
                    FileInfo fileInfo = null;
                    try {
                        cursor.moveToFirst();
                        // On an empty cursor moveToFirst leaves no current row and isAfterLast is
                        // true, so hasRow is false.
                        hasRow = !cursor.isAfterLast();
                        if (hasRow) {
                            fileInfo = createFileInfo(
                                    context,
                                    uri,
                                    cursor.getString(0),
                                    cursor.isNull(1) ? null : cursor.getLong(1));
                        }
                    } catch (Throwable e) {
                        // Closes the cursor while the original exception is still being thrown,
                        // then rethrows it; the normal path closes it with null below.
                        AppUtils.closeFinally(cursor, e);
                        throw e;
                    }
                    AppUtils.closeFinally(cursor, null);
                    if (hasRow) {
                        return fileInfo;
                    }
                }

                StringHelper.logUri("Couldn't retrieve info for ", uri);
                return null;
            default:
                Logger2.logInfo("Unsupported scheme " + uri.getScheme() + " for uri " + uri);
                return null;
        }
    }

    /**
     * Builds the file info, appending an extension inferred from the MIME type or the file header
     * when the name has none. This may block, as it queries the content resolver synchronously.
     */

    public static final FileInfo createFileInfo(final Context context,
                                                final Uri uri,
                                                final String fileName,
                                                final Long size) throws IOException {
        // A name like "memo.m4a" is returned as is, with no resolver query.
        if (AppUtils.getFileExtension(fileName).length() > 0) {
            return new FileInfo(uri, fileName, size);
        }

        // The resolver may report no type, which leaves the extension null and moves on to the
        // header check.
        final String mimeType = context.getContentResolver().getType(uri);
        String fileExtension = mimeType != null
                ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;

        if (fileExtension == null) {
            // Ok: maybe it's a 3gp file. Try to read the header:
            // box size 0x14 or 0x18, then "ftyp" and the "3gp" major brand.
            boolean isThreeGp = false;
            final InputStream input = context.getContentResolver().openInputStream(uri);
            if (input != null) {
                try {
                    byte[] header = new byte[12];
                    // A single read that returns fewer than 12 bytes, including a file shorter
                    // than the header, is logged and treated as not 3gp.
                    if (input.read(header) < header.length) {
                        Logger2.logInfo("Could not read header for " + uri);
                    } else {
                        isThreeGp = header[0] == 0 && header[1] == 0 && header[2] == 0 &&
                                (header[3] == 0x14 || header[3] == 0x18) && header[4] == 0x66 &&
                                header[5] == 0x74 && header[6] == 0x79 && header[7] == 0x70 &&
                                header[8] == 0x33 && header[9] == 0x67 && header[10] == 0x70;
                    }
                } catch (Throwable e) {
                    // Closes the stream while the exception propagates, then rethrows it.
                    AppUtils.closeFinally(input, e);
                    throw e;
                }
                AppUtils.closeFinally(input, null);
            }

            if (isThreeGp) {
                fileExtension = "3gp";
            }
        }

        // Reached only when both the MIME lookup and the header check found nothing; lowercasing
        // with Locale.US lets "Audio/MP4" match too.
        if (fileExtension == null && mimeType != null) {
            if ("audio/mp4".equals(mimeType.toLowerCase(Locale.US))) {
                // Seems like a reasonable guess. (m4a also goes with this MIME type)
                fileExtension = "mp4";
            }
        }

        if (fileExtension != null) {
            // For example, name "voice" with extension "3gp" becomes "voice.3gp".
            return new FileInfo(uri, fileName + "." + fileExtension, size);
        } else {
            Logger2.logInfo("Couldn't infer file extension for uri " + uri + " with name " + fileName);
            // A null here also makes getFileInfo return null for file and content Uris.
            return null;
        }
    }
}
