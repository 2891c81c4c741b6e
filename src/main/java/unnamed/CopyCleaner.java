package unnamed;

/**
 * Told when FileCopier's copy failed, before the partial destination file is deleted.
 */
public interface CopyCleaner {
    void onCopyFailed();
}
