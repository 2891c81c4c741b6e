/*
 * Asks a view to apply window insets once, on its first attach, removing itself first so later
 * attaches do nothing; detaching is ignored.
 */
package unnamed;

import android.view.View;

public final class InsetsRequestListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
