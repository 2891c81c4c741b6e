/*
 * Shows a progress dialog while TranscoderIntentService transcodes for the ShareRequest passed as
 * "BUNDLE_SHARE_REQUEST". onCreateDialog builds the view and creates transcoderServiceConnection,
 * whose connect callback observes the service's progressLiveData into the progress bar and its
 * resultLiveData into TranscodeResultObserver. onResume binds and onPause unbinds, and isBound
 * pairs each bind with one unbind. onResume relies on onCreateDialog having set the connection
 * first. The skip and cancel buttons hand off to SkipCompressionClickListener and
 * CancelTranscodeClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.brinevan.easyvoicerecorder.service.transcode.TranscoderIntentService;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.Objects;

public class TranscodeProgressDialogFragment extends AppCompatDialogFragment {
    public static final int STATE_IDLE = 0;

    public ServiceHolder2<TranscoderIntentService> transcoderServiceConnection;

    public AppPreferences preferences;
    public FileDatabase cloudOptions;

    public boolean isBound;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The application must be an AppComponent2, or this cast fails.
        final ServiceLocator serviceLocator = ((AppComponent2) requireActivity().getApplication())
                .serviceLocator;
        preferences = serviceLocator.preferences;
        cloudOptions = serviceLocator.database;
        // getParcelable returns null when the key is absent; the request is passed on to the
        // listeners as is.
        final ShareRequest shareRequest = requireArguments().getParcelable("BUNDLE_SHARE_REQUEST");
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        final String title = getString(R.string.preparingForShareSend);
        dialogBuilder.setTitle(title);
        dialogBuilder.setCancelable(false);
        final LayoutInflater inflater = (LayoutInflater) requireActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        final View view = inflater.inflate(R.layout.transcode_progress_dialog, null, false);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // Progress is measured against a maximum of 10000, so a value of 2500 fills a quarter of
        // the bar.
        progressBar.setMax(10000);
        progressBar.setProgress(0);
        progressBar.setIndeterminate(false);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(getString(R.string.skipCompression), new SkipCompressionClickListener(this, shareRequest));
        dialogBuilder.setNegativeButton(getString(android.R.string.cancel), new CancelTranscodeClickListener(this));
        final AlertDialog dialog = dialogBuilder.create();
        transcoderServiceConnection = new ServiceHolder2<>(TranscoderIntentService.class,
                requireActivity(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The holder's service must be set by the time this callback runs, or this throws
                // NullPointerException.
                Objects.requireNonNull(transcoderServiceConnection.service);
                // Observing with the fragment as lifecycle owner means LiveData delivers only
                // while the fragment is started and drops the observer when the fragment is
                // destroyed.
                transcoderServiceConnection.service.progressLiveData.observe(TranscodeProgressDialogFragment.this,
                        new ProgressBarObserver(progressBar));
                transcoderServiceConnection.service.resultLiveData.observe(TranscodeProgressDialogFragment.this,
                        new TranscodeResultObserver(TranscodeProgressDialogFragment.this, shareRequest));
            }

            // A disconnect does nothing here; the observers stay registered until the fragment's
            // lifecycle removes them.
            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
        return dialog;
    }

    @Override
    public void onPause() {
        if (isBound) {
            transcoderServiceConnection.unbind();
            isBound = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isBound) {
            transcoderServiceConnection.bind();
            isBound = true;
        }
    }
}
