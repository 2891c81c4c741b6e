/*
 * Handles a click on a switch panel by enabling its action button from the model, flipping the
 * toggle view, notifying the panel and refreshing it.
 */
package unnamed;

import android.view.View;

/**
 * Toggles the panel's switch and refreshes the panel.
 */
public class ToggleOnClickListener implements View.OnClickListener {
  public final SwitchPanel panel;

  public ToggleOnClickListener(SwitchPanel panel) {
    this.panel = panel;
  }

  @Override public void onClick(View v) {
    // Validity is read before the toggle flips and before onToggled runs.
    panel.actionButton.setEnabled(panel.model.isValid());
    panel.toggleView.toggle();
    panel.onToggled(panel.toggleView);
    panel.refresh();
  }
}
