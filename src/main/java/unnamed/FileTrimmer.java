/*
 * Cuts a WAV stream down to maxBytes. consume first reads the WavHeader from the input channel,
 * then logs the uri, full size and target range. It calls AndroidUtils.copyBytes on the output
 * channel with the limit, and finally writes the header to the output and flushes.
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileTrimmer implements FileStreams.StreamConsumer {

    public final Uri uri;

    public final long maxBytes;

    public FileTrimmer(Uri uri, long maxBytes) {
        this.uri = uri;
        this.maxBytes = maxBytes;
    }

    @Override
    public final void consume(FileInputStream inputStream, FileOutputStream outputStream) throws IOException {
        Uri uri = this.uri;
        long maxBytes = this.maxBytes;
        FileChannel input = inputStream.getChannel();
        FileChannel output = outputStream.getChannel();
        WavHeader header = WavHeader.readHeader(input);
        // The input's full size feeds only the log message.
        long fullBytes = input.size();
        Logger2.logInfo("Trimming " + uri + " with length " + fullBytes + " to byte range [0, " + maxBytes + "]");
        AndroidUtils.copyBytes(output, maxBytes);
        header.writeHeader(output);
        outputStream.flush();
    }

}
