package unnamed;

/**
 * What the Pro pitch screen asks its view model to do.
 */
public enum LoadAction {
    /** Show the products not owned as loading again, before their prices are queried. */
    REQUEST_PRICES
}
