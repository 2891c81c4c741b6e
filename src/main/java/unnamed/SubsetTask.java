package unnamed;

import java.util.concurrent.Callable;

/**
 * The Dropbox folder reached by following names from a folder. Nothing is created here: Dropbox
 * creates the missing parent folders of an uploaded file itself.
 */
public final class SubsetTask implements Callable<DropboxFile> {
    public final DropboxFile folder;
    public final String[] names;

    public SubsetTask(DropboxFile folder, String[] names) {
        this.folder = folder;
        this.names = names;
    }

    @Override
    public DropboxFile call() throws Exception {
        String path = folder.getPath();
        for (String name : names) {
            path = DropboxFile.joinPath(path, name);
        }
        return new DropboxFile(folder.client, folder.credential, path);
    }
}
