/*
 * Measures and places a view that sits under an AppBarLayout header in a CoordinatorLayout, and
 * pulls it up by an overlap that depends on the app bar's scroll state. C finds the header among
 * the parent's dependencies and positions the child in a rectangle that starts at the header's
 * bottom. It then applies gravity, shifts the child up by getOverlapPixels and stores the
 * remaining gap in headerOffset. onMeasureChild sizes match_parent and wrap_content children for
 * the space left once the header has scrolled its full range. Both methods fall back to the
 * parent's own handling when no header is found.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.WeakHashMap;

public abstract class AppBarScrollBehavior extends vr3<View> {
    /**
     * Scratch rectangles reused on every layout pass: childRect holds the space offered to the
     * child and outRect the bounds after gravity.
     */
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    /**
     * Rewritten by each C call, and set to 0 when there is no header.
     */
    public int headerOffset = 0;
    /**
     * Upper bound for the overlap in pixels; at 0, getOverlapPixels returns 0 without looking at
     * the header.
     */
    public int maxOffset;

    public AppBarScrollBehavior() {
    }

    public AppBarScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void C(CoordinatorLayout parent, View child, int layoutDirection) {
        List<View> dependencies = parent.getDependencies(child);
        AppBarLayout header = ((AppBarLayout.ScrollingViewBehavior) this).findFirstDependency(dependencies);
        if (header != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            Rect available = this.childRect;
            // The offered area begins at the header's bottom plus the top margin and reaches a
            // full parent height below the header. With header bottom 200, parent height 1000 and
            // no padding or margins, it runs from 200 to 1200.
            available.set(parent.getPaddingLeft() + lp.leftMargin, header.getBottom() + lp.topMargin, parent.getWidth() - parent.getPaddingRight() - lp.rightMargin, header.getBottom() + parent.getHeight() - parent.getPaddingBottom() - lp.bottomMargin);
            na lastInsets = parent.getLastWindowInsets();
            if (lastInsets != null) {
                WeakHashMap<View, ja> viewMap = ea.a;
                // Horizontal insets narrow the area only when the parent fits system windows and
                // the child does not: lastInsets.b() moves the left edge in and lastInsets.c() the
                // right edge.
                if (parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                    available.left += lastInsets.b();
                    available.right -= lastInsets.c();
                }
            }
            Rect out = this.outRect;
            int gravity = lp.gravity;
            if (gravity == 0) {
                // START | TOP
                gravity = 8388659;
            }
            // Fits a child of its measured size into available, following gravity and layout
            // direction, and writes the result into out.
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), available, out, layoutDirection);
            int overlap = this.getOverlapPixels(header);
            // The whole child moves up by the overlap and keeps its height.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            // Taken from out before the overlap shift, so with the default top gravity this equals
            // lp.topMargin.
            this.headerOffset = out.top - header.getBottom();
        } else {
            parent.onLayoutChild(child, layoutDirection);
            this.headerOffset = 0;
        }

    }

    public final int getOverlapPixels(View header) {
        int offset = this.maxOffset;
        if (offset != 0) {
            float ratio = 0.0F;
            if (header instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) header;
                int scrollRange = appBar.getTotalScrollRange();
                int downNestedScrollRange = appBar.getDownNestedPreScrollRange();
                int appBarOffset = 0;
                Object behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).mBehavior;
                if (behavior instanceof AppBarLayout.BaseBehavior) {
                    appBarOffset = ((AppBarLayout.BaseBehavior) behavior).E();
                }

                // The ratio stays 0 unless the down-nested range is 0 or the scroll range plus the
                // behavior's E() value exceeds it. A header that is not an AppBarLayout also
                // leaves it at 0.
                if (downNestedScrollRange == 0 || scrollRange + appBarOffset > downNestedScrollRange) {
                    int range = scrollRange - downNestedScrollRange;
                    if (range != 0) {
                        // With scroll range 300, down-nested range 0 and E() at -150, range is 300
                        // and ratio is 1 + (-150 / 300) = 0.5. With maxOffset 40, 20 is passed on.
                        ratio = 1.0F + (float) appBarOffset / (float) range;
                    }
                }
            }

            // The scaled value and the bounds 0 and maxOffset go to e7.h, and its result is
            // returned.
            return e7.h((int) (ratio * (float) this.maxOffset), 0, this.maxOffset);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only match_parent (-1) and wrap_content (-2) heights are handled here. Any other height
        // returns false, which leaves CoordinatorLayout to measure the child itself.
        if (childLpHeight == -1 || childLpHeight == -2) {
            List<View> dependencies = parent.getDependencies(child);
            AppBarLayout header = ((AppBarLayout.ScrollingViewBehavior) this).findFirstDependency(dependencies);
            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A spec size of 0 falls back to the parent's current height. Otherwise, a header
                // that fits system windows adds insets.d() and insets.a() to the size.
                if (availableHeight > 0) {
                    WeakHashMap<View, ja> viewMap = ea.a;
                    if (header.getFitsSystemWindows()) {
                        na insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            availableHeight += insets.d() + insets.a();
                        }
                    }
                } else {
                    availableHeight = parent.getHeight();
                }

                // With 1000 available, a total scroll range of 300 and a header measured at 400,
                // the child gets 1000 + 300 - 400 = 900.
                int height = availableHeight + header.getTotalScrollRange() - header.getMeasuredHeight();
                // 1073741824 is MeasureSpec.EXACTLY for match_parent, and Integer.MIN_VALUE is
                // MeasureSpec.AT_MOST, which caps a wrap_content child at that height.
                int heightMode = childLpHeight == -1 ? 1073741824 : Integer.MIN_VALUE;
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, heightMode), heightUsed);
                return true;
            }
        }

        return false;
    }
}
