/*
 * Handles the skip-silence switch. It saves the new checked state to preferences for pro users,
 * then enables or disables the two labels and the seek bar to match.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jimurecord.phoenix.R;

public final class SkipSilenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppPreferences owner;
    public final TextView primaryLabel;
    public final SeekBar seekBar;
    public final TextView secondaryLabel;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppPreferences owner = this.owner;
        TextView primaryLabel = this.primaryLabel;
        SeekBar seekBar = this.seekBar;
        TextView secondaryLabel = this.secondaryLabel;
        int defaultValue = SkipSilenceFragment.defaultValue;
        // Only a pro user's choice is written under skip_silence_key. For others nothing is saved,
        // yet the three controls below still follow the switch. deviceCapabilities must be a
        // PurchaseManager for this cast to succeed.
        if (((PurchaseManager) owner.deviceCapabilities).isPro()) {
            SharedPreferences.Editor edit = owner.prefs.edit();
            StringHelper.putBooleanResource(owner.context, R.string.skip_silence_key, edit, isChecked);
        }
        primaryLabel.setEnabled(isChecked);
        seekBar.setEnabled(isChecked);
        secondaryLabel.setEnabled(isChecked);
    }

    public SkipSilenceToggleListener(AppPreferences appPreferences, TextView textView, SeekBar seekBar, TextView textView2) {
        this.owner = appPreferences;
        this.primaryLabel = textView;
        this.seekBar = seekBar;
        this.secondaryLabel = textView2;
    }
}
