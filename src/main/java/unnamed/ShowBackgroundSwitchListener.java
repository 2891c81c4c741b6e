package unnamed;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.brinevan.easyvoicerecorder.ui.activity.widget.ClassicWidgetMultipleConfigurationActivity;

/**
 * Shows or hides the background of the 4x1 classic widget preview; a hidden background is drawn
 * fully transparent, as on the widget.
 */
public final class ShowBackgroundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ClassicWidgetMultipleConfigurationActivity activity;
    public final ImageView widgetBackground;

    public ShowBackgroundSwitchListener(ClassicWidgetMultipleConfigurationActivity activity, ImageView widgetBackground) {
        this.activity = activity;
        this.widgetBackground = widgetBackground;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.showBackground = isChecked;
        widgetBackground.setImageAlpha(isChecked ? activity.transparency : 0);
    }
}
