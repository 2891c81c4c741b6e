/*
 * A single shared click listener whose clicks change nothing.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.iaps.UpgradeToProPitchActivity;

public final class ProPitchClickListener implements View.OnClickListener {
    /**
     * One instance serves every caller because the listener holds no state.
     */
    public final static ProPitchClickListener INSTANCE = new ProPitchClickListener();

    @Override
    public final void onClick(View view) {
        final int correct = UpgradeToProPitchActivity.DEFAULT_VALUE;
        // Don't do anything
    }
}
