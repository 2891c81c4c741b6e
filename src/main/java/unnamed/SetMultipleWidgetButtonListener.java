/*
 * Saves the 4x1 classic widget's settings. It takes the configuration screen's transparency and
 * background choice and passes saveAndFinish a callback that writes both under keys built from the
 * widget id.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultipleClassic;

import com.brinevan.easyvoicerecorder.ui.activity.widget.ClassicWidgetMultipleConfigurationActivity;

/**
 * "Set" on the 4x1 classic widget configuration: stores the chosen transparency and whether the
 * background shows.
 */
public final class SetMultipleWidgetButtonListener implements View.OnClickListener {
    public final ClassicWidgetMultipleConfigurationActivity activity;

    public SetMultipleWidgetButtonListener(ClassicWidgetMultipleConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both values are copied into locals at click time, so the callback writes these values
        // even if the activity's fields change before it runs.
        final int alpha = activity.transparency;
        final boolean showBackground = activity.showBackground;
        activity.saveAndFinish(RecorderWidgetProviderMultipleClassic.class, (prefs, appWidgetId) -> {
            prefs.putInt(AndroidUtils.classicWidgetStateKey(appWidgetId), alpha);
            prefs.putBoolean(AndroidUtils.classicWidgetOptionsKey(appWidgetId), showBackground);
        });
    }
}
