/*
 * Scans the input's MP3 frames with Mp3FrameScanner to find the one spanning trimStart, then logs
 * and hands IoUtils.removeRange both channels and the range from just before that frame to the end
 * of the last frame. If keepEnd does not end up below lastFrameEnd, it returns without logging or
 * writing.
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileTrimmer3 implements FileStreams.StreamConsumer {
    public final long trimStart;
    public final Uri uri;

    @Override // unnamed.FileRewriter.StreamConsumer
    public final void consume(FileInputStream fileInputStream, FileOutputStream fileOutputStream) throws IOException {
        long trimPosition = this.trimStart;
        Uri uri = this.uri;
        FileChannel channel = fileInputStream.getChannel();
        FileChannel outputChannel = fileOutputStream.getChannel();
        long size = channel.size();
        Mp3FrameScanner mp3FrameScanner = new Mp3FrameScanner(channel);
        long keepEnd = size - 1;
        long lastFrameEnd = keepEnd;
        Mp3FrameScanner.FrameInfo frame = mp3FrameScanner.readNextFrame();
        while (frame != null) {
            long frameStart = frame.startPosition;
            // Spanning means start <= trimStart < end, so a frame ending exactly at trimStart does
            // not count; if several match, the last one wins.
            if (frameStart <= trimPosition) {
                long frameEnd = frame.endPosition;
                if (frameEnd > trimPosition) {
                    // Keep everything before the frame that contains the trim position
                    keepEnd = frameStart - 1;
                }
            }
            lastFrameEnd = frame.endPosition;
            frame = mp3FrameScanner.readNextFrame();
        }
        if (keepEnd >= lastFrameEnd) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Trimming end of ");
        sb.append(uri);
        sb.append(" with length ");
        sb.append(size);
        sb.append(": Removing byte range [");
        sb.append(keepEnd);
        sb.append(", ");
        sb.append(lastFrameEnd);
        sb.append("]");
        Logger2.logInfo(sb.toString());
        // Example: trimStart 500 and frames ending at 417, 835 and 999 give keepEnd 417, since the
        // second frame starts at 418, and lastFrameEnd 999, so this call gets 1000 and 418.
        IoUtils.removeRange(channel, outputChannel, lastFrameEnd + 1, keepEnd + 1);
    }

    public FileTrimmer3(long trimStart, Uri uri) {
        this.trimStart = trimStart;
        this.uri = uri;
    }
}
