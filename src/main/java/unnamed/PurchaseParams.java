package unnamed;

/**
 * Parameters of a subscription purchase: the SKU the new one replaces.
 */
public final class PurchaseParams {
    public String sku;
}
