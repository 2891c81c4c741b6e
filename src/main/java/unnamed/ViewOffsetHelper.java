package unnamed;

import android.view.View;

public final class ViewOffsetHelper {

    public final View view;
    public boolean offsetEnabled = false;
    public int verticalOffset = 0;

    // The target is always a View.
    public ViewOffsetHelper(OffsetTarget target) {
        // Throws ClassCastException if the target is not a View.
        this.view = (View) target;
    }

}
