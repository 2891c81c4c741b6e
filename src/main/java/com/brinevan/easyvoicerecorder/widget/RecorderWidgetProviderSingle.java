/*
 * Single widget provider that, on each system update, draws the given widget ids as stopped
 * through AppUtils.updateSimpleWidgets and then calls requestWidgetUpdate.
 */
package com.brinevan.easyvoicerecorder.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import unnamed.AppUtils;
import unnamed.RecorderState;

public class RecorderWidgetProviderSingle extends AppWidgetProvider {

    @Override
    public void onUpdate(final Context context,
                         final AppWidgetManager appWidgetManager,
                         final int[] appWidgetIds) {
        AppUtils.updateSimpleWidgets(context,
                appWidgetManager, appWidgetIds, RecorderState.STOPPED);
        AppUtils.requestWidgetUpdate(context);
    }
}
