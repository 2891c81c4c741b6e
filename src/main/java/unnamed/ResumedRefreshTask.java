/*
 * When run, it acts only if the advanced settings fragment is resumed; it then has the view
 * model's settings turn off pause-on-call and silence-device where their permission is missing.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;

public final class ResumedRefreshTask
        implements Runnable {

  public final AdvancedAndTroubleshootingSettingsFragment owner;

  public ResumedRefreshTask(AdvancedAndTroubleshootingSettingsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    AdvancedAndTroubleshootingSettingsFragment owner = this.owner;
    AdvancedAndTroubleshootingSettingsFragment fragment = owner;
    // Without this check, a task that runs after the fragment is paused or gone would still change
    // the settings.
    if (fragment.isResumed()) {
      AdvancedAndTroubleshootingSettingsFragment.AdvancedAndTroubleshootingSettingsViewModel viewModel = fragment.viewModel;
      viewModel.settings.disablePauseOnCallIfNotPermitted();
      viewModel.settings.disableSilenceDeviceIfNotPermitted();
    }
  }
}
