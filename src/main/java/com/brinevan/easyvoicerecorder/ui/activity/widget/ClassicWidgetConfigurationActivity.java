/*
 * Sets up the configuration screen for a single classic widget. It inflates the layout, wires the
 * toolbar and app bar insets, and connects a transparency slider and a set button to helper
 * listeners, which receive this activity or a preview updater built from it.
 */
package com.brinevan.easyvoicerecorder.ui.activity.widget;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.jimurecord.phoenix.R;

import unnamed.AndroidUtils;
import unnamed.SetWidgetButtonListener;
import unnamed.TransparencyChangeListener;
import unnamed.WidgetConfigurationBaseActivity;
import unnamed.WidgetPreviewUpdater;

public class ClassicWidgetConfigurationActivity extends WidgetConfigurationBaseActivity {

    public int transparency = 255;

    public ImageView transparencyIndicator;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_configure_single_classic_widget_activity);

        setToolbar(findViewById(R.id.toolbar));
        AndroidUtils.applyAppBarInsets(this, findViewById(R.id.appbar_layout));

        transparencyIndicator = findViewById(R.id.transparency_indicator);
        final SeekBar transparencySeekBar = findViewById(R.id.transparency_seekbar);
        final WidgetPreviewUpdater widgetPreviewUpdater = new WidgetPreviewUpdater(this);
        // The slider starts at its maximum of 243. Together with the 12 handed to the listener,
        // that sums to 255, the starting value of transparency.
        final int max = 243;
        transparencySeekBar.setMax(max);
        transparencySeekBar.setProgress(max);
        transparencySeekBar.setOnSeekBarChangeListener(new TransparencyChangeListener(12, widgetPreviewUpdater));
        findViewById(R.id.set_button).setOnClickListener(new SetWidgetButtonListener(this));
    }
}
