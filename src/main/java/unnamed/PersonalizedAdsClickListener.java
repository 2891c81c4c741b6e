/*
 * Handles the click that allows personalized ads in the consent dialog, using the dialog,
 * analytics logger, consent store, preferences and GdprConsentManager given at construction;
 * onClick updates each of them and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/** Handles the user allowing personalized ads in the consent dialog. */
public final class PersonalizedAdsClickListener implements View.OnClickListener {

    public final GdprConsentManager.ConsentDialog dialog;
    public final AnalyticsLogger eventLogger;
    public final ConsentInformation consentInformation;
    public final RecordingPrefs adsPreferences;
    public final GdprConsentManager consentFragment;

    public PersonalizedAdsClickListener(
            GdprConsentManager.ConsentDialog dialog, AnalyticsLogger eventLogger,
            ConsentInformation consentInformation, RecordingPrefs adsPreferences,
            GdprConsentManager consentFragment) {
        this.dialog = dialog;
        this.eventLogger = eventLogger;
        this.consentInformation = consentInformation;
        this.adsPreferences = adsPreferences;
        this.consentFragment = consentFragment;
    }

    @Override
    public final void onClick(View v) {
        GdprConsentManager.ConsentDialog dialog = this.dialog;
        AnalyticsLogger eventLogger = this.eventLogger;
        ConsentInformation consentInformation = this.consentInformation;
        RecordingPrefs adsPreferences = this.adsPreferences;
        GdprConsentManager consentFragment = this.consentFragment;

        // A click after the dialog lost its activity changes nothing. Otherwise the order is:
        // analytics event, PERSONALIZED status, cached-consent mark, applyConsentState with the
        // activity read again, then dismiss.
        if (dialog.getActivity() != null) {
            Logger2.logInfo("User selected to allow personalized ads");
            eventLogger.logLabeledEvent(Analytics.CATEGORY_CONSENT, Analytics.ACTION_PERSONALIZED);
            consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
            adsPreferences.markCachedConsentUser();
            consentFragment.applyConsentState(
                    dialog.getActivity(), GdprConsentManager.ConsentState.PERSONALIZED);
            dialog.dismiss();
        }
    }
}
