/*
 * Keeps the user's GDPR consent state and passes it to the InMobi, Tappx and Unity SDKs, to
 * analytics and to local broadcast receivers. On construction it checks two preference flags. If
 * either is set, the state comes from the consent library and is applied in full. Otherwise the
 * manager starts as NON_PERSONALIZED and informs only InMobi. After that, applyConsentState
 * updates currentState and broadcasts any real change. Two nested dialog fragments let the user
 * choose personalized or non-personalized ads and list the ad partners with links to their privacy
 * policies, and isConfigured gates interstitial ads.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;
import com.tappx.sdk.android.Tappx;
import com.unity3d.ads.metadata.MetaData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The superclass constructor receives the same settings, endpoint and analytics, and the inherited
 * state and settings fields are what isConfigured queries.
 */
public class GdprConsentManager extends DeviceStatusTracker {
    /**
     * Decoded once, when the class is initialized, by stepping the characters and then decoding
     * the result with Codec.
     */
    public static final String decodedValue = new String(
        Codec.decode(
        AppUtils.stepChars(
            "cDczNTc5LHAw" +
            "Mzk3MTV=MDM3" +
            "NjYi",
            9, 0
        ))
    );

    /**
     * The GDPR consent state of the user.
     */
    public enum ConsentState {
        /**
         * Maps to gdpr "0" for InMobi and makes no Tappx or Unity call.
         */
        NOT_APPLICABLE,
        /**
         * Also the fallback state when no consent data has been loaded yet.
         */
        NON_PERSONALIZED,
        /**
         * Tappx and Unity are both granted consent for this state.
         */
        PERSONALIZED,
    }

    /**
     * Preference store whose two flags tell the constructor whether consent data was loaded
     * before.
     */
    public final RecordingPrefs consentSettings;
    public final AnalyticsLogger analytics;

    /**
     * The last applied state, which applyConsentState compares against to decide whether to
     * broadcast. Both constructor branches set it, so it is never null after construction.
     */
    public ConsentState currentState;

    public GdprConsentManager(
        Context context,
        RecordingPrefs consentSettings,
        DeviceInfo backendEndPoint,
        AnalyticsLogger analytics
    ) {
        super(consentSettings, backendEndPoint, analytics);
        this.consentSettings = consentSettings;
        this.analytics = analytics;

        boolean hasLoadedConsent;
        hasLoadedConsent = consentSettings.prefs.getBoolean(
            "current_user_for_cached_consent_key", false
        );
        // Consent counts as loaded when either flag is true, and both flags read as false when
        // they are absent.
        hasLoadedConsent = hasLoadedConsent || consentSettings.prefs.getBoolean(
            "has_loaded_consent_data_key", false
        );
        if (hasLoadedConsent) {
            // currentState is assigned before applyConsentState runs, so the change check inside
            // it sees no difference and no broadcast is sent during construction. The SDKs and
            // analytics still receive the state.
            currentState = currentConsentState(context);
            applyConsentState(context, currentState);
        } else {
            // With no stored consent, the manager falls back to non-personalized ads and informs
            // InMobi only. Tappx, Unity and analytics are not called on this path.
            currentState = ConsentState.NON_PERSONALIZED;
            AndroidUtils.nonPersonalizedAds = true;
            try {
                InMobiConsent.updateGDPRConsent(
                    consentStateToJson(currentState)
                );
            } catch (Exception ex) {
                // A failing InMobi call is logged and does not stop construction.
                Logger2.logException(ex);
            }
        }
        final String encodedText;
        encodedText = AppUtils.stepChars(
            "OyZWZyYWOjMjN5" +
            "ETZyhGN4hTNhJ" +
            "zZiQDYiImN=gW" +
            "O2Ez",
            7, 0
        );
        final String decodedText = new String(
            Codec.decode(encodedText)
        );
        JSONObject inMobiConsent = consentStateToJson(currentState);
        AppUtils require = AppUtils.INSTANCE;
        // Sets up the ads config with its defaults and starts loading it.
        try {
            // Any failure while building, applying or fetching the ads config is logged and
            // swallowed, so the manager is still created without it.
            AdsConfig config = AdsConfig.getInstance();
            ConfigSettings.Builder settingsBuilder =
                new ConfigSettings.Builder();
            ConfigSettings configSettings =
                new ConfigSettings(settingsBuilder, null);
            Tasks.call(config.executor, new SettingsWriteTask(config, configSettings));
            HashMap<String, Object> defaults = new HashMap<>();
            // Default for the same key that isConfigured reads.
            defaults.put("show_interstitial_ads", Boolean.TRUE);
            config.setDefaults(defaults);
            config.apply();
            // The fetch completes asynchronously, and its result is handled by
            // TaskCompletionListener with this config.
            config.fetch().addOnCompleteListener(new TaskCompletionListener(config));
        } catch (Exception ex) {
            Logger2.logException(ex);
        }
    }

    /**
     * Returns whether interstitial ads should be shown.
     */
    @Override
    public boolean isConfigured() {
        // The checks run in order and the first one that fails returns false. Purchase access
        // feeds both settings checks, and only after both pass is the remote flag read. this.state
        // must be a PurchaseManager, or the cast throws ClassCastException.
        boolean hasAccess = ((PurchaseManager) this.state).hasAnyAccess();
        if (!settings.shouldShowAds(
            hasAccess
        )) {
            return false;
        }
        // Promo eligibility is asked with its second argument fixed to false.
        if (!settings.isPromoEligible(
            hasAccess, false
        )) {
            return false;
        }

        // An error while reading the config ends in false, so interstitials stay off when the flag
        // cannot be read.
        try {
            return AdsConfig.getInstance().getBoolean(
                "show_interstitial_ads"
            );
        } catch (Exception ex) {
            Logger2.logException(ex);
        }

        return false;
    }

    /**
     * Passes the consent state to the ad providers, reports it to analytics
     * and notifies interested parties (via a local broadcast) when the
     * consent state has changed.
     */
    public final void applyConsentState(
        Context context, final ConsentState newState
    ) {
        // The double negation reduces to newState == NON_PERSONALIZED. It is true only for
        // NON_PERSONALIZED and false for both PERSONALIZED and NOT_APPLICABLE.
        AndroidUtils.nonPersonalizedAds = !(newState != ConsentState.NON_PERSONALIZED);

        // Pass the consent to InMobi.
        try {
            // Each SDK call sits in its own try block, so one failing SDK does not stop the other
            // SDKs or the analytics step from running.
            InMobiConsent.updateGDPRConsent(
                consentStateToJson(newState)
            );
        } catch (Exception ex) {
            Logger2.logException(ex);
        }

        // Grant or deny Tappx consent.
        try {
            switch (newState) {
                case PERSONALIZED:
                    Tappx.getPrivacyManager(context).grantPersonalInfoConsent();
                    break;
                case NON_PERSONALIZED:
                    Tappx.getPrivacyManager(context).denyPersonalInfoConsent();
                    break;
                // NOT_APPLICABLE sends nothing to Tappx.
                case NOT_APPLICABLE:
                    break;
            }
        } catch (Exception ex) {
            Logger2.logException(ex);
        }

        // Grant or deny Unity consent.
        try {
            switch (newState) {
                case PERSONALIZED:
                {
                    MetaData unityConsent = new MetaData(context);
                    // MetaData passes the value on only once commit runs, so set must come first.
                    unityConsent.set("gdpr.consent", Boolean.TRUE);
                    unityConsent.commit();
                }
                break;
                case NON_PERSONALIZED:
                {
                    MetaData unityConsent = new MetaData(context);
                    unityConsent.set("gdpr.consent", Boolean.FALSE);
                    unityConsent.commit();
                }
                break;
                case NOT_APPLICABLE:
                    break;
            }
        } catch (Exception ex) {
            Logger2.logException(ex);
        }

        // Report the consent status to analytics.
        {
            // Analytics logs the consent library's own status, not newState, so the logged label
            // can differ from the state just applied.
            ConsentInformation consentInformation;
            consentInformation = ConsentInformation.getInstance(context);
            boolean geographyIsEEA;
            geographyIsEEA =
                consentInformation.isRequestLocationInEeaOrUnknown();
            // Switches on the status ordinal. Ordinal 1 is logged as non-personalized and 2 as
            // personalized. Ordinal 0 is logged as "unknown (non-personalized)" when the location
            // is in the EEA or unknown, and as not-applicable elsewhere. Any other ordinal logs
            // nothing.
            switch (
                consentInformation.getConsentStatus().ordinal()
            ) {
                case 1:
                    analytics.logEvent(
                        Analytics.GDPR_CONSENT,
                            "non-personalized"
                        );
                    break;
                case 2:
                    analytics.logEvent(
                        Analytics.GDPR_CONSENT,
                        "personalized"
                    );
                    break;
                case 0:
                    if (geographyIsEEA) {
                        analytics.logEvent(
                            Analytics.GDPR_CONSENT,
                            "unknown (non-personalized)"
                        );
                    } else {
                        analytics.logEvent(
                            Analytics.GDPR_CONSENT,
                            "not-applicable"
                        );
                    }
                    break;
            }
        }

        // Notify other components about the new consent state.
        if (newState != currentState)
        {
            // Only a real change updates currentState and broadcasts. For example, applying
            // PERSONALIZED while currentState is NON_PERSONALIZED sends one broadcast and logs
            // "from NON_PERSONALIZED to PERSONALIZED". Applying the same state again sends
            // nothing.
            ConsentState previousState = currentState;
            currentState = newState;
            Intent broadcast = RecorderHelpers.createPackageIntent(
                context, "BROADCAST_GDPR_STATE_CHANGED"
            );
            // The intent goes through LocalBroadcastManager, so only receivers registered with it
            // in this app process get it.
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
            manager.sendBroadcast(broadcast);
            Logger2.logInfo(
                "GDPR state has changed from " + previousState + " to " +
                newState
            );
        }
    }

    /**
     * Builds InMobi's consent object. PERSONALIZED gives gdpr_consent_available true with gdpr
     * "1", NON_PERSONALIZED gives false with "1", and NOT_APPLICABLE gives true with "0". It
     * returns null if building fails, including for a null argument, because switching on null
     * throws a NullPointerException that is caught here.
     */
    public static JSONObject consentStateToJson(
        final ConsentState consent
    ) {
        try {
            JSONObject json = new JSONObject();

            switch (consent) {
                case PERSONALIZED:
                    json.put("gdpr_consent_available", true);
                    json.put("gdpr", "1");
                    break;
                case NON_PERSONALIZED:
                    json.put("gdpr_consent_available", false);
                    json.put("gdpr", "1");
                    break;
                case NOT_APPLICABLE:
                    json.put("gdpr_consent_available", true);
                    json.put("gdpr", "0");
                    break;
            }

            return json;
        } catch (Exception ex) {
            Logger2.logException(ex);
        }

        return null;
    }

    /**
     * Determines the consent information by invoking the consent information
     * library and checking whether the user has given a consent or whether
     * the request location is in the EEA or unknown.
     */
    public static ConsentState currentConsentState(Context context) {
        // Every switch branch assigns a value, so this initial NOT_APPLICABLE never reaches the
        // return on its own.
        ConsentState consent = ConsentState.NOT_APPLICABLE;

        ConsentInformation consentInformation;
        consentInformation = ConsentInformation.getInstance(context);
        boolean geographyIsEEA;
        geographyIsEEA =
            consentInformation.isRequestLocationInEeaOrUnknown();
        // Explicit consent wins. With any other status, such as unknown, the location decides: EEA
        // or unknown gives NON_PERSONALIZED, and anywhere else gives NOT_APPLICABLE.
        switch (
            consentInformation.getConsentStatus()
        ) {
            case PERSONALIZED:
                consent =  ConsentState.PERSONALIZED;
            break;
            case NON_PERSONALIZED:
                consent = ConsentState.NON_PERSONALIZED;
            break;
            default:
                if (geographyIsEEA) {
                    consent = ConsentState.NON_PERSONALIZED;
                } else {
                    consent = ConsentState.NOT_APPLICABLE;
                }
            break;
        }

        return consent;
    }

    /**
     * Asks the user to agree to personalized ads or decline. The two button listeners receive this
     * fragment, the consent library, the settings and the manager to act on the choice.
     */
    public static final class ConsentDialog extends AppCompatDialogFragment {
        public static final int DEFAULT_VALUE = 0;

        public ConsentDialog() { super(); }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // requireActivity throws IllegalStateException if the fragment is not attached. All
            // dependencies come from the application's service locator, whose device status
            // tracker must be a GdprConsentManager or the cast fails.
            Context context = requireActivity();
            RecordingPrefs consentSettings =
                ((GoogleApplication) context.getApplicationContext()).serviceLocator.accountStore;
            AnalyticsLogger analytics =
                ((GoogleApplication) context.getApplicationContext()).serviceLocator.analytics;
            GdprConsentManager consentManager = (GdprConsentManager)
                ((GoogleApplication) context.getApplicationContext()).serviceLocator.deviceStatusTracker;

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                context
            );
            // Inflated with a null parent because the dialog builder hosts the view.
            View rootView  =
                requireActivity().getLayoutInflater().inflate(
                R.layout.gdpr_dialog, null
                );
            TextView consentExplanation =
                (TextView) rootView.findViewById(
                R.id.consent_explanation
                );
            SpannableStringBuilder explanationText =
                new SpannableStringBuilder(
                getString(R.string.consent_dialog_explanation)
                );
            {
                // The space keeps the explanation and the appended link text apart.
                explanationText.append(' ');
                // Appends a clickable "learn more" text after the space
                String learnMore =
                    getString(R.string.consent_dialog_learn_more);
                // Only the appended learn-more text carries the span. Tapping it opens the
                // advertisers dialog, but only while this fragment still has an activity.
                explanationText.append(learnMore, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (getActivity() != null) {
                            new AdvertisersDialog()
                            .show(getParentFragmentManager(),
                                    AdvertisersDialog.class.getName()
                            );
                        }
                    }
                }, 0);
            }
            builder.setView(rootView);
            consentExplanation.setText(explanationText);
            consentExplanation.setLinksClickable(true);
            // LinkMovementMethod is what makes the ClickableSpan respond to taps. Setting the text
            // alone would leave it unclickable.
            consentExplanation.setMovementMethod(LinkMovementMethod
                .getInstance());
            {
                Button agreeButton = (Button)rootView.findViewById(
                    R.id.agree_button
                    );
                Button noThanksButton = (Button)rootView.findViewById(
                    R.id.no_thank_you_button
                    );

                ConsentInformation ci;
                // Both listeners share this one ConsentInformation instance.
                ci = ConsentInformation.getInstance(context);
                agreeButton.setOnClickListener(new PersonalizedAdsClickListener(
                    this,
                    analytics, ci, consentSettings, consentManager
                ));
                noThanksButton.setOnClickListener(new NonPersonalizedClickListener(
                    this,
                    analytics, ci, consentSettings, consentManager
                ));
            }

            return builder.create();
        }
    }

    /**
     * Lists the ad partners, each linked to its privacy policy, followed by a link to the app's
     * own policy and a back button.
     */
    public static final class AdvertisersDialog extends AppCompatDialogFragment {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireActivity();

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                context
            );
            View rootView  =
                requireActivity().getLayoutInflater().inflate(
                    R.layout.gdpr_details_dialog, null
                );
            builder.setView(rootView);

            // The provider list is sorted in place with AdProviderComparator before any row is
            // built, so the provider rows follow that comparator's order.
            final List<AdProvider> partners = ConsentInformation
            .getInstance(context)
            .getAdProviders();
            Collections.sort(partners, AdProviderComparator.INSTANCE);

            final LinearLayout advertisersList;
            advertisersList = (LinearLayout)rootView.findViewById(
                R.id.gdpr_advertisers_list
            );
            // With no providers, a single AdMob row is shown, followed by a dash and a link to the
            // partner list page. Otherwise an AdMob row comes first, then one row per provider
            // using the gdpr_partner layout and the hollow bullet.
            if (partners.isEmpty()) {
                View advertiserRow =
                    LayoutInflater.from(context).inflate(
                        R.layout.gdpr_advertiser,
                        advertisersList, /* attachToRoot */ false
                    );
                TextView advertiserTextView;
                advertiserTextView = findAdvertiserTextView(advertiserRow);
                String bullet = "\u2022";
                String googlePrivacyPolicyUrl =
                    "https://policies.google.com/privacy";
                SpannableStringBuilder partnerText;
                partnerText = buildAdvertiserText(
                    context, bullet, "AdMob by Google", googlePrivacyPolicyUrl
                );
                // The text now reads "• AdMob by Google — ", and the linked partner-list label is
                // appended next.
                partnerText.append(" \u2014 ");
                String vendorListText =
                    context.getString(R.string.consent_partner_list);
                String decoded = GdprConsentManager.decodedValue;
                String vendorListUrl =
                    "https://support.google.com/admob/answer/9012903";
                partnerText.append(
                    vendorListText,
                    new LinkSpan(context, vendorListUrl),
                    /* flags */ 0
                    );
                advertiserTextView.setText(partnerText);
                advertisersList.addView(advertiserRow);
            } else {
                {
                    String googleName = "AdMob by Google";
                    // These are policies managed by Google
                    String googlePrivacyPolicyUrl =
                        "https://policies.google.com/privacy";

                    View advertiserRow;
                    advertiserRow = createAdvertiserRow(
                        context, advertisersList,
                        googleName, googlePrivacyPolicyUrl
                    );
                    advertisersList.addView(advertiserRow);
                }
                // Each provider's name links to that provider's own privacy policy URL.
                for (AdProvider provider : partners) {
                    String bulletName = provider.getName();
                    String privacyPolicyUrl =
                        provider.getPrivacyPolicyUrlString();
                    {
                        View advertiserRowView =
                            LayoutInflater.from(context).inflate(
                                R.layout.gdpr_partner, advertisersList,
                                    /* attachToRoot */ false
                            );
                        TextView advertiserText = findAdvertiserTextView(
                            advertiserRowView
                        );
                        SpannableStringBuilder formatted =
                            buildAdvertiserText(
                                context, "\u25e6", bulletName,
                                    privacyPolicyUrl
                            );
                        advertiserText.setText(formatted);
                        advertisersList.addView(advertiserRowView);
                    }
                }
            }

            {
                // The InMobi, Tappx and Unity rows are added in both branches, after the list and
                // in this fixed order.
                String inMobiName = "InMobi";
                String inMobiPrivacyPolicyUrl =
                    "https://www.inmobi.com/privacy-policy-for-eea/";

                View advertiserRow;
                advertiserRow = createAdvertiserRow(
                    context, advertisersList,
                    inMobiName, inMobiPrivacyPolicyUrl
                );
                advertisersList.addView(advertiserRow);
            }
            {
                String tappxName = "Tappx";
                String tappxPrivacyPolicyUrl =
                    "https://www.tappx.com/privacy-policy/";

                View advertiserRow;
                advertiserRow = createAdvertiserRow(
                        context, advertisersList,
                            tappxName, tappxPrivacyPolicyUrl
                );
                advertisersList.addView(advertiserRow);
            }
            {
                String unityName = "Unity";
                String unityPrivacyPolicyUrl =
                    "https://unity3d.com/legal/privacy-policy";

                View advertiserRow;
                advertiserRow = createAdvertiserRow(
                        context, advertisersList,
                            unityName, unityPrivacyPolicyUrl
                );
                advertisersList.addView(advertiserRow);
            }

            {
                TextView privacyPolicyDescription = (TextView)rootView
                .findViewById(R.id.pp_description);
                String privacyPolicyName = getString(
                    R.string.consent_privacy_policy
                );
                // The same formatted string is built twice, so an index found in ppDescriptionText
                // is also valid in ppInfo.
                String ppDescriptionText = getString(
                        R.string.consent_tap_to_learn_more,
                            privacyPolicyName
                        );
                SpannableStringBuilder ppInfo =
                    new SpannableStringBuilder(
                        getString(
                            R.string.consent_tap_to_learn_more,
                            privacyPolicyName
                        )
                    );
                // The formatted resource must contain the policy name. Otherwise indexOf returns
                // -1 and setSpan throws on the negative start. For example, a name found at index
                // 12 with 14 characters gets a span from 12 to 26.
                final int fromIndex =
                    ppDescriptionText.indexOf(privacyPolicyName);
                String privacyPolicyUrl =
                    getString(R.string.privacyPolicyUrl);
                String decoded = GdprConsentManager.decodedValue;
                ppInfo.setSpan(
                    new LinkSpan(context, privacyPolicyUrl),
                    fromIndex,
                    fromIndex + privacyPolicyName.length(), 0
                );
                privacyPolicyDescription.setText(ppInfo);
                privacyPolicyDescription.setLinksClickable(true);
                privacyPolicyDescription.setMovementMethod(LinkMovementMethod
                .getInstance());
            }

            {
                Button backButton = (Button)rootView
                .findViewById(R.id.back_button);
                // The back button's listener receives this fragment.
                backButton.setOnClickListener(new BackClickListener(
                    this
                ));
            }

            return builder.create();
        }

        /**
         * The result is the bullet, a space, then the display name linked to privacyPolicyUrl. For
         * example, bullet "•" and name "Unity" give "• Unity", with the link span on characters 2
         * to 7 only.
         */
        public static SpannableStringBuilder buildAdvertiserText(
            Context context, String bullet,
            String displayName, String privacyPolicyUrl
        ) {

            String lead = StringHelper.concatStrings(bullet, " ");
            SpannableStringBuilder formatted =
                new SpannableStringBuilder(lead);
            String decoded = GdprConsentManager.decodedValue;
            formatted.append(
                displayName, new LinkSpan(context, privacyPolicyUrl), 0
            );
            return formatted;
        }

        /**
         * The row layout must contain a TextView with id text_view, or findViewById returns null
         * and the next call throws. Enabling link taps here lets the LinkSpan text set later by
         * the caller respond.
         */
        public static TextView
        findAdvertiserTextView(View advertiserRow) {
            TextView advertiserText = (TextView)advertiserRow
            .findViewById(R.id.text_view);
            advertiserText.setLinksClickable(true);
            advertiserText.setMovementMethod(LinkMovementMethod.getInstance());
            return advertiserText;
        }

        public static View createAdvertiserRow(
            Context context, LinearLayout advertisersList,
            String displayName, String privacyPolicyUrl
        ) {
            // Inflated with the list as parent, so it gets the list's layout params, but it is not
            // attached. The caller's addView is what places the row in the list.
            View advertiserRowView =
                LayoutInflater.from(context).inflate(
                    R.layout.gdpr_advertiser, advertisersList,
                        /* attachToRoot */ false
                );
            TextView advertiserTextView;
            advertiserTextView = findAdvertiserTextView(advertiserRowView);
            // Rows built here use the filled bullet, while provider rows in the dialog use the
            // hollow one.
            String bullet = "\u2022";
            SpannableStringBuilder formatted = buildAdvertiserText(
                context, bullet, displayName, privacyPolicyUrl
            );
            advertiserTextView.setText(formatted);

            return advertiserRowView;
        }

    }
}
