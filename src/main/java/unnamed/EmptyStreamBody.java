/*
 * Zero-length body: writing it only flushes the stream, its length is 0, its type is null, and it
 * reports itself as seekable.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class EmptyStreamBody implements MediaSourceInfo {
	@Override
	public void writeTo(final OutputStream outputStream) throws IOException {
		outputStream.flush();
	}

	/**
	 * @return always true
	 */
	@Override
	public boolean isSeekable() {
		return true;
	}

	@Override
	public long getLength() {
		return 0;
	}

	@Override
	public String getType() {
		return null;
	}
}
