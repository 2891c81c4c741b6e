/*
 * Large widget provider that switches a widget between two pages on request and draws widgets as
 * stopped when the system asks for an update. Page requests name the widget in an integer extra:
 * the cancel request shows child 1 of the 3x4 layout and the recorder-controls request shows child
 * 0.
 */
package com.brinevan.easyvoicerecorder.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.jimurecord.phoenix.R;

import unnamed.AppUtils;
import unnamed.RecorderState;

public class RecorderWidgetProviderLarge extends AppWidgetProvider {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("WIDGET_REQUESTS_SHOW_CANCEL_PAGE_ACTION")) {
                // A request without the id extra reads -1 and is ignored.
                final var id = intent.getIntExtra("APP_WIDGET_ID_EXTRA", -1);
                if (id != -1) {
                    AppUtils.updateWidgetChild(context, id, R.layout.widget_simple_3x4,
                            1);
                }
            } else if (intent.getAction().equals("WIDGET_REQUESTS_SHOW_RECORDER_CONTROLS_PAGE_ACTION")) {
                final var id = intent.getIntExtra("APP_WIDGET_ID_EXTRA", -1);
                if (id != -1) {
                    AppUtils.updateWidgetChild(context, id, R.layout.widget_simple_3x4,
                            0);
                }
            }
        }
        // The base class still receives every intent and dispatches the standard widget
        // broadcasts, including the one that reaches onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {
        // Widgets are drawn stopped with zero time before requestWidgetUpdate is called.
        AppUtils.updateLargeWidgets(context, appWidgetManager,
                appWidgetIds, RecorderState.STOPPED, false, 0L, false);
        AppUtils.requestWidgetUpdate(context);
    }
}
