package unnamed;

import android.net.Uri;

/**
 * Receives a folder tree as AppUtils.walkDirectory walks it: enterTag and exitTag bracket each
 * subfolder (with its name), and visitFile reports each file with its name. Every step does
 * nothing unless a subclass overrides it.
 */
public abstract class DirectoryVisitor {
    public void enterTag(String name) {
    }

    public void exitTag() {
    }

    public void visitFile(Uri file, String name) {
    }

    public void visitDirectory(Uri directory) {
    }
}
