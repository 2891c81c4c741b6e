package unnamed;

/**
 * An in-app product as the store lists it, with prices formatted by the store.
 */
public interface Product {
    /**
     * What a product unlocks.
     */
    enum Type {
        FULL_PRO_VERSION,
        AUTO_CLOUD_UPLOAD,
        REMOVE_ADS,
    }

    Type getType();

    /**
     * The price before any discount; the current price when there is none.
     */
    String getOriginalPrice();

    String getPrice();
}
