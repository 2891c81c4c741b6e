/*
 * Builds the help screen. The FAQ and troubleshooting sections come from HelpPanelBuilder, with an
 * error line in their place if building them fails, followed by a contact section whose two
 * buttons send feedback. The options menu offers asking for help, which logs an event and sends
 * logs in the background, or opening AboutActivity.
 */
package com.brinevan.easyvoicerecorder.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jimurecord.phoenix.R;

import unnamed.AndroidUtils;
import unnamed.AnalyticsLogger;
import unnamed.Analytics;
import unnamed.AppComponent2;
import unnamed.FeedbackPrompt;
import unnamed.HelpClickListener;
import unnamed.HelpPanelBuilder;
import unnamed.Logger;
import unnamed.RecorderHelpers;
import unnamed.SendFeedbackClickListener;

public class HelpActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read by onOptionsItemSelected, so menu handling depends on onCreate
     * having run.
     */
    public AnalyticsLogger analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecorderHelpers.limitDialogWidth(this, true);

        analytics = ((AppComponent2) getApplication()).serviceLocator.analytics;

        setContentView(R.layout.help_activity);

        setSupportActionBar(findViewById(R.id.toolbar));
        AndroidUtils.setupAppBarLayout(this, findViewById(R.id.appbar_layout));

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ScrollView scrollView = findViewById(R.id.scrollView);
        final LayoutInflater inflater = getLayoutInflater();

        final HelpPanelBuilder helpPanelBuilder = new HelpPanelBuilder(this, inflater, scrollView);

        // Clears the builder's container so only the sections added below appear.
        helpPanelBuilder.container.removeAllViews();
        // No rollback: if "faq" succeeds and "troubleshooting" throws, the FAQ stays and the error
        // text is added after it.
        try {
            helpPanelBuilder.addSection("faq");
            helpPanelBuilder.addSection("troubleshooting");
        } catch (Exception e) {
            Logger.logException(e);

            final TextView textView = new TextView(helpPanelBuilder.context);
            textView.setText(R.string.error);

            helpPanelBuilder.container.addView(textView);
        }

        {
            // Outside the try, so the contact section is added even when the help sections fail.
            final ViewGroup helpContainer = scrollView.findViewById(R.id.help_container);
            // Inflated with the parent only for its layout params (attach false) and then added
            // explicitly.
            final View contactUsSection = inflater.inflate(R.layout.help_contact_us, helpContainer, false);

            contactUsSection.findViewById(R.id.sendFeedback).setOnClickListener(new SendFeedbackClickListener(this));
            contactUsSection.findViewById(R.id.sendFeedbackAndLogs).setOnClickListener(new HelpClickListener(this));

            helpContainer.addView(contactUsSection);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.help_details_menu, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ask_for_help) {
            analytics.logLabeledEvent(Analytics.ASK_FOR_HELP_CATEGORY, Analytics.ASK_FOR_HELP_ACTION);
            RecorderHelpers.sendLogsInBackground(this, analytics, FeedbackPrompt.ASK_FOR_HELP);
            return true;
        } else if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        // Other items, such as the up arrow, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
