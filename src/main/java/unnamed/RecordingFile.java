package unnamed;

import android.net.Uri;

/**
 * A recording's file: its uri, display name and the folder it lives in. The title is the name
 * without its extension, as shown in notifications and widgets.
 */
public class RecordingFile {
    public final Uri uri;
    public final String name;
    public final Uri parentUri;
    public final String title;

    public RecordingFile(Uri uri, String name, Uri parentUri) {
        this.uri = uri;
        this.name = name;
        this.parentUri = parentUri;
        final int dot = name != null ? name.lastIndexOf('.') : -1;
        this.title = dot > 0 ? name.substring(0, dot) : name;
    }

    @Override
    public String toString() {
        return "RecordingFile{uri=" + uri + ", name=" + name + ", parentUri=" + parentUri + "}";
    }
}
