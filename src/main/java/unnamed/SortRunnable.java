/*
 * Wraps a call to ItemSorter.sort on the given list, with the fixed argument 4, as a Runnable.
 */
package unnamed;

import java.util.ArrayList;

public final class SortRunnable implements Runnable {
    public final ArrayList items;

    public SortRunnable(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void run() {
        ItemSorter.sort(this.items, 4);
    }
}
