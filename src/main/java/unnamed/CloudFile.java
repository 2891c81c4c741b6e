package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A file or folder on a cloud storage account (DropboxFile, GoogleDriveFile). I is the concrete
 * type, so children and created files come back as that type.
 */
public interface CloudFile<I extends CloudFile<I>> {

    /**
     * The account this file belongs to.
     */
    Exportable<I> getAccount();

    /**
     * The child with the given name; it need not exist yet.
     */
    I getChild(String name);

    /**
     * Uploads data as a new file named name inside this folder and returns it. With
     * CreateOption.OVERWRITE an existing file of that name is replaced.
     */
    I createFile(String name, String mimeType, InputStream data, long size,
                 long lastModifiedTimestamp, ProgressListener progressCallback,
                 CancelSignal cancellationSignal, CreateOption[] options) throws IOException;

    boolean isDirectory();

    /**
     * The folder reached by following fileNames from this one, creating the missing folders.
     */
    I withSubset(String[] fileNames);

    /**
     * A uri that RemoteFileProviderRegistry.resolve turns back into this file.
     */
    Uri getUri();

    String getName();

    /**
     * Told of the bytes sent so far, at most once per getInterval() milliseconds.
     */
    interface ProgressListener {
        long getInterval();

        void onProgress(long bytesDone, long bytesTotal);
    }

    /**
     * Follows one upload: receives the stream being sent and decides whether a failed upload is
     * retried.
     */
    interface Listener {
        void onStream(Source.InputStreamSource source);

        boolean shouldRetry();
    }

    /**
     * An upload's listener that can also ask it to stop.
     */
    interface CancelSignal extends Listener {
        boolean isCancelled();
    }

    enum CreateOption {
        OVERWRITE
    }

    /**
     * Where the bytes of an upload come from.
     */
    interface Source {
        interface InputStreamSource {
        }
    }

    enum EntryType {
        FILE,
        DIR
    }

    /**
     * One entry of a folder listing.
     */
    final class EntryMetadata {
        public final String name;
        public final EntryType type;
        public final String id;
        public boolean deleted;

        public EntryMetadata(String name, EntryType type, String id) {
            this.name = name;
            this.type = type;
            this.id = id;
        }
    }
}
