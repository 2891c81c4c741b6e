package unnamed;

/**
 * Shows every recording listed as not selected. The caller empties the selection itself.
 */
public final class ClearSelectionAction implements ListingContext.SelectionAction {
    public static final ClearSelectionAction INSTANCE = new ClearSelectionAction();

    private ClearSelectionAction() {
    }

    @Override
    public ListItem apply(ListItem item) {
        if (item instanceof FileItem) {
            return ((FileItem) item).withSelected(false);
        }
        return item;
    }
}
