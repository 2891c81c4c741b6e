package unnamed;

/**
 * A shared CopyCleaner for copies whose failure needs no extra clean-up: it only logs.
 */
public final class CopyFailureListener implements CopyCleaner {
    public static final CopyFailureListener INSTANCE = new CopyFailureListener();

    @Override
    public void onCopyFailed() {
        Logger2.logInfo("Copy failed; the partial file will be deleted");
    }
}
