/*
 * Contract for an item that has a label and binds itself to a HostViewHolder.
 */
package unnamed;

public interface ActionItem {
    String getLabel();
    void bind(HostViewHolder hostViewHolder);
}
