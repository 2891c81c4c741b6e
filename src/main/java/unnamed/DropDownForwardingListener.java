/*
 * Supplies PopupForwardingListener with the spinner's DropdownPopup and opens the spinner's popup
 * when forwarding starts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class DropDownForwardingListener extends PopupForwardingListener {
    public final CompatSpinner.DropdownPopup popup;
    public final CompatSpinner spinner;

    public DropDownForwardingListener(CompatSpinner spinner, View view, CompatSpinner.DropdownPopup popup) {
        super(view);
        this.spinner = spinner;
        this.popup = popup;
    }

    @Override // unnamed.PopupForwardingListener
    public ListPopup getPopup() {
        return this.popup;
    }

    @SuppressLint("SyntheticAccessor")
    @Override // unnamed.PopupForwardingListener
    public boolean onForwardingStarted() {
        // showPopup is called only when the internal popup is hidden, so an open popup is not
        // shown again; the method returns true either way.
        if (!this.spinner.getInternalPopup().isShowing()) {
            this.spinner.showPopup();
            return true;
        }
        return true;
    }
}
