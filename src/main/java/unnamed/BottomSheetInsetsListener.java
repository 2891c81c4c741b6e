package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Keeps a bottom sheet's content above the navigation bar: the view's bottom padding becomes its
 * own padding plus the bottom system inset. The sheet's container doesn't fit system windows, so
 * this is the only inset handling.
 */
public final class BottomSheetInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final int initialBottomPadding;

    public BottomSheetInsetsListener(View view) {
        this.view = view;
        this.initialBottomPadding = view.getPaddingBottom();
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                initialBottomPadding + insets.getSystemWindowInsetBottom());
        return insets;
    }
}
