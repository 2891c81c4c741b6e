/*
 * The TranslateAnimation parent moves the panel by its own height, while applyTransformation steps
 * the container's bottom margin from startMargin to endMargin so that the views below follow. The
 * margins need measuredHeight. It is taken in the constructor, or, if the height is still 0, by a
 * pre-draw listener that removes itself once a height is seen. Until then, ready stays false and
 * only the visibility is updated.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/*
    Slides a container in or out by animating its bottom margin. The margins are
    computed once the container's height is known, and while expanding the scroll
    view is scrolled so that the container stays visible.
 */
public class ScrollingSlideAnimation extends TranslateAnimation {
    public final boolean expanding;
    public final ScrollView scrollView;
    public final ViewGroup container;
    public final View view;
    public final float fromScale;
    public final float toScale;
    public final int baseBottomMargin;
    public final LinearLayout.LayoutParams layoutParams;
    public final int[] scrollLocation = new int[2];
    public int measuredHeight;
    public int startMargin;
    public int endMargin;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public boolean ready;

    public ScrollingSlideAnimation(boolean expanding, View progress, ViewGroup container,
                            ScrollView scrollView) {
        // X stays at 0. Y runs from -1 to 0 of the view's own height when expanding, and from 0 to
        // -1 when collapsing.
        super(
                Animation.ABSOLUTE,
                0,
                Animation.ABSOLUTE,
                0,
                Animation.RELATIVE_TO_SELF,
                expanding ? -1 : 0,
                Animation.RELATIVE_TO_SELF,
                expanding ? 0 : -1);
        this.expanding = expanding;
        this.view = progress;
        this.container = container;
        this.scrollView = scrollView;
        layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        fromScale = expanding ? 0 : 1;
        toScale = expanding ? 1 : 0;
        // Captured once, so both margin ends are offsets from the margin the container had at
        // construction.
        baseBottomMargin = layoutParams.bottomMargin;
        // A height of 0 means the container is not laid out yet, so computing the margins waits
        // for the pre-draw listener.
        if (container.getHeight() != 0) {
            measuredHeight = container.getHeight();
            computeMargins();
        }
    }

    public final void applyMargin(float factor) {
        // Worked example: startMargin -184, endMargin 16 and factor 0.5 give -184 + 100 = -84. The
        // int cast truncates.
        layoutParams.bottomMargin = startMargin + (int) (factor * (endMargin - startMargin));
        // The parent has to lay out again for the new margin to move the following views.
        container.getParent().requestLayout();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // preDrawListener is non-null after the first frame, so at most one listener is ever
        // registered.
        if (!ready && preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Returning false cancels this frame's drawing. The listener keeps cancelling
                    // frames until a non-zero height is seen.
                    if (container.getHeight() != 0) {
                        measuredHeight = container.getHeight();
                        computeMargins();
                        // Puts the container at the start margin right away, before the next
                        // animated frame.
                        applyMargin(0);
                        container.getViewTreeObserver().
                                removeOnPreDrawListener(this);
                    }
                    return false;
                }
            };
            container.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        // Every frame before the end keeps the container visible, so a collapsing panel stays
        // visible while it slides.
        if (interpolatedTime < 1 && container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (ready) {
            applyMargin(interpolatedTime);
            if (interpolatedTime < 1) {
                if (expanding) {
                    scrollView.getLocationInWindow(scrollLocation);
                    int scrollTop = scrollLocation[1];
                    int scrollBottom = scrollTop + scrollView.getHeight();
                    view.getLocationInWindow(scrollLocation);
                    int viewTop = scrollLocation[1];
                    container.getLocationInWindow(scrollLocation);
                    int containerTop = scrollLocation[1];
                    // Scrolls by the smaller of two distances: how far the container's bottom lies
                    // below the scroll view's bottom, and how far the progress view lies below the
                    // scroll view's top. For example, scroll top 100 and height 500 give a bottom
                    // of 600. A container top of 550 with height 120 overflows by 70, and a view
                    // top of 130 allows 30, so the scroll is 30.
                    int scrollDownNeeded = Math.max(0, Math.min(container.getHeight() + containerTop - scrollBottom, viewTop - scrollTop));
                    if (scrollDownNeeded > 0) {
                        scrollView.smoothScrollBy(0, scrollDownNeeded);
                    }
                }
            } else if (toScale <= 0 && container.getVisibility() != View.GONE) {
                container.setVisibility(View.GONE);
            }
        }
    }

    public final void computeMargins() {
        // Example with measuredHeight 200 and baseBottomMargin 16: expanding gives startMargin
        // -184 and endMargin 16, and collapsing gives the reverse.
        int fromPx = (int) (measuredHeight * fromScale);
        int toPx = (int) (measuredHeight * toScale);
        startMargin = baseBottomMargin + fromPx - measuredHeight;
        endMargin = baseBottomMargin + toPx - measuredHeight;
        ready = true;
    }
}
