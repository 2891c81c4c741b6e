/*
 * Shows the acknowledgements raw resource as formatted text in a dialog-style activity.
 */
package com.brinevan.easyvoicerecorder.ui.help;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.jimurecord.phoenix.R;

import unnamed.AppUtils;
import unnamed.BaseDialogActivity;

public class AboutCreditsDialogActivity extends BaseDialogActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each newline becomes <br /> because Html.fromHtml would otherwise collapse line breaks
        // into spaces.
        final Spanned htmlAckText = Html.fromHtml(AppUtils.readRawResourceText(this, R.raw.acknowledgements).replace("\n", "<br />"));
        final SpannableStringBuilder builder = new SpannableStringBuilder(htmlAckText);

        final SpannableStringBuilder thanksBuilder = new SpannableStringBuilder(builder);
        setContentText(thanksBuilder);
    }
}
