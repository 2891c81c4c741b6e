/*
 * Removes a set of AudioEffect2 cuts from the recording at sourceUri when onSaved runs, choosing
 * the method by format. For wav, mp3 and aac it edits the file in place, running one
 * format-specific cutter per cut through FileStreams.transferStreamsInPlace. For mp4 and m4a it
 * writes a trimmed copy to a temporary file under tempParentUri, deletes the source, and renames
 * the copy to fileName. Any other format leaves the file unchanged.
 */
package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.edit.EditRecordingIntentService;

import java.io.IOException;
import java.util.Arrays;

/**
 * Deletes a set of cuts from a recording, editing it in a way that
 * depends on its format.
 */
public final class RecordingCutApplier implements EditRecordingIntentService.UriCallback {
    public final EditRecordingIntentService service;
    public final Uri sourceUri;
    public final Uri tempParentUri;
    public final String fileName;
    public final String format;
    public final AudioEffect2[] cuts;
    public final long duration;

    public RecordingCutApplier(EditRecordingIntentService service, Uri sourceUri, Uri tempParentUri,
                               String fileName, String format, AudioEffect2[] cuts, long duration) {
        super();
        this.service = service;
        this.sourceUri = sourceUri;
        this.tempParentUri = tempParentUri;
        this.fileName = fileName;
        this.format = format;
        this.cuts = cuts;
        this.duration = duration;
    }

    @Override
    public void onSaved(Uri uri) throws IOException {
        if (!format.equals("wav") && !format.equals("mp3") && !format.equals("aac")) {
            if (format.equals("mp4") || format.equals("m4a")) {
                Logger2.logDebug(StringHelper.newBuilderOne("Deleting cuts ").append(Arrays.toString(cuts))
                        .append(" from ").append(sourceUri).toString());
                // MP4 containers are rewritten into a temporary file that then replaces the original
                Uri tempUri = FileUtils.createFile(service, tempParentUri, fileName);
                StringHelper.logUri("Saving changes to temporary file ", tempUri);
                boolean sourceDeleted = false;
                try {
                    // The temporary file is registered as pending for the whole operation, and the
                    // finally block unregisters it on both success and failure.
                    service.indeterminateProgress.addPendingUri(tempUri);
                    long[][] ranges = AndroidUtils.toCutRanges(cuts);
                    Logger2.logDebug("Deleting cuts " + Arrays.toString(cuts) + " from " + sourceUri
                            + " and saving to " + tempUri);
                    // The trimmed result goes to tempUri, and sourceUri is deleted only after this
                    // call returns and the copy is confirmed to exist.
                    AndroidUtils.cutMp4(service, sourceUri, tempUri, ranges[0], ranges[1]);
                    if (!FileUtils.exists(service, tempUri)) {
                        throw new IOException("Temporary file " + tempUri + " no longer exists!");
                    }
                    if (!FileUtils.delete(service, sourceUri)) {
                        throw new IOException("Could not delete " + sourceUri + " so could not rename "
                                + tempUri + " to " + sourceUri);
                    }
                    // From here on, the temporary file holds the only copy of the recording, so
                    // the catch block must not delete it.
                    sourceDeleted = true;
                    // A null result from rename means failure. The source is already gone at this
                    // point, so the recording then survives only under tempUri.
                    if (FileUtils.rename(service, tempUri, fileName) == null) {
                        throw new IOException("Could not rename " + tempUri + " to " + fileName);
                    }
                } catch (Exception e) {
                    // Any failure removes the temporary file unless the source is already gone,
                    // and rethrows the same exception.
                    Logger2.logException(e);
                    // A failed delete of the temporary file is only logged, so the original
                    // exception still reaches the caller.
                    if (!sourceDeleted && !FileUtils.delete(service, tempUri)) {
                        Logger2.logWarning("Could not delete temporary file");
                    }
                    // The catch parameter is declared as Exception, but Java's precise rethrow
                    // lets this compile under the method's IOException clause, because the try
                    // body throws only IOException or unchecked exceptions.
                    throw e;
                } finally {
                    service.indeterminateProgress.removePendingUri(tempUri);
                }
            }
        } else {
            // Cuts are applied from the last one backwards
            for (int i = cuts.length - 1; i >= 0; i--) {
                // If cuts are in ascending order, removing later ones first leaves earlier
                // positions valid. For example, with cuts at 1000–2000 and 5000–6000, deleting
                // 5000–6000 first keeps 1000–2000 pointing at the same audio.
                AudioEffect2 cut = cuts[i];
                Logger2.logDebug("Deleting cut " + cut + " from " + sourceUri);
                switch (format) {
                    case "aac": {
                        AacCutter operation = new AacCutter(cut.start, cut.end, sourceUri);
                        // Each cut rewrites the whole file before the next one starts, so n cuts
                        // make n passes over sourceUri.
                        FileStreams.transferStreamsInPlace(service, sourceUri, new StreamConsumerAdapter(operation));
                        break;
                    }
                    case "mp3": {
                        ByteRangeDeleter operation = new ByteRangeDeleter(cut.start, cut.end, sourceUri);
                        FileStreams.transferStreamsInPlace(service, sourceUri, new StreamConsumerAdapter(operation));
                        break;
                    }
                    case "wav": {
                        WavCutter operation =
                                new WavCutter(cut.start, cut.end >= duration, cut.end, sourceUri);
                        FileStreams.transferStreamsInPlace(service, sourceUri, new StreamConsumerAdapter(operation));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
