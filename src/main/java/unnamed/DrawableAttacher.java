/*
 * Anchors a ProgressDrawable over a view by sizing it to the view's drawing rect, recording the
 * view and its parent layout, then repositioning and redrawing it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class DrawableAttacher {
    public static void attach(ProgressDrawable progressDrawable, View view, FrameLayout layout) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        progressDrawable.setBounds(rect);
        // Weak references mean the drawable does not by itself keep the view and layout reachable.
        progressDrawable.anchorViewRef = new WeakReference<>(view);
        progressDrawable.parentLayoutRef = new WeakReference<>(layout);
        progressDrawable.updatePosition();
        progressDrawable.invalidateSelf();
    }
}
