/*
 * On click, opens SettingsActivity through the activity from host.activityOrNull(), and does
 * nothing when that activity is null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brinevan.easyvoicerecorder.ui.settings.SettingsActivity;

public final class OpenSettingsClickListener implements View.OnClickListener {
  public final RecorderUiController host;

  @Override
  public void onClick(View v) {
    // activityOrNull() is called three times. Only the first result is null-checked, so the later
    // calls must return the same activity.
    if (host.activityOrNull() != null) {
      var intent = new Intent(host.activityOrNull(), SettingsActivity.class);
      host.activityOrNull().startActivity(intent);
    }
  }

  public OpenSettingsClickListener(RecorderUiController host) {
    this.host = host;
  }
}
