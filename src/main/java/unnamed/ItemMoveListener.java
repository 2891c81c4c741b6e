/*
 * Receives list changes: a move between two positions, or an insert, removal or change of count
 * items from a position.
 */
package unnamed;

public interface ItemMoveListener {
    void onItemMoved(int from, int to);

    void onItemInserted(int position, int count);

    void onItemRemoved(int position, int count);

    void onItemChanged(int position, int count, Object payload);
}
