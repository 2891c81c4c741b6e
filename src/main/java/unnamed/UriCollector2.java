/*
 * Collects visited URIs into the caller's list: directories get an empty path, and files get the
 * open tags plus their type.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class UriCollector2 extends DirectoryVisitor {

    public final ArrayDeque<String> tagStack = new ArrayDeque<>();
    public final ArrayList<UriEntry> results;

    public UriCollector2(ArrayList<UriEntry> results) {
        this.results = results;
    }

    @Override
    public void enterTag(String tag) {
        tagStack.push(tag);
    }

    @Override
    public void exitTag() {
        tagStack.pop();
    }

    @Override
    public void visitFile(Uri file, String type) {
        // Deque iteration starts at the last pushed tag, so after enterTag(a) and enterTag(b), a
        // file of type t gets the path [b, a, t].
        final ArrayList<String> path = new ArrayList<>(tagStack);
        path.add(type);
        results.add(new UriEntry(file, path));
    }

    @Override
    public void visitDirectory(Uri directory) {
        results.add(new UriEntry(directory, new ArrayList<>()));
    }
}
