package unnamed;

/**
 * Called once per cursor row by CursorForEach, with the cursor already on that row.
 */
public interface RowCallback {
    void onRow();
}
