/*
 * Sets each file item's selected flag and records the item in the selection's map; any other kind
 * of item passes through unchanged.
 */
package unnamed;

/**
 * Selects every recording listed (the action mode's "select all").
 */
public final class SelectAllAction implements ListingContext.SelectionAction {
    public final ListingContext.Selection selection;

    public SelectAllAction(ListingContext.Selection selection) {
        this.selection = selection;
    }

    @Override
    public ListItem apply(ListItem item) {
        if (item instanceof FileItem) {
            final FileItem selected = ((FileItem) item).withSelected(true);
            // The map is keyed by uri, so a file that was already selected has its entry replaced
            // and is not added twice.
            selection.selectedItems.put(selected.uri, selected);
            return selected;
        }
        return item;
    }
}
