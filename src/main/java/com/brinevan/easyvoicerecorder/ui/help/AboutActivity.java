/*
 * Shows a settings-style About screen inside an activity whose dialog width is limited and whose
 * app bar has an up arrow. On first creation only, the activity adds AboutFragment. AboutFragment
 * inflates the about preference XML and takes a billing object and an analytics logger from the
 * application's service locator. It then gives each entry either an intent or a click listener,
 * and hides entries when external links are disabled by a resource flag, when the user is already
 * pro, or when the beta URL resource is empty. It also pads list items so their content stays
 * centered within a maximum width read from a style.
 */
package com.brinevan.easyvoicerecorder.ui.help;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.jimurecord.phoenix.R;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.AndroidUtils;
import unnamed.AnalyticsLogger;
import unnamed.Analytics;
import unnamed.AppComponent2;
import unnamed.BaseSettingsFragment;
import unnamed.DeviceInfo;
import unnamed.LinkPreferenceClickListener;
import unnamed.PurchaseManager;
import unnamed.RecorderHelpers;
import unnamed.SendFeedbackPreferenceListener;
import unnamed.ShareAppClickListener;
import unnamed.UpgradePreferenceClickListener;

public class AboutActivity extends AppCompatActivity {

    public static class AboutFragment extends BaseSettingsFragment {
        /**
         * Set in onCreatePreferences from the service locator's session cache, then cast to
         * PurchaseManager to check pro status, so that object must really be a PurchaseManager.
         */
        public DeviceInfo billingManager;
        /**
         * Set in onCreatePreferences from the service locator; this fragment is passed to the
         * click listeners, which may read it.
         */
        public AnalyticsLogger analytics;

        /**
         * Attaches the link listener without checking allowExternalLinks, so the caller must check
         * it. At every call shown, the second argument gets an Analytics label constant rather
         * than an address, and the third gets a string resource id.
         */
        public final void setupLinkPreference(Preference preference, String url, int websiteTextResId) {
            preference.setOnPreferenceClickListener(new LinkPreferenceClickListener(this, url, websiteTextResId));
        }

        /**
         * When allowExternalLinks is false the entry is hidden rather than left without a
         * listener, so users see no entry that does nothing on click.
         */
        public final void setupExternalLinkPreference(Preference preference, String url, int websiteTextResId) {
            if (getResources().getBoolean(R.bool.allowExternalLinks)) {
                preference.setOnPreferenceClickListener(new LinkPreferenceClickListener(this, url, websiteTextResId));
            }
            else {
                preference.setVisible(false);
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Must come first: every requirePreference call below looks up keys in the hierarchy
            // inflated here.
            setPreferencesFromResource(R.xml.about, rootKey);

            // The application object must be an AppComponent2, or this cast throws
            // ClassCastException.
            billingManager = ((AppComponent2) requireContext().getApplicationContext()).serviceLocator.sessionCache;
            analytics = ((AppComponent2) requireContext().getApplicationContext()).serviceLocator.analytics;

            final String whatsNewKey = getString(R.string.about_whatsnew_key);
            getString(R.string.whatsNewInVersion, "2.7.6.2");
            // With an intent set and no click listener, a click on the preference starts the
            // release notes activity.
            requirePreference(whatsNewKey).setIntent(new Intent(requireActivity(), AboutReleaseNotesDialogActivity.class));

            final Preference upgradePreference = requirePreference(getString(R.string.about_upgrade_to_pro_key));
            // Pro users get no upgrade entry; everyone else gets a listener that starts the
            // upgrade flow from this fragment.
            if (!((PurchaseManager) billingManager).isPro()) {
                Objects.requireNonNull(billingManager);
                upgradePreference.setOnPreferenceClickListener(new UpgradePreferenceClickListener(this));
            } else {
                upgradePreference.setVisible(false);
            }

            final String rateAppKey = getString(R.string.about_rate_app_key);
            final String rateAppLabel = Analytics.RATE_APP;
            setupExternalLinkPreference(requirePreference(rateAppKey), rateAppLabel, R.string.marketPageForShareShort);

            final String suggestApp = getString(R.string.about_suggest_app_key);
            requirePreference(suggestApp).setOnPreferenceClickListener(
                    new ShareAppClickListener(this));

            final String sendFeedbackKey = getString(R.string.about_send_feedback_key);
            requirePreference(sendFeedbackKey).setOnPreferenceClickListener(new SendFeedbackPreferenceListener(this));

            final String twitterKey = getString(R.string.about_twitter_key);
            final String twitterLabel = Analytics.TWITTER;
            setupExternalLinkPreference(requirePreference(twitterKey), twitterLabel, R.string.twitterWebsite);

            final String facebookKey = getString(R.string.about_facebook_key);
            final String facebookLabel = Analytics.FACEBOOK;
            setupExternalLinkPreference(requirePreference(facebookKey), facebookLabel, R.string.facebookWebsite);

            final String websiteKey = getString(R.string.about_website_key);
            // Checks the flag here because setupLinkPreference does not; when the flag is off, the
            // website entry stays as inflated and gets no listener.
            if (getResources().getBoolean(R.bool.allowExternalLinks)) {
                final String websiteLabel = Analytics.WEBSITE;
                setupLinkPreference(requirePreference(websiteKey), websiteLabel, R.string.website);
            }

            final String moreAppsKey = getString(R.string.about_more_apps_key);
            final String moreAppsLabel = Analytics.MORE_APPS;
            setupExternalLinkPreference(requirePreference(moreAppsKey), moreAppsLabel, R.string.moreAppsWebsite);

            final String translationKey = getString(R.string.about_join_translation_project_key);
            setupExternalLinkPreference(requirePreference(translationKey), Analytics.TRANSLATION_PROJECT, R.string.translateWebsite);

            final String betaTestKey = getString(R.string.about_become_beta_tester_key);
            final Preference betaTestPref = requirePreference(betaTestKey);
            // An empty beta URL resource hides the entry. A non-empty one can still be hidden
            // inside setupExternalLinkPreference when external links are off.
            if (!getString(R.string.betaTestWebsite).isEmpty()) {
                setupExternalLinkPreference(betaTestPref, Analytics.BETA_TESTER, R.string.betaTestWebsite);
            } else {
                betaTestPref.setVisible(false);
            }

            final String creditsKey = getString(R.string.about_credits_key);
            requirePreference(creditsKey).setIntent(new Intent(requireActivity(), AboutCreditsDialogActivity.class));

            final String termsOfServiceKey = getString(R.string.about_tos_key);
            final String termsOfServiceLabel = Analytics.TERMS_OF_SERVICE;
            setupExternalLinkPreference(requirePreference(termsOfServiceKey), termsOfServiceLabel, R.string.termsOfServiceWebsite);
        }

        @Override
        public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            final RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
            final Context context = requireContext();

            // Reads layout_width from the aboutWidth style and converts it to pixels with the
            // display metrics. Despite its name, maxWidthDp holds pixels.
            final TypedArray a = context.obtainStyledAttributes(R.style.aboutWidth, new int[]{android.R.attr.layout_width});
            final TypedValue value = new TypedValue();
            final float maxWidthDp;
            try {
                a.getValue(0, value);
                maxWidthDp = value.getDimension(context.getResources().getDisplayMetrics());
            }
            finally {
                // Recycled in finally so the TypedArray goes back to the pool even if reading the
                // value throws.
                a.recycle();
            }
            final int maxWidth = (int) maxWidthDp;

            // Zero or negative means no maximum, and then no listener is added.
            if (maxWidth > 0) {
                // Pads each list item so that its content is centered within the maximum width.
                final RecyclerView.OnChildAttachStateChangeListener listener = new RecyclerView.OnChildAttachStateChangeListener() {
                    // Views that have already been padded. RecyclerView attaches the same view
                    // again each time it is recycled, so without this set the padding would grow
                    // with every reattach. Weak keys let discarded views be garbage-collected.
                    public final Set<View> paddedViews = Collections.newSetFromMap(new WeakHashMap<>());

                    public void applyPadding(int listWidth, View view) {
                        if (!paddedViews.contains(view)) {
                            // Half of the excess width goes on each side and adds to the existing
                            // padding. For example, a 1200 px list with an 800 px maximum gets 200
                            // px more on the left and right. A 600 px list gives (600-800)/2 =
                            // -100, which is clamped to 0.
                            final int padding = Math.max(0, (listWidth - maxWidth) / 2);
                            view.setPadding(view.getPaddingLeft() + padding, view.getPaddingTop(),
                                    view.getPaddingRight() + padding, view.getPaddingBottom());
                            paddedViews.add(view);
                        }
                    }

                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        if (recyclerView.getChildAdapterPosition(view) == 0) {
                            // The first item keeps its own padding.
                            return;
                        }

                        // The width is 0 before the list's first layout, so padding then waits for
                        // a layout pass.
                        final int listWidth = recyclerView.getWidth();
                        if (listWidth > 0) {
                            applyPadding(listWidth, view);
                        }
                        else {
                            // Wait until the list has been laid out and has a width.
                            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    final int listWidth = getListView().getWidth();
                                    if (listWidth > 0) {
                                        applyPadding(listWidth, view);
                                        // Removed only once a width is known, so the listener
                                        // stays registered through layout passes that still report
                                        // 0.
                                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {

                    }
                };
                recyclerView.addOnChildAttachStateChangeListener(listener);
            }

            return recyclerView;
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, like the other screens here.
        RecorderHelpers.limitDialogWidth(this, true);

        setContentView(R.layout.about_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.setupAppBarLayout(this, findViewById(R.id.appbar_layout));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one would stack a duplicate.
        if (savedInstanceState == null) {
            final AboutFragment aboutFragment = new AboutFragment();
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.about_fragment, aboutFragment);
            transaction.commit();
        }
    }
}
