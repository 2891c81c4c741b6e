/*
 * Consent step that asks the consent SDK for an update unless a stored preference says the cached
 * consent belongs to the current user. On a successful reply it records that consent data has
 * loaded and reapplies the current consent state. For a request from the EEA or an unknown
 * location with an unknown status, it also shows a non-cancelable consent dialog if none is
 * attached. Failures are only logged, both inside the callbacks and around the request.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentUpdater implements ConsentStep {

  public final GdprConsentManager manager;
  public final Activity activity;

  public ConsentUpdater(GdprConsentManager manager, Activity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  public void requestConsent() {
    try {
      SharedPreferences settings = manager.consentSettings.prefs;
      // A missing preference counts as false, so the update is requested until that flag is stored
      // as true.
      if (settings.getBoolean("current_user_for_cached_consent_key", false) == false) {
        final ConsentInformation consentInformation =
            ConsentInformation.getInstance(activity);
        // The reply arrives later through the listener, so the outer try covers only starting the
        // request, not the callbacks.
        consentInformation.requestConsentInfoUpdate(
            new String[]{GdprConsentManager.decodedValue},
            new ConsentInfoUpdateListener() {
              @Override
              public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                try {
                  // We just heard back from the SDK. Indicate that the SDK knows about
                  // consent.
                  manager.consentSettings.prefs.edit().putBoolean(
                      "has_loaded_consent_data_key", true).apply();
                  manager.applyConsentState(
                      activity, GdprConsentManager.currentConsentState(activity));

                  boolean requestLocationInEeaOrUnknown =
                      consentInformation.isRequestLocationInEeaOrUnknown();
                  boolean statusUnknown = consentStatus == ConsentStatus.UNKNOWN;
                  if (requestLocationInEeaOrUnknown && statusUnknown) {
                    Logger2.logInfo("Is in GDPR region; will ask user for advertising consent");
                    // The cast assumes a FragmentActivity; any other activity throws
                    // ClassCastException, which the surrounding catch logs.
                    final FragmentManager fragmentManagerWrapper =
                        ((FragmentActivity) activity).getSupportFragmentManager();
                    int dialogFlag = GdprConsentManager.ConsentDialog.DEFAULT_VALUE;
                    String tag = GdprConsentManager.ConsentDialog.class.getName();
                    // Looking up the dialog by its class-name tag prevents a second dialog from
                    // being shown while one is already attached.
                    if (null == fragmentManagerWrapper.findFragmentByTag(tag)) {
                      final AppCompatDialogFragment consentDialog = new GdprConsentManager.ConsentDialog();
                      // Back presses and outside touches cannot dismiss the dialog.
                      consentDialog.setCancelable(false);
                      consentDialog.show(fragmentManagerWrapper, tag);
                    }
                  }
                } catch (Exception e) {
                  Logger2.logException(e);
                }
              }

              @Override
              public void onFailedToUpdateConsentInfo(String errorDescription) {
                Logger2.logError("Unable to update AdMob consent: " + errorDescription);
              }
            });
      }
    } catch (Exception e) {
      Logger2.logException(e);
    }
  }
}
