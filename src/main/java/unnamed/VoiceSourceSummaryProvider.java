/*
 * Summary provider for the voice source list: it shows a label for the view model's current
 * recording preset and falls back to the list's standard summary when no preset is set.
 */
package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

public final class VoiceSourceSummaryProvider
    implements Preference.SummaryProvider {
  
  public final MainSettingsFragment owner;
  
  public final ListPreference.SimpleSummaryProvider defaultProvider;

  public VoiceSourceSummaryProvider(
      MainSettingsFragment owner, ListPreference.SimpleSummaryProvider defaultProvider) {
    this.owner = owner;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public final CharSequence provideSummary(Preference preference) {
    MainSettingsFragment owner = this.owner;
    ListPreference.SimpleSummaryProvider defaultProvider = this.defaultProvider;

    // Only a ListPreference may be passed in; any other preference type throws ClassCastException.
    ListPreference listPreference = ((ListPreference) preference);

    // The summary follows the preset held in the view model, not the value selected in the list
    // itself.
    MainSettingsFragment.SettingsViewModel.RecordingPreset preset = owner.viewModel.presetLiveData.getValue();

    if (preset == null) {
      return defaultProvider.provideSummary(listPreference);
    }

    // Chosen by ordinal: 0 near, 1 far, 2 raw, 4 Bluetooth input, and 3 or any other ordinal shows
    // the custom label; for example, ordinal 1 returns the far_voice string.
    switch (preset.ordinal()) {
      case 0:
        return owner.getString(R.string.near_voice);
      case 1:
        return owner.getString(R.string.far_voice);
      case 2:
        return owner.getString(R.string.raw_voice);
      case 4:
        return owner.getString(R.string.input_virt_bluetooth);
      default:
        return owner.getString(R.string.custom);
    }
  }
}
