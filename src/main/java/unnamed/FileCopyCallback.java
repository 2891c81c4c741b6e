/*
 * Adapter that lets a stream consumer act as a stream callback. It hands both file streams to the
 * consumer, lets any IOException through and returns null.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCopyCallback implements FileStreams.StreamCallback {
  public final FileStreams.StreamConsumer copier;

  public FileCopyCallback(FileStreams.StreamConsumer copier) {
    this.copier = copier;
  }

  @Override
  public final Object transfer(
      FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException {
    copier.consume(fileInputStream, fileOutputStream);
    return null;
  }
}
