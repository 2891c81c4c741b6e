/*
 * Lets CoordinatorLayout lay the child out normally, then shifts it by a stored top offset through
 * a ViewOffsetHelper2 created on the first layout. Offsets set before that layout wait in
 * pendingOffset and are applied once the helper exists.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewOffsetHelper2 viewOffsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper2(child);
        }
        ViewOffsetHelper2 helper = this.viewOffsetHelper;
        // The base position is re-read after every layout, then applyOffsets runs with the offsets
        // already stored.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        this.viewOffsetHelper.applyOffsets();
        int offset = this.pendingOffset;
        // A pending zero is skipped, so setting 0 before the first layout does nothing; a pending
        // value is applied once and cleared.
        if (offset != 0) {
            ViewOffsetHelper2 current = this.viewOffsetHelper;
            if (current.offsetTop != offset) {
                current.offsetTop = offset;
                current.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public int getTopAndBottomOffset() {
        ViewOffsetHelper2 viewOffsetHelper2 = this.viewOffsetHelper;
        if (viewOffsetHelper2 != null) {
            // Before the first layout this is 0 even when an offset is pending.
            return viewOffsetHelper2.offsetTop;
        }
        return 0;
    }

    public boolean setTopAndBottomOffset(int offset) {
        ViewOffsetHelper2 viewOffsetHelper2 = this.viewOffsetHelper;
        // Once the helper exists, true comes back only when the offset changes; before the first
        // layout the value is stored as pending and false is returned.
        if (viewOffsetHelper2 != null) {
            boolean changed = false;
            if (viewOffsetHelper2.offsetTop != offset) {
                viewOffsetHelper2.offsetTop = offset;
                viewOffsetHelper2.applyOffsets();
                changed = true;
            }
            return changed;
        }
        this.pendingOffset = offset;
        return false;
    }
}
