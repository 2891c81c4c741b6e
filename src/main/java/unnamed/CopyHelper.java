package unnamed;

/**
 * Receives progress while a file is copied: the bytes of the chunk just written and the bytes
 * copied so far.
 */
public interface CopyHelper {
    void onProgress(long increment, long copiedSoFar);
}
