/*
 * Rewrites an MP3 stream without the frames that overlap given time ranges. It scans every frame
 * once, maps each range to a byte span rounded out to whole frames, and copies only the bytes
 * outside those spans. Index i of the two arrays gives one range.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Copies a stream while deleting the frames that cover the given time ranges.
 */
public final class SilenceRemover implements FileStreams.StreamConsumer {

    public final long[] startPositions;
    public final long[] endPositions;

    public SilenceRemover(long[] startPositions, long[] endPositions) {
        this.startPositions = startPositions;
        this.endPositions = endPositions;
    }

    @Override
    public final void consume(FileInputStream in, FileOutputStream out) throws IOException {
        final long[] startPositions = this.startPositions;
        final long[] endPositions = this.endPositions;

        FileChannel input = in.getChannel();
        FileChannel output = out.getChannel();

        long inputFileSize = input.size();

        // Obtain the list of frames.
        Mp3FrameScanner scanner = new Mp3FrameScanner(input);
        ArrayList<Mp3FrameScanner.FrameInfo> frames = new ArrayList<>();
        Mp3FrameScanner.FrameInfo frame;
        while ((frame = scanner.readNextFrame()) != null) {
            frames.add(frame);
        }

        // Using the list of frames, determine the delete sections.
        ArrayList<DeleteSection> deleteSections = new ArrayList<>();
        for (int i = 0; i < startPositions.length; ++i) {
            long startPosition = 0;
            long endPosition = 0;

            long startTime = startPositions[i];
            long endTime = endPositions[i];

            // A start time on a frame boundary matches both neighbouring frames, and the later one
            // wins; the end search stops at its first match. Example: frames at 0–26 and 26–52 ms
            // with range 10–30 delete from the first frame's start to the second frame's end.
            for (Mp3FrameScanner.FrameInfo currentFrame : frames) {
                if (currentFrame.startTime <= startTime && currentFrame.endTime >= startTime) {
                    startPosition = currentFrame.startPosition;
                }
                if (currentFrame.startTime <= endTime && currentFrame.endTime >= endTime) {
                    endPosition = currentFrame.endPosition;
                    break;
                }
            }

            // When no frame covered the end time, endPosition is still 0, so the span runs to the
            // last frame's end.
            if (startPosition > endPosition) {
                endPosition = frames.get(frames.size() - 1).endPosition;
            }

            if (endPosition - startPosition > 0) {
                Logger2.logInfo("Adding delete section [" + startPosition + ", " + endPosition + "] for time positions [" + startTime + ", " + endTime + "]");
                deleteSections.add(new DeleteSection(startPosition, endPosition));
            }

        }

        // The kept sections are the complement of the delete spans over the whole file, so bytes
        // outside any frame are copied as well.
        AndroidUtils.copySections(input, output, AndroidUtils.complementSections(deleteSections, inputFileSize));
    }
}
