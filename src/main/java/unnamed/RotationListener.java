/*
 * Before each draw, compares the view's rotation with the owner's stored value and, on a change,
 * stores it and calls onRotationChanged.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class RotationListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableController owner;

    public RotationListener(ExpandableController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        float rotation = owner.view.getRotation();

        if (owner.rotation != rotation) {
            owner.rotation = rotation;
            owner.onRotationChanged();
        }

        // Returning true lets drawing proceed.
        return true;
    }
}
