package unnamed;

/**
 * How the file list is sorted: by which field, in which direction. Stored by AppPreferences under
 * the file list sort keys.
 */
public final class SortOrder {
    public final SortField field;
    public final SortDirection direction;

    public SortOrder(SortField field, SortDirection direction) {
        this.field = field;
        this.direction = direction;
    }

    public enum SortField {
        NAME,
        DATE,
        DURATION,
        SIZE,
        TYPE,
    }

    public enum SortDirection {
        ASCENDING,
        DESCENDING,
    }

    @Override
    public String toString() {
        return "SortOrder{field=" + field + ", direction=" + direction + '}';
    }
}
