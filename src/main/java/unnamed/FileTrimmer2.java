/*
 * Works on an already opened input and output file pair for a source URI. It reads the input
 * channel's size for a log line, then truncates the output channel to maxBytes through
 * AndroidUtils.truncateChannel.
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileTrimmer2 implements FileStreams.StreamConsumer {
    public final long maxBytes;
    public final Uri source;

    public FileTrimmer2(final Uri source, final long maxBytes) {
        this.source = source;
        this.maxBytes = maxBytes;
    }

    @Override
    public final void consume(final FileInputStream fileInputStream, final FileOutputStream fileOutputStream) throws IOException {
        final Uri source = this.source;
        final long maxBytes = this.maxBytes;
        final FileChannel channel = fileInputStream.getChannel();
        final FileChannel channel2 = fileOutputStream.getChannel();
        // The input channel is used only to report its size; this method copies no bytes.
        final long size = channel.size();
        Logger2.logInfo("Trimming " + source + " with length " + size + " to byte range [0, " + maxBytes + "]");
        AndroidUtils.truncateChannel(channel2, maxBytes);
    }
}
