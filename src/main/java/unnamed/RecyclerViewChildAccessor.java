/*
 * Exposes a RecyclerView's children through ChildViewHelper.Callback, forwarding index lookups and
 * the child count straight to the view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewChildAccessor implements ChildViewHelper.Callback {
    public final RecyclerView recyclerView;

    public RecyclerViewChildAccessor(RecyclerView obj) {
        recyclerView = obj;
    }

    @Override
    public View getChildAt(int i) {
        return recyclerView.getChildAt(i);
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public void removeChildAt(int i) {
        // A child present at i is passed to the RecyclerView's p method and has its animation
        // cleared before removal; for a null child both steps are skipped, and removeViewAt still
        // runs.
        View childAt = recyclerView.getChildAt(i);
        if (childAt != null) {
            recyclerView.p(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }
}
