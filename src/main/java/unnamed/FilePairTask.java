package unnamed;

import java.io.File;

/**
 * Tells the media scanner that a file moved from source to target: the old path is dropped and
 * the new one added.
 */
public final class FilePairTask implements Runnable {
    public final FileTaskRunner runner;
    public final File source;
    public final File target;

    public FilePairTask(FileTaskRunner runner, File source, File target) {
        this.runner = runner;
        this.source = source;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            runner.scan(source, target);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
