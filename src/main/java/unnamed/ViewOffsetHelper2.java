package unnamed;

import android.view.View;

/**
 * Utility helper for moving a {@link View} around using
 * {@link View#offsetLeftAndRight(int)} and {@link View#offsetTopAndBottom(int)}.
 */
public class ViewOffsetHelper2 {

    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    public ViewOffsetHelper2(View view) {
        this.view = view;
    }

    /**
     * Moves the view so its position equals the recorded layout position plus the stored offsets,
     * whatever offset it has now.
     */
    public void applyOffsets() {
        // Now offset us correctly
        view.offsetTopAndBottom(offsetTop - (view.getTop() - layoutTop));
        view.offsetLeftAndRight(offsetLeft - (view.getLeft() - layoutLeft));
    }
}
