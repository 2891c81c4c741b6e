/*
 * Maps a DocumentDir onto a java.io.File, and each query calls the File right away. Every
 * operation that creates, moves or renames returns a new LocalDocumentFile for the resulting path
 * instead of changing this one. Creating a file or folder, and moving into another folder under a
 * new name, pick a free name through uniqueChild; renaming instead refuses a name that is taken.
 * Every move and rename goes through moveTo, which turns a failed File.renameTo into an
 * IOException. Moves and isChildOf accept only LocalDocumentFile peers: any other DocumentDir is
 * refused or answered false.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A DocumentDir backed by a plain file:// URI and java.io.File. Every accessor looks at the file
 * system again, so results reflect the file's current state.
 */
public final class LocalDocumentFile extends DocumentDir {
    public final File file;

    public LocalDocumentFile(Context context, File file) {
        super(context, Uri.fromFile(file));
        this.file = file;
    }

    @Override
    public boolean canRead() {
        return file.canRead();
    }

    @Override
    public boolean canWrite() {
        return file.canWrite();
    }

    @Override
    public DocumentDir createDirectory(String name) throws IOException {
        // uniqueChild picks a name not yet taken, and a false from mkdir is reported as an
        // IOException rather than as a null result.
        File dir = uniqueChild(file, name, false);
        if (!dir.mkdir()) {
            throw new IOException("Couldn't create directory with name " + name + " in " + file);
        }
        return new LocalDocumentFile(context, dir);
    }

    @Override
    public DocumentDir createFile(String name) throws IOException {
        // Files keep their extension while numbering, so when "take.m4a" is taken the new file
        // becomes "take (1).m4a".
        File newFile = uniqueChild(file, name, true);
        if (!newFile.createNewFile()) {
            throw new IOException("Couldn't create file with name " + name + " in " + file);
        }
        return new LocalDocumentFile(context, newFile);
    }

    @Override
    public boolean delete() throws FileNotFoundException {
        // A missing file throws instead of returning false, so callers can tell a missing file
        // from a delete that failed.
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        // Folders are emptied first. The result says only whether this file itself was removed,
        // which is false when any child could not be deleted.
        return deleteRecursively(file);
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public long getFreeSpace() {
        // A path that doesn't exist yet is measured on its nearest existing folder.
        File existing = nearestExisting(file);
        return existing != null ? existing.getUsableSpace() : -1;
    }

    @Override
    public long getTotalSpace() {
        File existing = nearestExisting(file);
        return existing != null ? existing.getTotalSpace() : -1;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public boolean isHidden() {
        // Like documents, a leading dot marks the file hidden.
        return file.getName().startsWith(".");
    }

    @Override
    public boolean isChildOf(DocumentDir parent) {
        if (!(parent instanceof LocalDocumentFile)) {
            return false;
        }
        String parentPath = ((LocalDocumentFile) parent).file.getAbsolutePath();
        String path = file.getAbsolutePath();
        // The separator is added before the prefix test so that /a/bc is not taken for a child of
        // /a/b. A path equal to the parent's also counts as a child.
        return path.equals(parentPath) || path.startsWith(parentPath.endsWith("/") ? parentPath : parentPath + "/");
    }

    @Override
    public long lastModified() {
        return file.lastModified();
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public ArrayList<QueryRequest> listFiles(QueryFilter filter, DocumentColumn... columns) throws IOException {
        // listFiles gives null when this is not a folder or cannot be read.
        File[] children = file.listFiles();
        if (children == null) {
            throw new IOException("Could not list contents for " + file);
        }
        // Only the requested columns are read from disk; the others stay null in each child's
        // metadata.
        boolean wantsDirectory = DocumentColumn.contains(columns, DocumentColumn.IS_DIRECTORY);
        boolean wantsHidden = DocumentColumn.contains(columns, DocumentColumn.IS_HIDDEN);
        boolean wantsLength = DocumentColumn.contains(columns, DocumentColumn.LENGTH);
        boolean wantsLastModified = DocumentColumn.contains(columns, DocumentColumn.LAST_MODIFIED);

        ArrayList<QueryRequest> documents = new ArrayList<>(children.length);
        for (File child : children) {
            String name = child.getName();
            FileUtils.Metadata metadata = new FileUtils.Metadata(name,
                    wantsDirectory ? Boolean.valueOf(child.isDirectory()) : null,
                    wantsHidden ? Boolean.valueOf(name.startsWith(".")) : null,
                    wantsLength ? Long.valueOf(child.length()) : null,
                    wantsLastModified ? Long.valueOf(child.lastModified()) : null);
            LocalDocumentFile document = new LocalDocumentFile(context, child);
            QueryRequest request = new QueryRequest(document, new FileUtils.DocumentInfo(document.uri, metadata));
            // Each child is wrapped before filtering, so the filter judges exactly the request
            // that is returned.
            if (filter.accept(request)) {
                documents.add(request);
            }
        }
        return documents;
    }

    @Override
    public DocumentDir moveDocument(DocumentDir source, DocumentDir target) throws IOException {
        // With the same source and target folder nothing is moved, and a fresh wrapper of this
        // unchanged file is returned.
        if (source.equals(target)) {
            Logger2.logInfo("Move: srcParent " + source + " and destParent " + target + " are the same.");
            return new LocalDocumentFile(context, file);
        }
        // The plain move keeps the name and fails on a clash rather than numbering it.
        File destination = new File(toFile(target), file.getName());
        if (destination.exists()) {
            throw new IOException("Can't move " + file + ": " + destination + " already exists");
        }
        return moveTo(destination);
    }

    @Override
    public DocumentDir moveDocumentAndRename(DocumentDir source, DocumentDir target, String name) throws IOException {
        if (source.equals(target)) {
            Logger2.logInfo("Move: As srcParent " + source + " and destParent " + target + " are the same, "
                    + "will handle as a rename to " + name);
            // Within one folder this becomes renameTo, which refuses a taken name instead of
            // numbering it.
            return renameTo(name);
        }
        // The name is made unique in the target, so nothing there is overwritten.
        return moveTo(uniqueChild(toFile(target), name, !file.isDirectory()));
    }

    @Override
    public ArrayList<DocumentDir> getAncestors() {
        ArrayList<DocumentDir> ancestors = new ArrayList<>();
        // Starts from the absolute path, so a relative file still reaches the root. Reversing puts
        // the root first: /a/b yields /, /a, /a/b.
        for (File f = file.getAbsoluteFile(); f != null; f = f.getParentFile()) {
            ancestors.add(new LocalDocumentFile(context, f));
        }
        Collections.reverse(ancestors);
        return ancestors;
    }

    @Override
    public boolean setLastModified(long time) {
        return file.setLastModified(time);
    }

    @Override
    public LocalDocumentFile renameTo(String newName) throws IOException {
        // The new name stays in the same parent folder.
        File destination = new File(file.getParentFile(), newName);
        // Another file with the wanted name is never replaced. A name differing only in case
        // names this same file on case-insensitive storage, and is allowed.
        if (destination.exists() && !destination.getCanonicalFile().equals(file.getCanonicalFile())) {
            throw new IOException("Can't rename " + file + " to " + newName + ": the name is taken");
        }
        return moveTo(destination);
    }

    private LocalDocumentFile moveTo(File destination) throws IOException {
        // File.renameTo reports failure only by returning false, so it is turned into an exception
        // that names both paths.
        if (!file.renameTo(destination)) {
            throw new IOException("Couldn't move " + file + " to " + destination);
        }
        return new LocalDocumentFile(context, destination);
    }

    private static File toFile(DocumentDir dir) throws IOException {
        // A move can only target a local folder; any other DocumentDir target is refused here.
        if (!(dir instanceof LocalDocumentFile)) {
            throw new IOException("Not a local folder: " + dir);
        }
        return ((LocalDocumentFile) dir).file;
    }

    /**
     * Returns a child of parent named name when that name is free, otherwise "base (n).ext" with
     * the smallest free n, as Storage Access Framework providers do. Folder names keep any dots.
     */
    public static File uniqueChild(File parent, String name, boolean splitExtension) {
        File candidate = new File(parent, name);
        if (!candidate.exists()) {
            return candidate;
        }
        String base = name;
        String extension = "";
        int dot = name.lastIndexOf('.');
        // dot > 0 leaves a name like ".nomedia" whole, which gives ".nomedia (1)". Folders pass
        // false, so "my.dir" becomes "my.dir (1)".
        if (splitExtension && dot > 0) {
            base = name.substring(0, dot);
            extension = name.substring(dot);
        }
        // There is no upper bound: n counts up until a name is free. With take.m4a and take
        // (1).m4a both taken, the result is take (2).m4a.
        for (int n = 1; ; n++) {
            candidate = new File(parent, base + " (" + n + ")" + extension);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }

    private static File nearestExisting(File f) {
        File current = f.getAbsoluteFile();
        // Ends at null when even the root is missing, and the space getters then return -1.
        while (current != null && !current.exists()) {
            current = current.getParentFile();
        }
        return current;
    }

    private static boolean deleteRecursively(File f) {
        File[] children = f.listFiles();
        // listFiles returns null for a plain file, which ends the recursion.
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return f.delete();
    }
}
