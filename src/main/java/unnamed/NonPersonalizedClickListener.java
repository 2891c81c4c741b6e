/*
 * Handles the consent dialog's choice of non-personalized ads: it logs the choice and an analytics
 * event, records NON_PERSONALIZED in ConsentInformation, marks cached consent in RecordingPrefs,
 * applies the state through GdprConsentManager for the dialog's activity, then dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class NonPersonalizedClickListener implements View.OnClickListener {
    public final GdprConsentManager.ConsentDialog dialog;
    public final AnalyticsLogger eventLogger;
    public final ConsentInformation consentInformation;
    public final RecordingPrefs preferences;
    public final GdprConsentManager consentForm;

    public NonPersonalizedClickListener(GdprConsentManager.ConsentDialog dialog, AnalyticsLogger eventLogger, ConsentInformation consentInformation,
                                        RecordingPrefs preferences, GdprConsentManager consentForm) {
        this.dialog = dialog;
        this.eventLogger = eventLogger;
        this.consentInformation = consentInformation;
        this.preferences = preferences;
        this.consentForm = consentForm;
    }

    @Override
    public final void onClick(View v) {
        final var activity = dialog.getActivity();
        // With no activity the click is ignored and nothing is recorded, because applyConsentState
        // needs the activity.
        if (activity == null) {
            return;
        }

        Logger2.logInfo("User selected to allow non-personalized ads");
        eventLogger.logLabeledEvent(Analytics.consentEvent, Analytics.nonPersonalizedAdsLabel);
        consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        preferences.markCachedConsentUser();
        consentForm.applyConsentState(activity, GdprConsentManager.ConsentState.NON_PERSONALIZED);
        // Dismissal comes last, after every step that uses the dialog's activity.
        dialog.dismiss();
    }
}
