package unnamed;

import com.brinevan.easyvoicerecorder.ui.activity.widget.ClassicWidgetConfigurationActivity;

/**
 * Keeps the chosen transparency of a 1x1 classic widget and shows it on the preview button.
 */
public final class WidgetPreviewUpdater implements TransparencyChangeListener.PreviewUpdater {
    public final ClassicWidgetConfigurationActivity activity;

    public WidgetPreviewUpdater(ClassicWidgetConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAlphaChanged(int alpha) {
        activity.transparency = alpha;
        if (activity.transparencyIndicator != null) {
            activity.transparencyIndicator.setImageAlpha(alpha);
        }
    }
}
