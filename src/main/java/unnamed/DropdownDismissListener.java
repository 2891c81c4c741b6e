/*
 * Records a dropdown dismissal on the AutoCompleteController: it sets the dismissed flag, stores
 * the current time, and collapses the controller.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

/** Listener to handle when the dropdown is dismissed. */
public class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

  public final AutoCompleteController owner;

  public DropdownDismissListener(AutoCompleteController owner) {
    this.owner = owner;
  }

  @Override
  public void onDismiss() {
    AutoCompleteController owner = this.owner;
    owner.popupDismissed = true;
    // Wall-clock milliseconds, comparable only with other System.currentTimeMillis readings.
    owner.dismissedAtMillis = System.currentTimeMillis();
    AutoCompleteController.setExpanded(this.owner, false);
  }
}
