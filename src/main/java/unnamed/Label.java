/*
 * Holder of a single name string, which is stored unchecked and may be null.
 */
package unnamed;

public class Label {

    public final String name;

    public Label(String name) {
        this.name = name;
    }
}
