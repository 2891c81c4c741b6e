/*
 * Cuts a millisecond range out of an ADTS AAC stream by walking its frame headers to turn
 * startTime and endTime into a byte range, then passing that range to IoUtils.removeRange. consume
 * reads the first 7-byte header and then steps one frame at a time, counting 1024 samples per
 * frame. Every later header must keep the first frame's sample rate and channel count. The range
 * starts at the frame whose time span contains startTime and ends with the frame containing
 * endTime; if no frame contains endTime, nothing is removed.
 */
package unnamed;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class AacCutter implements FileStreams.StreamConsumer {
    public final long startTime;
    public final long endTime;
    public final Uri uri;

    public AacCutter(long startTime, long endTime, Uri uri) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.uri = uri;
    }

    @Override
    public final void consume(FileInputStream inputStream, FileOutputStream outputStream) throws IOException {
        FileChannel inputChannel = inputStream.getChannel();
        FileChannel outputChannel = outputStream.getChannel();
        // Reused for every header. A frame's start is taken as the channel position minus 7, so
        // checkHeader must leave the channel just past the header it read.
        byte[] header = new byte[7];
        long inputSize = inputChannel.size();
        AdtsHeaderParser.checkHeader(inputChannel, header);
        int sampleRate = AdtsHeaderParser.getSampleRate(header);
        int channelCount = AdtsHeaderParser.getChannelCount(header);
        int frameLength = AdtsHeaderParser.getFrameLength(header);
        long samplePosition = 0L;
        long previousDeleteStart = 0L;
        long deleteStart;
        long deleteEnd;
        // Walks the ADTS frames (1024 samples each) to find the byte range covering the cut.
        while (true) {
            deleteStart = -1L;
            long frameStartMs;
            if (frameLength > 0) {
                // At 44100 Hz, samplePosition 44100 gives a start of 1000 ms and an end of
                // 45124000 / 44100 = 1023 ms, using integer division.
                frameStartMs = samplePosition * 1000L / sampleRate;
            } else {
                frameStartMs = -1L;
            }
            long frameEndMs;
            if (frameLength > 0) {
                frameEndMs = (samplePosition + 1024L) * 1000L / sampleRate;
            } else {
                frameEndMs = -1L;
            }
            if (frameLength > 0) {
                deleteStart = inputChannel.position() - 7L;
            }
            long frameBytes = frameLength;
            // Last byte of the current frame; it is computed before deleteStart may be replaced
            // below.
            deleteEnd = frameBytes + deleteStart - 1L;
            long beforeFrame = deleteStart - 1L;
            // A frame that doesn't contain startTime keeps the start chosen earlier, so once the
            // start is set it sticks; until then it stays at byte 0.
            if (frameStartMs > startTime || frameEndMs < startTime) {
                deleteStart = previousDeleteStart;
            }
            if (frameStartMs <= endTime && frameEndMs >= endTime) {
                // If the range would cover the whole stream, it ends just before the current
                // frame, so one frame is kept.
                if (deleteStart == 0L && deleteEnd >= inputChannel.size() - 1L) {
                    deleteEnd = Math.max(0L, beforeFrame);
                }
                break;
            }
            boolean hasNextFrame = false;
            if (frameLength > 0) {
                // The channel sits 7 bytes into the current frame, so this lands on the next
                // frame's header.
                long nextPosition = inputChannel.position() + frameBytes - 7L;
                inputChannel.position(nextPosition);
                samplePosition += 1024L;
                if (nextPosition + 7L >= inputSize) {
                    frameLength = -1;
                } else {
                    AdtsHeaderParser.checkHeader(inputChannel, header);
                    if (AdtsHeaderParser.getSampleRate(header) != sampleRate) {
                        throw new IOException("Sample rate changed while scanning packets.");
                    }
                    if (AdtsHeaderParser.getChannelCount(header) != channelCount) {
                        throw new IOException("# of channels changed while scanning packets.");
                    }
                    frameLength = AdtsHeaderParser.getFrameLength(header);
                    hasNextFrame = true;
                }
            }
            if (!hasNextFrame) {
                // No frame contained endTime; an end of 0 makes the check below remove nothing.
                deleteEnd = 0L;
                break;
            }
            previousDeleteStart = deleteStart;
        }
        if (deleteStart < deleteEnd) {
            long length = inputChannel.size();
            Logger2.logInfo("Deleting byte range [" + deleteStart + ", " + deleteEnd + "] from " + uri + " with length " + length);
            IoUtils.removeRange(inputChannel, outputChannel, deleteEnd + 1L, deleteStart);
        }
    }
}
