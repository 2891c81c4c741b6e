/*
 * Extends the androidx FileProvider only to change MIME type reporting: getType queries the file's
 * display name and derives the type from its extension, preferring audio types unless the
 * preferences say otherwise. A failure, a missing cursor or an unmapped extension falls back to
 * the base class.
 */
package com.brinevan.easyvoicerecorder.provider;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.util.Objects;

import unnamed.AndroidUtils;
import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.Logger2;

public class FileProvider extends androidx.core.content.FileProvider {
    /**
     * Figure out a MIME type from the given file.
     */
    @Override
    public String getType(Uri uri) {
        // Look up the display name of the file.
        try {
            final Cursor cursor = query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                return AppUtils.useCursor(cursor, () -> getMimeTypeFromCursor(cursor, uri));
            }
        } catch (Exception e) {
            // Exceptions from the query or the lookup are logged and the base class type is used
            // instead.
            Logger2.logException(e);
        }

        return super.getType(uri);
    }

    public String getMimeTypeFromCursor(Cursor cursor, Uri uri) {
        cursor.moveToFirst();
        String result = null;

        // Column 0 is the display name because it was the only column requested in getType.
        String fileName = cursor.getString(0);
        if (AndroidUtils.isNotEmpty(fileName)) {
            // lastIndexOf takes only the final suffix: "take.2.mp3" gives "mp3"; a name with no
            // dot leaves result null.
            final int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                final AppPreferences preferences = ((AppComponent2) Objects.requireNonNull(getContext()).getApplicationContext()).serviceLocator.preferences;

                String extension = fileName.substring(dot + 1);
                if (preferences == null || preferences.shouldUseAudioMimeTypes()) {
                    result = AppUtils.audioMimeType(extension);
                } else {
                    result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
        }

        if (result == null) {
            result = super.getType(uri);
        }

        return result;
    }
}
