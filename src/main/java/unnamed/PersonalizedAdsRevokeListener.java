/*
 * Handles a click that revokes personalized-ads consent. It records NON_PERSONALIZED in the
 * consent SDK, marks the cached consent user in the manager's settings, and applies the
 * NON_PERSONALIZED state through the manager. It then hides the given category, logs the request
 * and shows a confirmation message.
 */
package unnamed;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.brinevan.easyvoicerecorder.ui.settings.AdvancedAndTroubleshootingSettingsFragment;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.jimurecord.phoenix.R;

public final class PersonalizedAdsRevokeListener implements Preference.OnPreferenceClickListener {
    public final AdvancedAndTroubleshootingSettingsFragment fragment;
    public final ConsentStep host;
    public final PreferenceCategory category;

    public PersonalizedAdsRevokeListener(AdvancedAndTroubleshootingSettingsFragment fragment, ConsentStep host, PreferenceCategory category) {
        this.fragment = fragment;
        this.host = host;
        this.category = category;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = fragment.getContext();
        // With no context, for example when the fragment is detached, nothing happens, yet the
        // click is still reported as handled.
        if (context != null) {
            // Assumes host is a ConsentUpdater; any other implementation throws
            // ClassCastException.
            ConsentUpdater controller = (ConsentUpdater) host;
            // The SDK instance is obtained from the controller's activity, not from the fragment's
            // context.
            ConsentInformation.getInstance(controller.activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            controller.manager.consentSettings.markCachedConsentUser();
            controller.manager.applyConsentState(controller.activity, GdprConsentManager.ConsentState.NON_PERSONALIZED);
            category.setVisible(false);
            Logger2.logInfo("User requested to revoke consent for personalized ads");
            NotificationHelper.showMessage(context, context.getString(R.string.consentRevoked));
        }
        // Returning true reports the click as consumed on both paths.
        return true;
    }
}
