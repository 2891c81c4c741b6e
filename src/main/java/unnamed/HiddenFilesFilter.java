package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Set;

/**
 * Chooses which children of the recordings folder the widget lists: files that can be played.
 * Folders, hidden files (a leading dot, which includes files waiting in the recently deleted
 * area) and files still being written are left out. With includeAll (the "navigate to any folder"
 * option), files of any type are listed; otherwise only those with an audio extension.
 */
public final class HiddenFilesFilter implements FileUtils.QueryHandler {
    public final Context context;
    public final Set<Uri> urisInUse;
    public final boolean includeAll;

    public HiddenFilesFilter(Context context, Set<Uri> urisInUse, boolean includeAll) {
        this.context = context;
        this.urisInUse = urisInUse;
        this.includeAll = includeAll;
    }

    @Override
    public boolean handle(FileUtils.QueryResult result) {
        final String name = result.info.metadata.name;
        if (name == null || name.startsWith(".") || urisInUse.contains(result.uri)) {
            return false;
        }
        if (result.info.isDirectory(context)) {
            return false;
        }
        return includeAll || AndroidUtils.isRecognizedExtension(name);
    }
}
