/*
 * Provider for the classic 4x1 widget: updates redraw each widget id as stopped and log any
 * failure instead of throwing it. Deleting widgets removes each widget's two saved entries from
 * the private widget_prefs store.
 */
package com.brinevan.easyvoicerecorder.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AndroidUtils;
import unnamed.AppUtils;
import unnamed.Logger2;
import unnamed.RecorderState;

public class RecorderWidgetProviderMultipleClassic extends AppWidgetProvider {

    @SuppressWarnings("unused")
    public static final int classicVersion = 0;

    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        for (final int id : appWidgetIds) {
            final SharedPreferences widgetPrefs = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE);
            // Both keys are built from the widget id, so only the deleted widgets lose their saved
            // state and options.
            widgetPrefs.edit().remove(AndroidUtils.classicWidgetStateKey(id)).apply();
            widgetPrefs.edit().remove(AndroidUtils.classicWidgetOptionsKey(id)).apply();
        }
    }

    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {
        final var fallbackToOriginalState = RecorderState.STOPPED;
        try {
            // An exception stops the loop and leaves the later ids undrawn, but
            // requestWidgetUpdate still runs after the catch.
            for (final int appWidgetId : appWidgetIds) {
                AppUtils.updateClassic4x1Widget(appWidgetId, context, appWidgetManager, fallbackToOriginalState, false);
            }
        } catch (final Exception e) {
            Logger2.logException(e);
        }
        AppUtils.requestWidgetUpdate(context);
    }
}
