/*
 * Streaming content that also reports whether it is seekable, its length and a type string.
 */
package unnamed;

import com.google.api.client.util.StreamingContent;

import java.io.IOException;

public interface MediaSourceInfo extends StreamingContent {
    boolean isSeekable();
    long getLength() throws IOException;
    String getType();
}
