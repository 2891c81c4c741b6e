package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.jimurecord.phoenix.R;

/**
 * Summary of the sound quality preference: the quality the view model derived from the stored
 * settings, "custom" when they match no preset, and the normal list-entry summary before the
 * view model has a value.
 */
public final class QualitySummaryProvider implements Preference.SummaryProvider {
    public final MainSettingsFragment owner;
    public final ListPreference.SimpleSummaryProvider defaultProvider;

    public QualitySummaryProvider(MainSettingsFragment owner, ListPreference.SimpleSummaryProvider defaultProvider) {
        this.owner = owner;
        this.defaultProvider = defaultProvider;
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        final MainSettingsFragment.SettingsViewModel.QualityLevel quality = owner.viewModel.qualityLiveData.getValue();

        if (quality == null) {
            return defaultProvider.provideSummary((ListPreference) preference);
        }

        switch (quality) {
            case LOW:
                return owner.getString(R.string.soundQualityLow);
            case MEDIUM:
                return owner.getString(R.string.soundQualityMedium);
            case HIGH:
                return owner.getString(R.string.soundQualityHigh);
            default:
                return owner.getString(R.string.custom);
        }
    }
}
