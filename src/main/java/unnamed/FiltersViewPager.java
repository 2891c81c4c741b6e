package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the recording-options bottom sheet (view_pager in recorder_filters). A plain
 * ViewPager fills whatever height it is given, which inside a bottom sheet means none; this one
 * wraps its height around its tallest page (never below its minimum height), so the sheet keeps
 * one height while the user swipes between tabs.
 */
public class FiltersViewPager extends ViewPager {
    public FiltersViewPager(Context context) {
        super(context);
    }

    public FiltersViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            height = Math.max(height + getPaddingTop() + getPaddingBottom(), getMinimumHeight());
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
