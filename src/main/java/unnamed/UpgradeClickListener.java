/*
 * Handles clicks on the upgrade preference: logs a pro event with the settings source and opens
 * UpgradeToProPitchActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;

public final class UpgradeClickListener implements Preference.OnPreferenceClickListener {
  public final MainSettingsFragment fragment;

  public UpgradeClickListener(MainSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    MainSettingsFragment save = fragment;
    MainSettingsFragment fragment = save;
    Context context = fragment.getContext();
    // A detached fragment has no context, so nothing is logged or opened.
    if (context != null) {
      fragment.recorderSettings.logEvent(Analytics.ITEM_PRO, Analytics.SOURCE_SETTINGS);
      Intent intent = new Intent(context, UpgradeToProPitchActivity.class);
      context.startActivity(intent);
    }
    // Returns true even when nothing was opened, so the click counts as handled.
    return true;
  }
}
