/*
 * A BaseRequest built from a name and a description that also carries a replaceable EntryValue.
 */
package unnamed;

public class TaggedEntry extends BaseRequest {
    public EntryValue value;
    public TaggedEntry(String name, String description, EntryValue value) {
        super(name, description);
        this.value = value;
    }
}
