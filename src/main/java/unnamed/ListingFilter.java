package unnamed;

import android.net.Uri;

import java.util.Set;

/**
 * Chooses which children of a folder the file list shows: recordings (files with an audio
 * extension), without folders and files waiting in the recently deleted area. Hidden files (a
 * leading dot) show only when showHidden is set. Files the app is working on right now always
 * show, so their progress can be followed.
 */
public final class ListingFilter implements FileUtils.QueryHandler {
    public final ListingBuilder builder;
    public final Set<Uri> activeUris;
    public final boolean showHidden;

    public ListingFilter(ListingBuilder builder, Set<Uri> activeUris, boolean showHidden) {
        this.builder = builder;
        this.activeUris = activeUris;
        this.showHidden = showHidden;
    }

    @Override
    public boolean handle(FileUtils.QueryResult result) {
        if (activeUris.contains(result.uri)) {
            return true;
        }
        final String name = result.info.metadata.name;
        if (name == null || RecentlyDeletedManager.isRecentlyDeletedName(name)) {
            return false;
        }
        if (!showHidden && name.startsWith(".")) {
            return false;
        }
        return !result.info.isDirectory(builder.context) && AndroidUtils.isRecognizedExtension(name);
    }
}
