package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Checks, before appending, that a file is an AAC ADTS stream, and cuts off a last frame that an
 * interrupted recording left incomplete so new frames follow whole ones. Returns the file type:
 * {@link #TYPE_EMPTY}, {@link #TYPE_OTHER} or {@link #TYPE_ADTS}.
 */
public final class ProbeCallback implements FileStreams.StreamCallback<Integer> {
    public static final ProbeCallback INSTANCE = new ProbeCallback();

    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_ADTS = 2;

    private ProbeCallback() {
    }

    @Override
    public Integer transfer(FileInputStream inputStream, FileOutputStream outputStream) throws IOException {
        final FileChannel channel = inputStream.getChannel();
        final long size = channel.size();
        if (size == 0) {
            return TYPE_EMPTY;
        }
        final byte[] header = new byte[7];
        long position = 0;
        while (position < size) {
            channel.position(position);
            try {
                AdtsHeaderParser.checkHeader(channel, header);
            } catch (IOException e) {
                if (position == 0) {
                    return TYPE_OTHER;
                }
                // Whatever follows the last whole frame is a broken tail.
                break;
            }
            final int frameLength = AdtsHeaderParser.getFrameLength(header);
            if (frameLength < 7 || position + frameLength > size) {
                break;
            }
            position += frameLength;
        }
        if (position == 0) {
            return TYPE_OTHER;
        }
        if (position < size) {
            Logger2.logInfo("Cutting an incomplete AAC frame of " + (size - position) + " bytes off the end");
            outputStream.getChannel().truncate(position);
        }
        return TYPE_ADTS;
    }
}
