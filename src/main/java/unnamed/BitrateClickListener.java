/*
 * Click listener tied to one option index. Each click first asks the bitrate dialog fragment to
 * select that index among the possibilities, then updates the bitrate text for the same index.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.ui.settings.BitrateOverridePreference;

public final class BitrateClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to both selectProgress and setBitrateText. The listener never alters it.
     */
    public final int defaultOption;
    public final BitrateOverridePreference.BitrateOverrideDialogFragment owner;
    public final int[] possibilities;

    public BitrateClickListener(BitrateOverridePreference.BitrateOverrideDialogFragment owner, int defaultOption,
                         int[] possibilities) {
        this.owner = owner;
        this.defaultOption = defaultOption;
        this.possibilities = possibilities;
    }

    @Override
    public final void onClick(View v) {
        this.owner.selectProgress(defaultOption, this.possibilities);
        this.owner.setBitrateText(defaultOption);
    }
}
