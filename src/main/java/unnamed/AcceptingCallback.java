/*
 * Query filter that accepts every request; it reads DocumentDir.queryFlags, but that value never
 * changes the result.
 */
package unnamed;

public final class AcceptingCallback implements DocumentDir.QueryFilter {
    public static final AcceptingCallback INSTANCE = new AcceptingCallback();

    @Override
    public final boolean accept(DocumentDir.QueryRequest request) {
        int flags = DocumentDir.queryFlags;
        return true;
    }
}
