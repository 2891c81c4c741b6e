/*
 * Handles a click on the about screen's share preference. It logs an analytics event, then builds
 * a plain-text send intent holding a formatted share message and a subject, and opens it through a
 * chooser. If the chooser can't be started, it logs a failure event and shows a toast instead.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.help.AboutActivity;
import com.jimurecord.phoenix.R;

public final class ShareAppClickListener implements Preference.OnPreferenceClickListener {
    public final AboutActivity.AboutFragment fragment;

    public ShareAppClickListener(AboutActivity.AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutActivity.AboutFragment aboutFragment = this.fragment;
        // The share attempt is logged before the intent is built, so it is counted even when
        // starting it fails.
        aboutFragment.analytics.logEvent(Analytics.SHARE_EVENT_CATEGORY, Analytics.SHARE_APP_ACTION);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        // The share text is a format string filled with the app name and a store-page link, both
        // read from resources.
        intent.putExtra("android.intent.extra.TEXT", aboutFragment.getString(R.string.shareAppText, aboutFragment.getString(R.string.app_name), aboutFragment.getString(R.string.marketPageForShareShort)));
        intent.putExtra("android.intent.extra.SUBJECT", aboutFragment.getString(R.string.shareAppSubject));
        // Any exception from starting the chooser (for example, when no activity can handle it) is
        // caught, so the click never crashes the screen.
        try {
            aboutFragment.startActivity(Intent.createChooser(intent, aboutFragment.getString(R.string.shareAppTitle)));
        } catch (Exception e) {
            aboutFragment.analytics.logEvent(Analytics.SHARE_ERROR_CATEGORY, Analytics.NO_SHARE_APP_ACTION);
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(aboutFragment.requireActivity(), R.string.noShareApp, 1).show();
        }
        // Returns true in both branches, marking the click as handled.
        return true;
    }
}
