/*
 * Provides a settings entry for editing the recording file-name template, and shows a formatted
 * example of that template as its summary. The nested dialog fragment fills an edit field with the
 * stored template. Tokens in that field are written as " /name/ ", and a TokenWatcher keeps a
 * ViewSpan on each one after every edit. Spinner rows of example formats insert tokens at the
 * cursor. On a positive close the text is normalized and either stored or cleared. onCreate must
 * fill settings before onCreateDialogView reads the template from it, and onDialogClosed relies on
 * both settings and editText being set.
 */
package com.brinevan.easyvoicerecorder.ui.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import unnamed.AndroidUtils;
import unnamed.AppPreferences;
import unnamed.EditTokenClickListener;
import unnamed.FileNameToken;
import com.google.android.material.shape.MaterialShapeDrawable;
import unnamed.GoogleApplication;
import unnamed.RecorderHelpers;
import unnamed.RecordingCountDialogListener;
import unnamed.RecordingPrefs;
import unnamed.StringHelper;
import unnamed.TokenSpanCallback;

/**
 * The two stores are read once at construction and used only by getSummary; the dialog fragment
 * looks up its own preferences store.
 */
public class FileNamePreference extends DialogPreference {
    /**
     * settings is assigned in onCreate and editText in onCreateDialogView, and onDialogClosed does
     * nothing unless both are non-null.
     */
    public static class FileNameDialog extends PreferenceDialogFragmentCompat {
        /**
         * Draws a View in place of a range of text. The view is never attached to a hierarchy, so
         * it has to be measured, laid out and drawn by hand.
         */
        public static class ViewSpan extends ReplacementSpan {
            public final View view;

            public ViewSpan(View view) {
                this.view = view;
                // Apply a default layout
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            /**
             * UNSPECIFIED specs let the view take its natural size, and laying it out at the
             * origin makes getRight and getBottom equal its measured width and height. Both
             * getSize and draw call this first, because nothing else ever lays the view out.
             */
            public final void layoutView() {
                int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(wSpec, hSpec);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }

            @Override
            public int getSize(Paint paint, CharSequence text, int i, int j, Paint.FontMetricsInt fontMetricsInt) {
                layoutView();

                // The caller may pass null metrics when it only needs the width; in that case only
                // the width is returned.
                if (fontMetricsInt != null) {
                    int h = view.getMeasuredHeight();
                    int descent = fontMetricsInt.descent;
                    int ascent = fontMetricsInt.ascent;
                    // Example: ascent -30 and descent 8 give a 38 px text height; a 48 px view
                    // leaves extra 10, so extraTop and extraBottom are each 5, making ascent -35
                    // and descent 13. An odd extra of 11 puts 5 above and 6 below.
                    int extra = h - (descent - ascent);

                    // Grow the line metrics to fit the view, split between above and below.
                    if (extra > 0) {
                        int extraTop = extra / 2;
                        int extraBottom = extra - extraTop;
                        fontMetricsInt.descent = descent + extraBottom;
                        fontMetricsInt.ascent = ascent - extraTop;
                        fontMetricsInt.bottom += extraBottom;
                        fontMetricsInt.top -= extraTop;
                    }
                }

                // Equals the measured width, because layoutView placed the left edge at 0.
                return view.getRight();
            }

            @Override
            public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                layoutView();
                // Saving and restoring the canvas keeps the translation from shifting whatever
                // text is drawn after the span.
                canvas.save();
                // Centres the view vertically in the line. Example: top 100, bottom 160, view
                // height 40 gives 160 - 40 - (60 - 40) / 2 = 110, so the view covers 110 to 150.
                int transY = bottom - view.getBottom();
                transY -= ((bottom - top) - view.getBottom()) / 2;
                canvas.translate(x, transY);
                view.draw(canvas);
                canvas.restore();
            }
        }

        /**
         * Holds the context, inflater, edit field and the single Date fixed when the dialog view
         * was built, and passes itself to the TokenSpanCallback that creates token spans.
         */
        public static class TokenWatcher implements TextWatcher {
            public final Context context;
            public final LayoutInflater inflater;
            public final EditText editText;
            public final Date date;

            public TokenWatcher(Context context, LayoutInflater inflater, EditText editText, Date date) {
                this.context = context;
                this.inflater = inflater;
                this.editText = editText;
                this.date = date;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressWarnings("ConstantConditions")
            @SuppressLint({"InflateParams", "SetTextI18n"})
            @Override
            public void afterTextChanged(Editable s) {
                final Editable mutableEditable = editText.getText();
                final int textLength = mutableEditable.length();

                // First pass over the existing spans. A span whose bounds are invalid (-1 when
                // detached) is dropped. A span whose text no longer holds a complete token is
                // removed together with its text, so deleting one character of a token erases the
                // whole token. Example: a backspace that turns " /time-12h/ " into " /time-12h/"
                // deletes the remaining range. Deleting text here changes the Editable again,
                // which runs this watcher again.
                for (ViewSpan viewSpan : mutableEditable.getSpans(0, textLength, ViewSpan.class)) {
                    final int start = mutableEditable.getSpanStart(viewSpan);
                    final int end = mutableEditable.getSpanEnd(viewSpan);

                    if (start < 0 || end < 0 || end <= start || end > textLength) {
                        mutableEditable.removeSpan(viewSpan);
                    } else {
                        final String spanText = mutableEditable.subSequence(start, end).toString();
                        // The surrounding spaces and slashes keep tokens from matching inside one
                        // another; for example, " /date-fixed/ " never matches inside "
                        // /date-fixed-dcim/ ".
                        boolean keepSpan = spanText.contains(" /date-long/ ") ||
                                spanText.contains(" /date-medium/ ") ||
                                spanText.contains(" /date-short/ ") ||
                                spanText.contains(" /date-fixed/ ") ||
                                spanText.contains(" /date-fixed-dcim/ ") ||
                                spanText.contains(" /time-default/ ") ||
                                spanText.contains(" /time-12h/ ") ||
                                spanText.contains(" /time-24h/ ") ||
                                spanText.contains(" /time-fixed/ ") ||
                                spanText.contains(" /time-fixed-dcim/ ") ||
                                spanText.contains(" /recording-count/ ") ||
                                spanText.contains(" /total-recording-count/ ");

                        if (!keepSpan) {
                            mutableEditable.removeSpan(viewSpan);
                            mutableEditable.delete(start, end);
                        }
                    }
                }

                // Second pass: the text is read after the first pass's deletions. Each of the
                // twelve token strings is searched for, and every occurrence is handed to the
                // handler with its FileNameToken.
                TokenSpanCallback tokenHandler = new TokenSpanCallback(this, mutableEditable);

                final String fullText = mutableEditable.toString();

                AndroidUtils.forEachTokenOccurrence(fullText, " /date-long/ ", FileNameToken.DATE_LONG, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /date-medium/ ", FileNameToken.DATE_MEDIUM, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /date-short/ ", FileNameToken.DATE_SHORT, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /date-fixed/ ", FileNameToken.DATE_FIXED, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /date-fixed-dcim/ ", FileNameToken.DATE_FIXED_DCIM, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /time-default/ ", FileNameToken.TIME_DEFAULT, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /time-12h/ ", FileNameToken.TIME_12H, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /time-24h/ ", FileNameToken.TIME_24H, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /time-fixed/ ", FileNameToken.TIME_FIXED, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /time-fixed-dcim/ ", FileNameToken.TIME_FIXED_DCIM, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /recording-count/ ", FileNameToken.RECORDING_COUNT, tokenHandler);
                AndroidUtils.forEachTokenOccurrence(fullText, " /total-recording-count/ ", FileNameToken.TOTAL_RECORDING_COUNT, tokenHandler);
            }
        }

        /**
         * The preferences store, looked up through the application's service locator;
         * onCreateDialogView reads the current template from it and onDialogClosed writes to it.
         */
        public AppPreferences settings;
        /**
         * Assigned in onCreateDialogView. The spinner listeners insert tokens into it, and
         * onDialogClosed reads the final template from it.
         */
        public EditText editText;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            settings = ((GoogleApplication) requireContext().getApplicationContext()).serviceLocator.preferences;
        }

        /**
         * The token rows' spinner. A Spinner reports no selection when the item picked is the one
         * already selected, so this one reports that pick itself: the same token can be inserted
         * again, and the first item on the first pick.
         */
        public static class TokenSpinner extends AppCompatSpinner {
            public TokenSpinner(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            public void setSelection(int position) {
                // Must be checked before the super call, because afterwards the selected position
                // always equals position. When the position does change, the Spinner reports the
                // selection itself.
                final boolean unchanged = position == getSelectedItemPosition();
                super.setSelection(position);
                final OnItemSelectedListener listener = getOnItemSelectedListener();
                if (unchanged && listener != null) {
                    listener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
                }
            }
        }

        /**
         * One spinner entry. ArrayAdapter shows toString, so text is what the dropdown lists. A
         * non-null dialogClass marks an entry whose dropdown row shows an edit button that opens
         * that dialog.
         */
        public static class TokenItem {
            public final FileNameToken token;
            public final String text;
            public final Class<? extends AppCompatDialogFragment> dialogClass;

            public TokenItem(FileNameToken token, String text) {
                this.token = token;
                this.text = text;
                this.dialogClass = null;
            }

            public TokenItem(FileNameToken token, String text, Class<? extends AppCompatDialogFragment> dialogClass) {
                this.token = token;
                this.text = text;
                this.dialogClass = dialogClass;
            }

            /**
             * Builds its label with the same sample arguments as addTokenIfAbsent, so the shown
             * text matches the string used to remove duplicates.
             */
            public TokenItem(Context context, FileNameToken token, Date currentDate) {
                this.token = token;
                this.text = AndroidUtils.formatTokenExample(context, token, currentDate, 123, 999);
                this.dialogClass = null;
            }

            @NonNull
            @Override
            public String toString() {
                return text;
            }
        }

        @SuppressLint({"InflateParams", "SetTextI18n"})
        @Override
        public View onCreateDialogView(Context context) {
            final LayoutInflater inflater = getLayoutInflater();
            final View dialogRoot = inflater.inflate(R.layout.preference_custom_naming_layout, null);

            editText = dialogRoot.findViewById(R.id.edittext);

            // A single Date serves the whole dialog, so every example and every span shows the
            // same moment.
            final Date currentDate = new Date();
            // The watcher is added before setText so the stored template's tokens get spans as
            // soon as the dialog opens.
            editText.addTextChangedListener(new TokenWatcher(context, inflater, editText, currentDate));

            final String currentTemplate = settings.getFileNameTemplate();

            editText.setText(currentTemplate);

            final LinearLayout tokenExamplesParent = dialogRoot.findViewById(R.id.token_examples_container);
            // The date and time rows sit side by side in this horizontal row; the recording-count
            // row is added below it, directly to the parent.
            final LinearLayout firstRow = new LinearLayout(context);
            firstRow.setOrientation(LinearLayout.HORIZONTAL);
            firstRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tokenExamplesParent.addView(firstRow);

            final String datePlaceholder = getString(R.string.datePlaceholder);
            ArrayList<TokenItem> uniqueDateTokens = new ArrayList<>(5);
            HashSet<String> dateTokens = new HashSet<>(5);

            // Formats that produce the same string for the current date and locale appear only
            // once. The first format added wins, so the order of these calls sets which token is
            // kept.
            addTokenIfAbsent(context, currentDate, uniqueDateTokens, dateTokens, FileNameToken.DATE_FIXED_DCIM);
            addTokenIfAbsent(context, currentDate, uniqueDateTokens, dateTokens, FileNameToken.DATE_FIXED);
            addTokenIfAbsent(context, currentDate, uniqueDateTokens, dateTokens, FileNameToken.DATE_SHORT);
            addTokenIfAbsent(context, currentDate, uniqueDateTokens, dateTokens, FileNameToken.DATE_MEDIUM);
            addTokenIfAbsent(context, currentDate, uniqueDateTokens, dateTokens, FileNameToken.DATE_LONG);

            addTokenRow(context, inflater, firstRow, R.layout.custom_naming_token_example_with_spinner_horizontal, datePlaceholder, uniqueDateTokens.toArray(new TokenItem[0]));

            final String timePlaceholder = getString(R.string.timePlaceholder);
            ArrayList<TokenItem> uniqueTimeTokens = new ArrayList<>(5);
            HashSet<String> timeTokens = new HashSet<>(5);

            addTokenIfAbsent(context, currentDate, uniqueTimeTokens, timeTokens, FileNameToken.TIME_FIXED_DCIM);
            addTokenIfAbsent(context, currentDate, uniqueTimeTokens, timeTokens, FileNameToken.TIME_FIXED);
            addTokenIfAbsent(context, currentDate, uniqueTimeTokens, timeTokens, FileNameToken.TIME_24H);
            addTokenIfAbsent(context, currentDate, uniqueTimeTokens, timeTokens, FileNameToken.TIME_12H);
            addTokenIfAbsent(context, currentDate, uniqueTimeTokens, timeTokens, FileNameToken.TIME_DEFAULT);

            addTokenRow(context, inflater, firstRow, R.layout.custom_naming_token_example_with_spinner_horizontal, timePlaceholder, uniqueTimeTokens.toArray(new TokenItem[0]));

            // Now add spaces between (after) every element except for the last one.
            final int spaceWidth = (int) (context.getResources().getDisplayMetrics().density * 16);

            // Each insertion shifts the later children, so stepping by 2 puts a Space between each
            // pair of rows. With two rows: a Space goes in at index 1, the count becomes 3, and i
            // = 3 stops the loop, giving row, space, row.
            for (int i = 1; i < firstRow.getChildCount(); i += 2) {
                Space space = new Space(context);
                space.setLayoutParams(new LinearLayout.LayoutParams(spaceWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                firstRow.addView(space, i);
            }

            // Only the total-count entry carries a dialog, so this row gets the dropdown layout
            // with an edit button.
            TokenItem[] recordingTokens = {
                    new TokenItem(FileNameToken.RECORDING_COUNT, getString(R.string.recordingCountPlaceholder)),
                    new TokenItem(FileNameToken.TOTAL_RECORDING_COUNT, getString(R.string.totalRecordingCountPlaceholder), TotalRecordingCountDialog.class)
            };
            addTokenRow(context, inflater, tokenExamplesParent, R.layout.custom_naming_token_example_with_spinner_vertical, getString(R.string.recordingCountPlaceholder), recordingTokens);

            return dialogRoot;
        }

        /**
         * Adds the token only if its formatted example differs from every string already in
         * tokenStrings, and records that string so later duplicates are skipped.
         */
        public static void addTokenIfAbsent(Context context, Date currentDate, List<TokenItem> uniqueTokens, HashSet<String> tokenStrings, FileNameToken token) {
            String tokenStr = AndroidUtils.formatTokenExample(context, token, currentDate, 123, 999);

            if (!tokenStrings.contains(tokenStr)) {
                uniqueTokens.add(new TokenItem(context, token, currentDate));
                tokenStrings.add(tokenStr);
            }
        }

        @SuppressLint("InflateParams")
        public final void addTokenRow(Context context, LayoutInflater inflater, LinearLayout tokenExamplesParent, int layoutRes, String label, TokenItem[] items) {
            // Passing the parent without attaching gives the row the parent's layout params. The
            // row is added only at the end, after its adapter and listeners are set.
            final View horizontalSpinnerParent = inflater.inflate(layoutRes, tokenExamplesParent, false);
            final Spinner spinner = horizontalSpinnerParent.findViewById(R.id.value);

            // mutate() keeps the white filter from affecting other views that share this
            // background's drawable state.
            spinner.getBackground().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            // If any entry has a dialog, the dropdown layout with an edit button is used for every
            // entry in this row.
            boolean hasDialogs = false;
            for (TokenItem item : items) {
                if (item.dialogClass != null) {
                    hasDialogs = true;
                    break;
                }
            }

            // The closed spinner always shows the row label, whatever is selected, while the
            // dropdown lists each entry's example text.
            ArrayAdapter<TokenItem> adapter = new ArrayAdapter<TokenItem>(context, android.R.layout.simple_spinner_item, android.R.id.text1, items) {
                @Override
                public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);
                    textView.setTextColor(Color.WHITE);

                    // The edit button exists only in the layout with an edit button; the platform
                    // dropdown layout yields null, and the button is skipped. Rows are recycled,
                    // so visibility is set in both branches.
                    View imageView = view.findViewById(R.id.edit_button);

                    if (imageView != null) {
                        TokenItem item = getItem(position);
                        if (item != null && item.dialogClass != null) {
                            imageView.setVisibility(View.VISIBLE);
                            Class<? extends AppCompatDialogFragment> dialogClass = item.dialogClass;
                            imageView.setOnClickListener(new EditTokenClickListener(this, dialogClass));
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }


                    return view;
                }

                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = view.findViewById(android.R.id.text1);
                    textView.setText(label);
                    textView.setTextColor(Color.WHITE);
                    return view;
                }
            };

            adapter.setDropDownViewResource(hasDialogs ? R.layout.preference_simple_spinner_dropdown_item_with_edit : android.R.layout.simple_spinner_dropdown_item);

            spinner.setAdapter(adapter);

            final Context theme = requireContext();

            // The popup gets a shape drawable filled with the theme's colorPrimary and styled by
            // applyPopupBackgroundStyle.
            MaterialShapeDrawable offsetController = new MaterialShapeDrawable();
            offsetController.setFillColor(ColorStateList.valueOf(RecorderHelpers.getThemeColor(theme, R.attr.colorPrimary)));

            AndroidUtils.applyPopupBackgroundStyle(theme, offsetController);
            spinner.setPopupBackgroundDrawable(offsetController);

            // The touched flag separates picks made by the user from selections the Spinner
            // reports on its own, such as the first item when it is first laid out. Without the
            // flag, opening the dialog would insert a token.
            class SpinnerTokenListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
                public boolean touched;

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // performClick is called for accessibility. Returning false lets the Spinner
                    // handle the touch itself and open its popup.
                    v.performClick();
                    touched = true;
                    // Don't consume touch event.
                    return false;
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (touched) {
                        FileNameToken token = items[position].token;
                        String tokenStr = AndroidUtils.getTokenText(token);
                        int pos = editText.getSelectionStart();
                        final Editable editable = editText.getText();
                        StringBuilder replacementStr = StringHelper.newBuilderOne(tokenStr);

                        // Spacing rule: a letter or digit just before the cursor gets a space in
                        // front of the token. After any other character, a space is added only
                        // when the text before the cursor ends with a complete token string.
                        // Example: after "abc" the token gets a leading space, and after "abc-" it
                        // gets none.
                        if (pos > 0) {
                            char charToCheck = editable.charAt(pos - 1);

                            if (Character.isLetterOrDigit(charToCheck)) {
                                replacementStr.insert(0, ' ');
                            } else {
                                String fullProgrammaticText = editable.toString();
                                boolean insertSpaceForDateTime = false;
                                if (pos > 0 && pos <= fullProgrammaticText.length()) {
                                    String textBeforeInsertionPoint = fullProgrammaticText.substring(0, pos);
                                    insertSpaceForDateTime = textBeforeInsertionPoint.endsWith(" /date-long/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /date-medium/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /date-short/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /date-fixed/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /date-fixed-dcim/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /time-default/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /time-12h/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /time-24h/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /time-fixed/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /time-fixed-dcim/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /recording-count/ ") ||
                                            textBeforeInsertionPoint.endsWith(" /total-recording-count/ ");
                                }
                                if (insertSpaceForDateTime) {
                                    replacementStr.insert(0, ' ');
                                }
                            }
                        }

                        // The insertion fires TokenWatcher, whose second pass finds the new token
                        // text and hands it to the span callback.
                        editable.insert(pos, replacementStr.toString());

                        // Cleared so that later selections the Spinner reports by itself insert
                        // nothing until the next touch.
                        touched = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            }

            final SpinnerTokenListener tokenListener = new SpinnerTokenListener();

            spinner.setOnTouchListener(tokenListener);
            spinner.setOnItemSelectedListener(tokenListener);

            tokenExamplesParent.addView(horizontalSpinnerParent);
        }

        @Override
        public void onDialogClosed(boolean positiveResult) {
            if (positiveResult && settings != null && editText != null) {
                String newTemplate = editText.getText().toString();

                // No leading period
                while(newTemplate.startsWith(".")) {
                    // Strips every leading period, so the saved template never starts with '.'.
                    newTemplate = newTemplate.substring(1);
                }

                // Removing the spaces around tokens, trimming, then restoring them trims the
                // user's outer whitespace while leaving tokens in their padded form. Example: "
                // rec /date-long/ " becomes "  rec/date-long/", then "rec/date-long/", then "rec
                // /date-long/ ". The restoring patterns end in "/", so "/date-fixed/" is not found
                // inside "/date-fixed-dcim/".
                String processedTemplate = newTemplate
                        // First, remove the spaces around the tokens
                        .replace(" /date-long/ ", "/date-long/")
                        .replace(" /date-medium/ ", "/date-medium/")
                        .replace(" /date-short/ ", "/date-short/")
                        .replace(" /date-fixed/ ", "/date-fixed/")
                        .replace(" /date-fixed-dcim/ ", "/date-fixed-dcim/")
                        .replace(" /time-default/ ", "/time-default/")
                        .replace(" /time-12h/ ", "/time-12h/")
                        .replace(" /time-24h/ ", "/time-24h/")
                        .replace(" /time-fixed/ ", "/time-fixed/")
                        .replace(" /time-fixed-dcim/ ", "/time-fixed-dcim/")
                        .replace(" /recording-count/ ", "/recording-count/")
                        .replace(" /total-recording-count/ ", "/total-recording-count/")
                        .trim()
                        // Now, add the spaces back
                        .replace("/date-long/", " /date-long/ ")
                        .replace("/date-medium/", " /date-medium/ ")
                        .replace("/date-short/", " /date-short/ ")
                        .replace("/date-fixed/", " /date-fixed/ ")
                        .replace("/date-fixed-dcim/", " /date-fixed-dcim/ ")
                        .replace("/time-default/", " /time-default/ ")
                        .replace("/time-12h/", " /time-12h/ ")
                        .replace("/time-24h/", " /time-24h/ ")
                        .replace("/time-fixed/", " /time-fixed/ ")
                        .replace("/time-fixed-dcim/", " /time-fixed-dcim/ ")
                        .replace("/recording-count/", " /recording-count/ ")
                        .replace("/total-recording-count/", " /total-recording-count/ ");

                // Still no leading period after trimming
                while (processedTemplate.startsWith(".")) {
                    // Trimming can expose a period that the first loop could not see. Example: "
                    // .rec" starts with a space, so the first loop leaves it; after trimming it
                    // reads ".rec", and this loop strips it to "rec".
                    processedTemplate = processedTemplate.substring(1);
                }

                /*
                 * An empty template, or one equal to the default template, clears the custom template.
                 */
                if (processedTemplate.isEmpty()) {
                    // The comparison with the default uses the normalized text, so a template that
                    // only differs from the default by outer whitespace or leading periods also
                    // clears the custom value.
                    settings.clearFileNameTemplate();
                } else if (processedTemplate.equals(settings.getDefaultFileNameTemplate())) {
                    settings.clearFileNameTemplate();
                } else {
                    settings.prefs.edit()
                            .putString(settings.context.getString(R.string.file_name_template_key), processedTemplate)
                            .apply();
                }
            }
        }

        /**
         * Opened from the edit button on the total-count dropdown entry. The field is prefilled
         * with the stored recording count plus one, and Save hands the field and the store to
         * RecordingCountDialogListener.
         */
        public static class TotalRecordingCountDialog extends AppCompatDialogFragment {
            public static final int DEFAULT_VALUE = 0;

            @SuppressLint("InflateParams")
            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                final RecordingPrefs settings = ((GoogleApplication) requireActivity().getApplication()).serviceLocator.accountStore;
                final View dialogView = getLayoutInflater().inflate(R.layout.preference_total_recording_count_layout, null);
                final EditText editText = dialogView.findViewById(R.id.edittext);

                editText.setText(String.valueOf(settings.getNumRecordings() + 1));

                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
                builder.setTitle(R.string.totalRecordingCountPlaceholder);
                builder.setView(dialogView);
                builder.setPositiveButton(R.string.save, new RecordingCountDialogListener(editText, settings));
                builder.setNegativeButton(android.R.string.cancel, null);
                return builder.create();
            }
        }

    }
    /**
     * Supplies the recording count for the summary preview.
     */
    public final RecordingPrefs recordingCounter;
    public final AppPreferences fileNameSettings;

    /**
     * Every constructor reads both stores from the application context, which must be a
     * GoogleApplication or the cast fails.
     */
    public FileNamePreference(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        recordingCounter = ((GoogleApplication) context.getApplicationContext()).serviceLocator.accountStore;
        fileNameSettings = ((GoogleApplication) context.getApplicationContext()).serviceLocator.preferences;
    }

    public FileNamePreference(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recordingCounter = ((GoogleApplication) context.getApplicationContext()).serviceLocator.accountStore;
        fileNameSettings = ((GoogleApplication) context.getApplicationContext()).serviceLocator.preferences;
    }

    public FileNamePreference(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recordingCounter = ((GoogleApplication) context.getApplicationContext()).serviceLocator.accountStore;
        fileNameSettings = ((GoogleApplication) context.getApplicationContext()).serviceLocator.preferences;
    }

    public FileNamePreference(@NonNull Context context) {
        super(context);
        recordingCounter = ((GoogleApplication) context.getApplicationContext()).serviceLocator.accountStore;
        fileNameSettings = ((GoogleApplication) context.getApplicationContext()).serviceLocator.preferences;
    }

    @Override
    public CharSequence getSummary() {
        // Recomputed on every request, so the summary reflects the current template and count. The
        // count plus one matches the value that TotalRecordingCountDialog prefills.
        final String template = fileNameSettings.getFileNameTemplate();
        final int recordingCount = recordingCounter.getNumRecordings() + 1;

        return AndroidUtils.formatFileName(getContext(), template, new Date(), 123, recordingCount);
    }
}
