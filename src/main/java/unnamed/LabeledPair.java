/*
 * Passes value and label to NamedValueBase; index is not stored.
 */
package unnamed;

public class LabeledPair extends NamedValueBase {
    public LabeledPair(String value, String label, int index) {
        super(value, label);
    }
}
