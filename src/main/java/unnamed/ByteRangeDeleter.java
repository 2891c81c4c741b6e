/*
 * Finds the bytes of an MP3 stream that cover the span from startOffset to endOffset, logs them
 * and passes them to IoUtils.removeRange. consume walks the input channel frame by frame with
 * Mp3FrameScanner. It takes the start position of the frame holding startOffset and the end
 * position of the frame holding endOffset, then hands both channels and that range on.
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ByteRangeDeleter implements FileStreams.StreamConsumer {
    public final long startOffset;
    public final long endOffset;
    public final Uri uri;

    public ByteRangeDeleter(long startOffset, long endOffset, Uri uri) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.uri = uri;
    }

    @Override
    public final void consume(FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException {
        long endByte;
        long start = this.startOffset;
        long end = this.endOffset;
        Uri uri = this.uri;
        FileChannel channel = fileInputStream.getChannel();
        FileChannel channel2 = fileOutputStream.getChannel();
        long size = channel.size();
        Mp3FrameScanner mp3FrameScanner = new Mp3FrameScanner(channel);
        long lastEndByte = 0;
        long startByte = 0;
        while (true) {
            Mp3FrameScanner.FrameInfo frameInfo = mp3FrameScanner.readNextFrame();
            // Running out of frames before the end time is matched leaves endByte at 0, which the
            // check below then adjusts.
            if (frameInfo == null) {
                endByte = 0;
                break;
            }
            lastEndByte = frameInfo.endPosition;
            // A time on a frame boundary matches both neighbours. Later matches overwrite earlier
            // ones, so a start of 26 with frames spanning 0–26 and 26–52 takes the second frame's
            // start.
            if (frameInfo.startTime <= start && frameInfo.endTime >= start) {
                startByte = frameInfo.startPosition;
            }
            // The end search stops at the first frame that contains the end time, so on a boundary
            // the earlier frame's end is used.
            if (frameInfo.startTime <= end && frameInfo.endTime >= end) {
                endByte = lastEndByte;
                break;
            }
        }
        // When the end time was never reached, endByte becomes the end of the last frame scanned.
        // If the start was also never matched, startByte stays 0 and endByte 0, giving an empty
        // range.
        if (startByte > endByte) {
            endByte = lastEndByte;
        }
        // A zero or negative length skips both logging and removeRange.
        if (endByte - startByte > 0) {
            StringBuilder sb = new StringBuilder(129);
            sb.append("Deleting from ");
            sb.append(uri);
            sb.append(" with length ");
            sb.append(size);
            sb.append(": Removing byte range [");
            sb.append(startByte);
            sb.append(", ");
            sb.append(endByte);
            sb.append("]");
            Logger2.logInfo(sb.toString());
            // Frames at bytes 0–417, 417–834 and 834–1251, with the start in the second and the
            // end in the third, give startByte 417 and endByte 1251. removeRange then receives
            // 1252 and 417, in that order.
            long afterEnd = endByte + 1;
            IoUtils.removeRange(channel, channel2, afterEnd, startByte);
        }
    }
}
