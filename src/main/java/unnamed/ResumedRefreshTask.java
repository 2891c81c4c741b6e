package unnamed;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;

public final class ResumedRefreshTask
        implements Runnable {

  public final AdvancedAndTroubleshootingSettingsFragment.FragmentRef owner;

  public ResumedRefreshTask(AdvancedAndTroubleshootingSettingsFragment.FragmentRef owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    AdvancedAndTroubleshootingSettingsFragment.FragmentRef owner = this.owner;
    AdvancedAndTroubleshootingSettingsFragment fragment = owner.fragment;
    // Only acts while the fragment is resumed. If it has paused before this runs, both settings
    // are left unchanged.
    if (fragment.isResumed()) {
      AdvancedAndTroubleshootingSettingsFragment.AdvancedAndTroubleshootingSettingsViewModel viewModel = fragment.viewModel;
      viewModel.settings.disablePauseOnCallIfNotPermitted();
      viewModel.settings.disableSilenceDeviceIfNotPermitted();
    }
  }
}
