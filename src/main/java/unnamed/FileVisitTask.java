package unnamed;

import java.io.File;

public final class FileVisitTask implements Runnable {
  public final MediaScanner visitor;
  public final File file;

  public FileVisitTask(MediaScanner visitor, File file) {
    this.visitor = visitor;
    this.file = file;
  }

  @Override public final void run() {
    // Anything that is not a regular file, including a path that does not exist, goes to
    // scanRecursively.
    if (file.isFile()) {
      visitor.scanFile(file);
    } else {
      visitor.scanRecursively(file);
    }
  }
}
