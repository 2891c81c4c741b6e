package unnamed;

/**
 * A value with the label it is shown under.
 */
public class NamedValueBase {
    public final String value;
    public final String label;

    public NamedValueBase(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
