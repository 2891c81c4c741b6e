/*
 * Saves the 1x1 classic widget's setting. It takes the configuration screen's transparency and
 * passes saveAndFinish a callback that stores it under a key built from the widget id.
 */
package unnamed;

import android.view.View;

import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderSingleClassic;

import com.brinevan.easyvoicerecorder.ui.activity.widget.ClassicWidgetConfigurationActivity;

/**
 * "Set" on the 1x1 classic widget configuration: stores the chosen transparency for the widget.
 */
public final class SetWidgetButtonListener implements View.OnClickListener {
    public final ClassicWidgetConfigurationActivity activity;

    public SetWidgetButtonListener(ClassicWidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // This is captured at click time, so later changes to the activity's field don't reach the
        // callback.
        final int alpha = activity.transparency;
        activity.saveAndFinish(RecorderWidgetProviderSingleClassic.class,
                (prefs, appWidgetId) -> prefs.putInt(AndroidUtils.singleClassicWidgetKey(appWidgetId), alpha));
    }
}
