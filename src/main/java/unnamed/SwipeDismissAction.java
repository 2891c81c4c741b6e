/*
 * If swipeBehavior.B accepts the view, perform slides it off by its full width, sets its alpha to
 * zero, tells the behavior's listener if one is set, and returns true. Otherwise it changes
 * nothing and returns false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public class SwipeDismissAction implements SwipeDismissListener2 {

    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissAction(SwipeDismissBehavior swipeBehavior) {
        this.swipeBehavior = swipeBehavior;
    }

    @Override
    public boolean perform(View view, Callback callback) {
        if (swipeBehavior.B(view)) {
            WeakHashMap<View, AnimatingItem> weakHashMap1 = ea.a;
            boolean isRtl = (view.getLayoutDirection() == 1);
            int swipeDirection = swipeBehavior.d;
            // Direction 0 in RTL or 1 in LTR moves the view left. For example, width 300,
            // direction 0 and LTR give an offset of +300, to the right.
            boolean directionLTR = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl;
            int width = view.getWidth();
            view.offsetLeftAndRight(directionLTR ? -width : width);
            view.setAlpha(0.0f);
            SwipeDismissBehavior.b dismissListener = swipeBehavior.b;
            if (dismissListener != null) {
                ((DismissListener) dismissListener).onDismiss(view);
            }
            return true;
        }
        return false;
    }

}
