package unnamed;

import android.content.Context;

/**
 * Decides which children a folder walk keeps: every folder, so the walk can go into it, and the
 * files the given handler accepts.
 */
public final class MediaOpener implements FileUtils.QueryHandler {
    public final FileUtils.QueryHandler fileHandler;
    public final Context context;

    public MediaOpener(FileUtils.QueryHandler fileHandler, Context context) {
        this.fileHandler = fileHandler;
        this.context = context;
    }

    @Override
    public boolean handle(FileUtils.QueryResult result) {
        return result.info.isDirectory(context) || fileHandler.handle(result);
    }
}
