/*
 * A BaseRequest that passes its first two strings to the superclass; the RouteError argument is
 * not stored.
 */
package unnamed;

public class NamedEntry extends BaseRequest {
    public NamedEntry(String str, String token, RouteError context) {
        super(str, token);
    }
}
