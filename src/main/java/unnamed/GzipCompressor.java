/*
 * Gzip HttpEncoding: encode streams the content through a GZIPOutputStream into the caller's
 * stream, and getName reports gzip.
 */
package unnamed;

import com.google.api.client.http.HttpEncoding;
import com.google.api.client.util.StreamingContent;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Performs gzip compression.
 */
public class GzipCompressor implements HttpEncoding {

    @Override
    public void encode(StreamingContent dataSource, OutputStream out) throws IOException {

        // close only flushes. gzipOut.close() below still writes the gzip trailer and pushes the
        // buffered bytes out, while the caller's stream stays open for the caller to close.
        BufferedOutputStream bufferedOut = new BufferedOutputStream(out) {
            @Override
            public void close() {
                try {
                    flush();
                } catch (IOException ex) {
                }
            }
        };

        GZIPOutputStream gzipOut = new GZIPOutputStream(bufferedOut);
        dataSource.writeTo(gzipOut);
        gzipOut.close();
    }

    @Override
    public String getName() {
        return "gzip";
    }
}
