/*
 * Turns a choice in the recording-action dialog into the plugin result for PluginEditActivity,
 * then closes it. Choices 0 to 3 map to the start, pause, stop and toggle recording actions. The
 * action string goes into a Bundle under AndroidUtils.getPluginBundleKey, and a matching label
 * goes into the BLURB extra. The Bundle is then attached as the BUNDLE extra, RESULT_OK is set,
 * requestRequery runs and the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.plugin.PluginEditActivity;
import com.jimurecord.phoenix.R;

public final class TaskerActionClickListener implements DialogInterface.OnClickListener {
    public final PluginEditActivity.RecordingActionDialog fragment;

    public TaskerActionClickListener(PluginEditActivity.RecordingActionDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        var activity = (PluginEditActivity) fragment.getActivity();
        // A dialog with no activity returns here, so no result is set and nothing finishes.
        if (activity == null) {
            return;
        }
        var resultIntent = new Intent();
        var resultBundle = new Bundle();

        // A which value outside 0 to 3 matches no case, so the result is still sent, with an empty
        // Bundle and no BLURB.
        switch (which) {
            case 0 -> {
                resultBundle.putString(AndroidUtils.getPluginBundleKey(activity), RecorderService.getStartRecordAction(activity));
                resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB",
                        fragment.getString(R.string.record));
            }
            case 1 -> {
                resultBundle.putString(AndroidUtils.getPluginBundleKey(activity), RecorderService.getPauseRecordAction(activity));
                resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB",
                        fragment.getString(R.string.pauseRecording));

            }
            case 2 -> {
                resultBundle.putString(AndroidUtils.getPluginBundleKey(activity), RecorderService.getStopRecordAction(activity));
                resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB",
                        fragment.getString(R.string.stopRecording));

            }
            case 3 -> {
                resultBundle.putString(AndroidUtils.getPluginBundleKey(activity), RecorderService.getToggleRecordAction(activity));
                resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BLURB",
                        fragment.getString(R.string.toggleRecording));
            }
        }

        // From API 30 the result also carries REQUESTED_TIMEOUT set to 5000. Lower API levels
        // leave it out.
        if (Build.VERSION.SDK_INT >= 30) {
            resultIntent.putExtra("net.dinglisch.android.tasker.extras.REQUESTED_TIMEOUT", 5000);
        }
        resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);

        // The result is set before finish, so it is attached when the activity closes.
        activity.setResult(Activity.RESULT_OK, resultIntent);

        // Runs after the result is set and before finish.
        AndroidUtils.requestRequery(activity);

        activity.finish();
    }
}
