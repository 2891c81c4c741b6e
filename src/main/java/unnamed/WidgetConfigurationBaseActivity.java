package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the classic widgets' configuration screens, which the launcher starts with
 * APPWIDGET_CONFIGURE for a new widget. Leaving without setting cancels, so the launcher drops the
 * widget; {@link #saveAndFinish} stores the widget's options, draws it and reports success.
 */
public class WidgetConfigurationBaseActivity extends AppCompatActivity {
    /** The widget's options, shared with the widget providers. */
    public static final String WIDGET_PREFS = "widget_prefs";

    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the user sets the widget, backing out cancels it.
        setResult(Activity.RESULT_CANCELED);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Logger2.logWarning("Widget configuration started without a widget id");
            finish();
        }
    }

    /**
     * Uses the layout's toolbar as the action bar.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Runs edits on the widget options, asks the provider to draw the widget with them, and
     * returns the widget id to the launcher as configured.
     */
    public void saveAndFinish(Class<? extends AppWidgetProvider> provider, OptionsEditor editor) {
        final android.content.SharedPreferences.Editor prefs = getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE).edit();
        editor.edit(prefs, appWidgetId);
        prefs.apply();

        final Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        update.setComponent(new ComponentName(this, provider));
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
        sendBroadcast(update);

        final Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Writes one widget's options.
     */
    public interface OptionsEditor {
        void edit(android.content.SharedPreferences.Editor prefs, int appWidgetId);
    }
}
