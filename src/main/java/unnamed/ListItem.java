package unnamed;

/**
 * One row of the Listen page's list: a recording ({@link FileItem}), a recording the app is still
 * working on ({@link ProgressListItem}), the folder header ({@link FolderHeaderItem}) or one of the
 * cards put between the recordings ({@link CloudOnboardingItem}, {@link RatingItem},
 * {@link PromoItem}). ListingTask builds the rows, ListingContext publishes them and
 * FileListAdapter shows them. Rows are immutable; a changed row is a new object.
 */
public abstract class ListItem {
    /**
     * True when other stands for the same row, so the list keeps its view and only rebinds it when
     * the contents differ (equals). By default every row of a kind is the same row; rows that
     * stand for a file compare their uris.
     */
    public boolean isSameRow(ListItem other) {
        return other != null && other.getClass() == getClass();
    }
}
