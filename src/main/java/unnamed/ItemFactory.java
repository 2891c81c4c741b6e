package unnamed;

/**
 * Makes the items of a banner slot by position: each item's view component and its height.
 * {@link DrawableItemFactory} implements it for the house ad that {@link WebViewComponent} falls
 * back to.
 */
public interface ItemFactory {
    ViewComponent createItem(int position);

    int getItemHeight(int position);
}
