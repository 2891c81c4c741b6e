/*
 * Reopens or closes the text view's dropdown when a touch is released, delegating to
 * AutoCompleteController.togglePopup.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/** Handles touches on the AutoCompleteTextView. */
public class DropdownTouchListener implements View.OnTouchListener {
    public final AutoCompleteController controller;
    public final AutoCompleteTextView textView;

    public DropdownTouchListener(AutoCompleteController controller,
                                 AutoCompleteTextView autoCompleteTextView) {
        this.controller = controller;
        textView = autoCompleteTextView;
    }

    /**
     * Only ACTION_UP acts; while the popup is active popupDirty is cleared before toggling.
     * Returning false leaves the event unconsumed, so the text view still handles the touch
     * itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controller.isPopupActive()) {
                controller.popupDirty = false;
            }
            AutoCompleteController.togglePopup(controller, textView);
        }
        return false;
    }
}
