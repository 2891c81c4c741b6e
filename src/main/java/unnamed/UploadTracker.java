package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The recordings uploaded since the export queue was last cleared, in upload order. Callers lock
 * on the tracker while they read or change entries.
 */
public final class UploadTracker {
    public final ArrayList<Entry> entries = new ArrayList<>();

    public static final class Entry {
        public final Uri uri;

        public Entry(Uri uri) {
            this.uri = uri;
        }
    }
}
