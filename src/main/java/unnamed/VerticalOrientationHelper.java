/*
 * Answers orientation-helper queries for the vertical axis by combining layoutManager values with
 * each child's top and bottom margins. Left and right margins are used only for the measurement in
 * the other axis. End, padding and total space come from layoutManager.q, Q() and N(). The
 * transformed bounds are read from the shared tmpRect after V fills it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Orientation helper for vertically laid out children.
 */
public final class VerticalOrientationHelper extends OrientationHelperBase {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getDecoratedEnd(View view) {
        // Children must carry RecyclerView.LayoutParams or this cast fails; the margin extends the
        // end, so C(view) of 300 with a bottom margin of 8 gives 308.
        final ViewGroup.MarginLayoutParams layoutParams
                = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.C(view) + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        final ViewGroup.MarginLayoutParams layoutParams
                = (RecyclerView.LayoutParams) view.getLayoutParams();
        // For example, F(view) of 200 with top and bottom margins of 8 gives 216.
        return layoutManager.F(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        final ViewGroup.MarginLayoutParams layoutParams
                = (RecyclerView.LayoutParams) view.getLayoutParams();
        return layoutManager.G(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        final ViewGroup.MarginLayoutParams layoutParams
                = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top margin is subtracted, so I(view) of 100 with a top margin of 8 gives 92.
        return layoutManager.I(view) - layoutParams.topMargin;
    }

    @Override
    public void offsetChildren(int offset) {
        layoutManager.c0(offset);
    }

    @Override
    public int getEnd() {
        return layoutManager.q;
    }

    @Override
    public int getEndAfterPadding() {
        return layoutManager.q - layoutManager.N();
    }

    @Override
    public int getEndPadding() {
        return layoutManager.N();
    }

    @Override
    public int getMode() {
        return layoutManager.o;
    }

    @Override
    public int getModeInOther() {
        return layoutManager.n;
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.Q();
    }

    @Override
    public int getTotalSpace() {
        // For example, a q of 1000 with Q() of 40 and N() of 60 leaves 900, while
        // getEndAfterPadding gives 940.
        return layoutManager.q - layoutManager.Q() - layoutManager.N();
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        // V overwrites tmpRect on every call, so the edge is read immediately after.
        layoutManager.V(view, true, tmpRect);
        return tmpRect.bottom;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        layoutManager.V(view, true, tmpRect);
        return tmpRect.top;
    }
}
