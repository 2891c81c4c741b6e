/*
 * Handles the About screen's upgrade preference: each click logs an upgrade event tagged with the
 * about screen, then opens UpgradeToProPitchActivity from the fragment's activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.help.AboutActivity;
import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;

import java.util.Objects;

public final class UpgradePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment aboutFragment;

    public UpgradePreferenceClickListener(AboutActivity.AboutFragment aboutFragment2) {
        this.aboutFragment = aboutFragment2;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutActivity.AboutFragment aboutFragment = this.aboutFragment;
        aboutFragment.analytics.logEvent(Analytics.UPGRADE_EVENT, Analytics.ABOUT_SCREEN);
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // null check throws if billingManager is null, so the activity starts only after both
        // pass; the event is logged before either check.
        Context requireContext = aboutFragment.requireActivity();
        Objects.requireNonNull(aboutFragment.billingManager);
        requireContext.startActivity(new Intent(requireContext, UpgradeToProPitchActivity.class));
        // Returning true marks the click as handled.
        return true;
    }
}
