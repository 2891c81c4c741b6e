/*
 * Shows this release's short changelog from a raw resource as formatted dialog text, with a
 * versioned "what's new" title.
 */
package com.brinevan.easyvoicerecorder.ui.help;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;

import com.jimurecord.phoenix.R;

import unnamed.AppUtils;
import unnamed.BaseDialogActivity;

public class AboutReleaseNotesDialogActivity extends BaseDialogActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each newline becomes <br /> so Html.fromHtml keeps the line breaks instead of collapsing
        // them.
        final String htmlVersionNotes = AppUtils.readRawResourceText(this,
                R.raw.changelog_this_release_short).replace("\n", "<br />");
        setContentText(new SpannableStringBuilder(Html.fromHtml(htmlVersionNotes)));

        //noinspection ConstantConditions
        getSupportActionBar().setTitle(getString(R.string.whatsNewInVersion, "2.7.6.1"));
    }
}
