/*
 * Builds a non-cancelable dialog showing the version name and the first paragraph of the short
 * changelog raw resource. Services come from the application's ServiceLocator. Its sessionCache is
 * cast to PurchaseManager to pick the variant: pro users get a colorPrimary icon, a hidden upgrade
 * pitch and a show listener, while others get an Upgrade button. Both button listeners receive the
 * analytics logger.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

public class ChangelogDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = ChangelogDialogFragment.class.getName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireActivity();
        ServiceLocator serviceLocator = ((AppComponent2)context.getApplicationContext()).serviceLocator;
        AnalyticsLogger eventTracker = serviceLocator.analytics;
        DeviceInfo deviceInfo = serviceLocator.sessionCache;

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View changelogView = layoutInflater.inflate(R.layout.changelog_this_release_dialog, null, false);
        TextView versionNameView = changelogView.findViewById(R.id.versionName);
        versionNameView.setText(context.getString(R.string.versionFormat, "2.7.6.1"));
        TextView changelogTextView = changelogView.findViewById(R.id.changelog);
        String text = AppUtils.readRawResourceText(context, R.raw.changelog_this_release_short);

        // remove all trailing blank lines from the text
        while (text.endsWith("\n")) {
            // Trims one trailing newline per pass. For example, "Fixes\nMore\n" becomes
            // "Fixes\nMore", so text without a blank line is shown with no trailing newlines.
            text = text.substring(0, text.length() - 1);
        }

        // show only the text before the first blank line
        int endOfReleaseNotesIndex = text.indexOf("\n\n");
        // Example: "Fixes A\nFixes B\n\nOlder notes" finds "\n\n" at index 15 and shows "Fixes
        // A\nFixes B". Without any "\n\n", the whole trimmed text is shown.
        CharSequence releaseNotesText = endOfReleaseNotesIndex != -1 ? text.substring(0, endOfReleaseNotesIndex) : text;
        changelogTextView.setText(releaseNotesText);
        TextView upgradePitchFlavor = changelogView.findViewById(R.id.upgrade_pitch_text);

        MaterialAlertDialogBuilder upgradeDialogBuilder = new MaterialAlertDialogBuilder(context);
        MaterialAlertDialogBuilder builderToUse = upgradeDialogBuilder;
        // The session cache object must also implement PurchaseManager; otherwise this cast throws
        // and no dialog is created.
        PurchaseManager purchaseManager = (PurchaseManager)deviceInfo;

        if (purchaseManager.isPro()) {
            builderToUse.setIcon(new ColorDrawable(RecorderHelpers.getThemeColor(context, R.attr.colorPrimary)));
            upgradePitchFlavor.setVisibility(View.GONE);
        } else {
            builderToUse.setPositiveButton(R.string.upgrade, new ChangelogUpgradeClickListener(this, eventTracker));
        }

        builderToUse.setNegativeButton(R.string.close, new CloseClickListener(this, eventTracker));
        builderToUse.setView(changelogView);
        // Not cancelable, so back presses and outside taps do not close it; only its buttons do.
        builderToUse.setCancelable(false);
        Dialog dialog = builderToUse.create();

        // AlertDialog builders take no show listener, so it is attached to the created dialog,
        // again only for pro users.
        if (purchaseManager.isPro()) {
            dialog.setOnShowListener(new ShowListener(context));
        }

        return dialog;
    }
}
