/*
 * Single shared query handler that accepts a result when its entry's file name has an extension
 * AndroidUtils recognizes.
 */
package unnamed;

public final class RecordingFilter implements FileUtils.QueryHandler {
    public final static RecordingFilter instance = new RecordingFilter();

    @Override
    public final boolean handle(FileUtils.QueryResult queryResult) {
        return AndroidUtils.isRecognizedExtension(queryResult.entry.file.name);
    }
}
