/*
 * Declares an empty nested Callback interface with no methods, so implementing it adds only the
 * type.
 */
package unnamed;

public interface Callbacks {
    public interface Callback {
    }
}
