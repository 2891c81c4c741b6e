/*
 * Each instance carries its own label and string resource, so one class serves several About
 * entries. The event is logged before the page is opened, so a tap counts even when no app can
 * show it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.help.AboutActivity;
import com.jimurecord.phoenix.R;

/**
 * An About entry that opens a web page: logs the entry's analytics label, then opens the address
 * held in the given string resource in a browser.
 */
public final class LinkPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment fragment;
    public final String analyticsLabel;
    public final int websiteTextResId;

    public LinkPreferenceClickListener(AboutActivity.AboutFragment fragment, String analyticsLabel, int websiteTextResId) {
        this.fragment = fragment;
        this.analyticsLabel = analyticsLabel;
        this.websiteTextResId = websiteTextResId;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        fragment.analytics.logLabeledEvent(Analytics.ABOUT_SCREEN, analyticsLabel);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(websiteTextResId)));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No activity handles a VIEW intent for this address. The address is logged and the
            // user sees the no-browser message instead of a crash.
            Logger2.logErrorMessageWithThrowable("No app to open " + intent.getData(), e);
            NotificationHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.noBrowserApp));
        }
        // True marks the click as handled.
        return true;
    }
}
