package unnamed;

/**
 * Only holds the given ProxySource and adds no behavior of its own.
 */
public class ProxyHolder implements Tagged {
    public final ProxySource delegate;

    public ProxyHolder(ProxySource proxy) {
        this.delegate = proxy;
    }
}
