/*
 * Builds the configuration screen for the multi-button classic widget. The preview views (the
 * background image plus the record, pause, stop and launch buttons) go to a preview updater that
 * the transparency slider's listener drives. A switch toggles the background through its own
 * listener, and the set button's listener receives this activity.
 */
package com.brinevan.easyvoicerecorder.ui.activity.widget;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jimurecord.phoenix.R;

import unnamed.AndroidUtils;
import unnamed.MultipleWidgetPreviewUpdater;
import unnamed.SetMultipleWidgetButtonListener;
import unnamed.ShowBackgroundSwitchListener;
import unnamed.TransparencyChangeListener;
import unnamed.WidgetConfigurationBaseActivity;

public class ClassicWidgetMultipleConfigurationActivity extends WidgetConfigurationBaseActivity {

    public int transparency = 255;
    /**
     * Starts true to match the show-background switch, which onCreate also sets checked.
     */
    public boolean showBackground = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_configure_multiple_classic_widget_activity);
        setToolbar(findViewById(R.id.toolbar));
        AndroidUtils.applyAppBarInsets(this, findViewById(R.id.appbar_layout));

        final ImageView widgetBackground = findViewById(R.id.widget_background);
        final ImageButton buttonRecord = findViewById(R.id.buttonRecord);
        final ImageButton buttonPause = findViewById(R.id.buttonPause);
        final ImageButton buttonStop = findViewById(R.id.buttonStop);
        final ImageButton buttonLaunchRecorder = findViewById(R.id.buttonLaunchRecorder);
        // Pause and stop are disabled in the preview, leaving record and launch as the usable
        // buttons.
        buttonPause.setEnabled(false);
        buttonStop.setEnabled(false);
        final SeekBar transparencySeekBar = findViewById(R.id.transparency_seekbar);

        final MultipleWidgetPreviewUpdater widgetPreviewUpdater = new MultipleWidgetPreviewUpdater(this,
                widgetBackground, buttonRecord, buttonPause, buttonStop, buttonLaunchRecorder);

        // Same arithmetic as the single widget screen with different numbers: max 230 plus the 25
        // given to the listener is 255, the starting transparency, and progress starts at the
        // maximum.
        final int max = 230;
        transparencySeekBar.setMax(max);
        transparencySeekBar.setProgress(max);
        transparencySeekBar.setOnSeekBarChangeListener(new TransparencyChangeListener(25, widgetPreviewUpdater));

        final SwitchMaterial showBackgroundSwitch = findViewById(R.id.show_background_switch);
        showBackgroundSwitch.setChecked(true);
        showBackgroundSwitch.setOnCheckedChangeListener(new ShowBackgroundSwitchListener(this, widgetBackground));

        findViewById(R.id.set_button).setOnClickListener(new SetMultipleWidgetButtonListener(this));
    }
}
