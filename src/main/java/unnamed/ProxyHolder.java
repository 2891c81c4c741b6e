/*
 * Wraps a PrefsHolder as a Tagged object, keeping it as the delegate.
 */
package unnamed;

public class ProxyHolder implements Tagged {
    public final PrefsHolder delegate;

    public ProxyHolder(PrefsHolder proxy) {
        this.delegate = proxy;
    }
}
