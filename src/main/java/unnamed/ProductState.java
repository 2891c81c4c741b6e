package unnamed;

/**
 * Whether the user owns a product, as the store last reported it.
 */
public interface ProductState {
    enum State {
        PURCHASED,
        PENDING,
        UNKNOWN,
    }

    Product.Type getType();

    State getState();
}
