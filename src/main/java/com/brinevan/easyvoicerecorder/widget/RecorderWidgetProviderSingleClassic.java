/*
 * Classic 1x1 widget provider: updates draw each widget id as stopped through AppUtils. Deleting
 * widgets removes each widget's single saved entry from the private widget_prefs store.
 */
package com.brinevan.easyvoicerecorder.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.AndroidUtils;
import unnamed.AppUtils;
import unnamed.Logger2;
import unnamed.RecorderState;

public class RecorderWidgetProviderSingleClassic extends AppWidgetProvider {

    @SuppressWarnings("unused")
    public static final int classicVersion = 0;

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        for (final int id : appWidgetIds) {
            // Each id gets its own editor, and apply writes in the background without waiting for
            // the disk.
            context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE).edit()
                    .remove(AndroidUtils.singleClassicWidgetKey(id))
                    .apply();
        }
    }

    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {
        final var fallbackToOriginalState = RecorderState.STOPPED;
        // A failure on one id ends the loop and is only logged, but requestWidgetUpdate still
        // runs.
        try {
            for (final int appWidgetId : appWidgetIds) {
                AppUtils.updateClassic1x1Widget(appWidgetId, context, appWidgetManager, fallbackToOriginalState);
            }
        } catch (final Exception e) {
            Logger2.logException(e);
        }
        AppUtils.requestWidgetUpdate(context);
    }
}
