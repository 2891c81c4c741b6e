/*
 * Serves recordings to other apps read-only, taking each content URI's path as a file system path.
 * getType and query describe the file by MIME type, name and size, openFile hands back a read-only
 * descriptor, and insert, update and delete all throw UnsupportedOperationException.
 */
package com.brinevan.easyvoicerecorder.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.StringHelper;

public class ExternalFileProvider extends ContentProvider {
    public static final String[] DEFAULT_PROJECTION = new String[]{ OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    /**
     * The URI path is used verbatim, so a URI whose path is /storage/rec/a.m4a maps to that file;
     * a URI without a path throws NullPointerException from requireNonNull.
     */
    public static File toFile(Uri uri) {
        return new File(Objects.requireNonNull(uri.getPath()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        String extension = AppUtils.getFileExtension(toFile(uri).getName());
        // A name with no extension skips the lookup and gets the generic binary type.
        if (!extension.isEmpty()) {
            final AppPreferences preferences = ((AppComponent2) Objects.requireNonNull(getContext()).getApplicationContext()).serviceLocator.preferences;

            String result;
            // With no preferences available, or when audio MIME types are preferred, the audio
            // mapping is used; otherwise the platform MimeTypeMap decides. A null answer from
            // either falls through to application/octet-stream.
            if (preferences == null || preferences.shouldUseAudioMimeTypes()) {
                result = AppUtils.audioMimeType(extension);
            } else {
                result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            if (result != null) {
                return result;
            }
        }


        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException {
        final File file = toFile(uri);

        // Accept read access only
        if ("r".equals(mode)) {
            int fileMode = ParcelFileDescriptor.MODE_READ_ONLY;
            return ParcelFileDescriptor.open(file, fileMode);
        } else {
            throw new IllegalArgumentException(StringHelper.concatStrings("Invalid mode: ", mode));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        final File file = toFile(uri);

        if (projection == null) {
            projection = DEFAULT_PROJECTION;
        }

        // Arrays are sized for the full projection while i counts only recognised columns, so
        // unknown names are dropped and the rest keep the caller's order. For a projection of
        // display name, "foo", size, i ends at 2 and the cursor gets two columns.
        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        for (String col : projection) {
            if (OpenableColumns.DISPLAY_NAME.equals(col)) {
                cols[i] = OpenableColumns.DISPLAY_NAME;
                values[i++] = file.getName();
            } else if (OpenableColumns.SIZE.equals(col)) {
                cols[i] = OpenableColumns.SIZE;
                // File.length reports 0 for a file that does not exist.
                values[i++] = file.length();
            }
        }

        final String[] trimmedCols = new String[i];
        System.arraycopy(cols, 0, trimmedCols, 0, i);
        cols = trimmedCols;
        final Object[] trimmedValues = new Object[i];
        System.arraycopy(values, 0, trimmedValues, 0, i);
        values = trimmedValues;

        // The cursor always holds exactly one row, even when no requested column was recognised
        // and the row is empty.
        final MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
