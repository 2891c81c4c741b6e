/*
 * Edit screen for a Locale-style plug-in that lets the user pick one of four recorder actions. On
 * first creation the activity shows a single RecordingActionDialog, logs an analytics event and
 * presets a cancelled result. The dialog reads any action saved in the incoming plug-in bundle to
 * pre-check it, hands clicks to TaskerActionClickListener, and finishes the activity when
 * dismissed. The activity therefore lives only as long as the dialog does.
 */
package com.brinevan.easyvoicerecorder.ui.plugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import unnamed.Analytics;
import unnamed.AndroidUtils;
import unnamed.GoogleApplication;
import unnamed.TaskerActionClickListener;

/**
 * This is the "Edit" activity for a Locale Plug-in.
 */
public class PluginEditActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager sfm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the old dialog, so a new one
        // is shown only when none carries this tag.
        if (sfm.findFragmentByTag(RecordingActionDialog.tag) == null) {
            final RecordingActionDialog recordingActionDialog = new RecordingActionDialog();
            recordingActionDialog.show(sfm, RecordingActionDialog.tag);
        }

        ((GoogleApplication) (getApplication())).serviceLocator.analytics.logEvent(Analytics.PLUGIN_EDIT_OPENED, "true");

        // Backing out or cancelling returns RESULT_CANCELED, so the host app keeps its old setting
        // unless a later setResult call replaces this result.
        setResult(Activity.RESULT_CANCELED);

    }

    public static class RecordingActionDialog extends AppCompatDialogFragment {
        public static final String tag = RecordingActionDialog.class.getName();

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Activity activity = requireActivity();

            // A checked item of -1 leaves every row of the single-choice list unchecked.
            int actionCheckedItem = -1;

            // The intent is read only on first creation; when the dialog is recreated from saved
            // state, -1 is passed here.
            if (null == savedInstanceState) {
                final Intent intent = activity.getIntent();

                AndroidUtils.validatePluginIntent(intent);
                final Bundle pluginBundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
                AndroidUtils.validatePluginBundle(pluginBundle);

                if (null != pluginBundle) {
                    // Maps the saved action string to a row index in the same order as the items
                    // array: start 0, pause 1, stop 2, toggle 3. For example, a bundle holding the
                    // pause action checks row 1. An unknown string leaves -1.
                    if (pluginBundle.containsKey(AndroidUtils.getPluginBundleKey(activity))) {
                        final String previousAction = pluginBundle.getString(AndroidUtils.getPluginBundleKey(activity));
                        if (previousAction != null) {
                            if (previousAction.equals(RecorderService.getStartRecordAction(activity))) {
                                actionCheckedItem = 0;
                            } else if (previousAction.equals(RecorderService.getPauseRecordAction(activity))) {
                                actionCheckedItem = 1;
                            } else if (previousAction.equals(RecorderService.getStopRecordAction(activity))) {
                                actionCheckedItem = 2;
                            } else if (previousAction.equals(RecorderService.getToggleRecordAction(activity))) {
                                actionCheckedItem = 3;
                            }
                        }
                    }
                }
            }

            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());

            builder.setTitle(R.string.app_name);

            // The order of these entries must match the index mapping above, or the wrong row is
            // pre-checked.
            final CharSequence[] items = new CharSequence[4];

            items[0] = getString(R.string.record);
            items[1] = getString(R.string.pauseRecording);
            items[2] = getString(R.string.stopRecording);
            items[3] = getString(R.string.toggleRecording);

            // The listener receives this fragment, so the choice is handled outside the dialog.
            final DialogInterface.OnClickListener listener = new TaskerActionClickListener(this);

            // Single-choice list with the previously chosen action checked.
            builder.setSingleChoiceItems(items, actionCheckedItem, listener);

            final Dialog alertDialog = builder.create();

            return alertDialog;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);

            // Any dismissal, whether by picking an item or by cancelling, also finishes the host
            // activity, except when the dialog is torn down for a configuration change.
            if (!requireActivity().isChangingConfigurations()) {
                requireActivity().finish();
            }
        }
    }
}
