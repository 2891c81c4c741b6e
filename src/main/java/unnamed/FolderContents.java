/*
 * Models the result of reading a folder. The outer class pairs a context with the folder's
 * progress tracker, and FileEntry describes one file together with its status LiveData. ScanResult
 * carries either a list of entries or an error reason. FileEntry computes its flags once in the
 * constructor, and its equals and hashCode cover all six fields.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Objects;

public final class FolderContents {
    public final UriProgressTracker folder;
    public final Context context;

    public FolderContents(final Context context, final UriProgressTracker folder) {
        this.context = context;
        this.folder = folder;
    }

    public static final class FileEntry {
        public final Uri uri;
        public final String name;
        public final boolean isTrashed;
        public final boolean isVisible;
        public final boolean isSelectable;

        public final LiveData<UriProgressTracker.ProgressState> statusLiveData;

        public FileEntry(final Uri uri, final String name, final boolean isTrashed, final boolean filterForAudioFiles, final LiveData<UriProgressTracker.ProgressState> statusLiveData) {
            String deletedPrefix = RecentlyDeletedManager.PREFIX_RECENTLY_DELETED_FILE;
            final boolean isHiddenFromVisibility = name.startsWith(".evr_recently_deleted_");
            // A trashed entry is never visible, whatever its name, and neither is a name starting
            // with the recently-deleted prefix; any other name is visible only if AndroidUtils
            // recognizes its extension.
            final boolean isVisible = AndroidUtils.isRecognizedExtension(name) && !isHiddenFromVisibility && !isTrashed;

            this.uri = uri;
            this.name = name;
            this.isTrashed = isTrashed;
            this.isVisible = isVisible;
            this.isSelectable = (!filterForAudioFiles || isVisible) == false;

            this.statusLiveData = statusLiveData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FileEntry entry = (FileEntry) o;
            return isTrashed == entry.isTrashed &&
                    isVisible == entry.isVisible &&
                    isSelectable == entry.isSelectable &&
                    uri.equals(entry.uri) &&
                    name.equals(entry.name) &&
                    Objects.equals(statusLiveData, entry.statusLiveData);
        }

        @Override
        public int hashCode() {
            // Hashes the same six fields that equals compares, so equal entries produce equal
            // hashes.
            return Objects.hash(uri, name, isTrashed, isVisible, isSelectable, statusLiveData);
        }
    }

    public static final class ScanResult {
        public final ScanError fileEntry;
        public final ArrayList<FileEntry> entries;
        public final boolean isFailed;

        /**
         * The error form leaves entries null and isFailed false, so fileEntry is the field that
         * tells an error result apart.
         */
        public ScanResult(final ScanError fileEntry) {
            this.fileEntry = fileEntry;
            this.entries = null;
            this.isFailed = false;
        }

        /**
         * The list form leaves fileEntry null and passes isFailed through as given.
         */
        public ScanResult(final ArrayList<FileEntry> entries, final boolean isFailed) {
            this.fileEntry = null;
            this.entries = entries;
            this.isFailed = isFailed;
        }

        public enum ScanError {
            NEEDS_PERMISSION,
            FOLDER_DOESNT_EXIST,
            FOLDER_NOT_READABLE,
            OTHER
        }
    }
}
