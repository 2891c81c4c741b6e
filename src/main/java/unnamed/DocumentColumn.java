package unnamed;

/**
 * The columns a folder listing can ask for. The document URI is always known; every other value is
 * read only when its column is requested, and stays null otherwise.
 */
public enum DocumentColumn {
    NAME,
    IS_DIRECTORY,
    IS_HIDDEN,
    LENGTH,
    LAST_MODIFIED;

    /**
     * True when column is one of columns. A null array contains nothing.
     */
    public static boolean contains(DocumentColumn[] columns, DocumentColumn column) {
        if (columns == null) {
            return false;
        }
        for (DocumentColumn c : columns) {
            if (c == column) {
                return true;
            }
        }
        return false;
    }
}
