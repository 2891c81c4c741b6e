package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.brinevan.easyvoicerecorder.ui.activity.widget.ClassicWidgetMultipleConfigurationActivity;

/**
 * Keeps the chosen transparency of a 4x1 classic widget and shows it on the preview, as the
 * widget is drawn: the buttons take the alpha, and so does the background unless it is hidden.
 */
public final class MultipleWidgetPreviewUpdater implements TransparencyChangeListener.PreviewUpdater {
    public final ClassicWidgetMultipleConfigurationActivity activity;
    public final ImageView widgetBackground;
    public final ImageButton buttonRecord;
    public final ImageButton buttonPause;
    public final ImageButton buttonStop;
    public final ImageButton buttonLaunchRecorder;

    public MultipleWidgetPreviewUpdater(ClassicWidgetMultipleConfigurationActivity activity, ImageView widgetBackground,
            ImageButton buttonRecord, ImageButton buttonPause, ImageButton buttonStop, ImageButton buttonLaunchRecorder) {
        this.activity = activity;
        this.widgetBackground = widgetBackground;
        this.buttonRecord = buttonRecord;
        this.buttonPause = buttonPause;
        this.buttonStop = buttonStop;
        this.buttonLaunchRecorder = buttonLaunchRecorder;
    }

    @Override
    public final void onAlphaChanged(int alpha) {
        activity.transparency = alpha;
        widgetBackground.setImageAlpha(activity.showBackground ? alpha : 0);
        buttonRecord.setImageAlpha(alpha);
        buttonPause.setImageAlpha(alpha);
        buttonStop.setImageAlpha(alpha);
        buttonLaunchRecorder.setImageAlpha(alpha);
    }
}
