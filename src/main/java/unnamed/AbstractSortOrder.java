/*
 * Gives sort order types a shared abstract base that implements SortOrderContract and adds no
 * members.
 */
package unnamed;

public abstract class AbstractSortOrder implements SortOrderContract {
}
