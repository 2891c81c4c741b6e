package unnamed;

/**
 * The type shared by the sort orders; {@link AbstractSortOrder} is their common base class. It
 * declares no members.
 */
public interface SortOrderContract {
}
