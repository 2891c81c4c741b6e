package unnamed;

import java.io.File;

/**
 * Tells the media scanner about one file or folder that was written or changed.
 */
public final class SingleFileTask implements Runnable {
    public final FileTaskRunner runner;
    public final File file;

    public SingleFileTask(FileTaskRunner runner, File file) {
        this.runner = runner;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            runner.scan(file);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
