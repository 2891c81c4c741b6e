package unnamed;

/**
 * A card in the Listen page's list asking whether the user enjoys the app (RecordingPrefs
 * .shouldRequestRating). "Yes" leads to the rate dialog, "No" to the feedback dialog.
 */
public final class RatingItem extends ListItem {
    /**
     * Whether the list has a folder header above the recordings.
     */
    public final boolean hasHeader;

    public RatingItem(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RatingItem && ((RatingItem) o).hasHeader == hasHeader;
    }

    @Override
    public int hashCode() {
        return hasHeader ? 1 : 0;
    }
}
