/*
 * Holds the View behind an ExpandableWidget with an offset flag and vertical offset, starting
 * disabled and zero.
 */
package unnamed;

import android.view.View;

import com.google.android.material.expandable.ExpandableWidget;

public final class ViewOffsetHelper {

    public final View view;
    public boolean offsetEnabled = false;
    public int verticalOffset = 0;

    // The target is always a View.
    public ViewOffsetHelper(ExpandableWidget target) {
        this.view = (View) target;
    }

}
