/*
 * Removes a set of cut ranges from a recording and writes the result to a destination Uri once
 * that Uri is known. The callback keeps the service, source, format, cuts and total length from
 * construction. onSaved turns the cuts into paired start and end arrays and picks a cutter by
 * format: AAC goes through an ADTS writer, M4A and MP4 through the MP4 cutter, MP3 through a
 * single streaming pass, and WAV through a full copy followed by in-place cuts.
 */
package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CutRecordingCallback implements EditRecordingIntentService.UriCallback {
    public final EditRecordingIntentService service;
    public final Uri sourceUri;
    public final String format;
    public final AudioEffect2[] cuts;
    public final long totalLength;

    @Override
    public final void onSaved(final Uri uri) throws IOException {
        final EditRecordingIntentService service = this.service;
        final Uri sourceUri = this.sourceUri;
        final String format = this.format;
        final AudioEffect2[] cuts = this.cuts;
        final long totalLength = this.totalLength;
        Objects.requireNonNull(service);
        Logger2.logInfo("Deleting cuts " + Arrays.toString(cuts) + " from " + sourceUri + " and saving to " + uri);
        // ranges[0] holds the cut starts and ranges[1] the matching ends, paired by index.
        final long[][] ranges = AndroidUtils.toCutRanges(cuts);
        switch (format) {
            case "aac": {
                final long[] starts = ranges[0];
                final long[] ends = ranges[1];
                final AdtsWriter adtsWriter = new AdtsWriter(service, uri, false);
                AndroidUtils.cutAac(service, sourceUri, adtsWriter, starts, ends);
                break;
            }
            case "m4a":
            case "mp4": {
                AndroidUtils.cutMp4(service, sourceUri, uri, ranges[0], ranges[1]);
                break;
            }
            case "mp3": {
                final long[] starts = ranges[0];
                final long[] ends = ranges[1];
                final SilenceRemover silenceRemover = new SilenceRemover(starts, ends);
                // MP3 takes a single pass: the source is streamed into the destination through a
                // consumer built from the cut ranges.
                FileStreams.transferStreams(service, sourceUri, uri, new StreamConsumerAdapter(silenceRemover));
                break;
            }
            case "wav": {
                final long[] starts = ranges[0];
                final long[] ends = ranges[1];
                // True when the last cut reaches or passes the end of the recording. For example,
                // with totalLength 9000 and a last cut ending at 9000 it is true, and only the
                // WavCutter for the last range receives it.
                final boolean cutsToEnd = cuts[cuts.length - 1].end >= totalLength;
                if (starts.length == 0 || ends.length == 0) {
                    throw new IllegalArgumentException("empty arrays");
                }
                // The recording is copied whole, then the cuts are taken out of the copy in
                // place, the last first so the earlier byte positions stay valid.
                FileStreams.transferStreams(service, sourceUri, uri, new StreamCopier(new AtomicBoolean(false), NoOpProgressListener.INSTANCE));
                for (int i = starts.length - 1; i >= 0; i--) {
                    final WavCutter wavCutter = new WavCutter(starts[i], cutsToEnd && i == starts.length - 1, ends[i], uri);
                    FileStreams.transferStreamsInPlace(service, uri, new StreamConsumerAdapter(wavCutter));
                }
                break;
            }
            // Any other format returns without writing to the destination.
            default:
                break;
        }
    }

    public CutRecordingCallback(
                                EditRecordingIntentService service,
                                Uri sourceUri,
                                String format,
                                AudioEffect2[] cuts,
                                long totalLength) {
        this.service = service;
        this.sourceUri = sourceUri;
        this.format = format;
        this.cuts = cuts;
        this.totalLength = totalLength;
    }
}
