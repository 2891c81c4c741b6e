package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jimurecord.phoenix.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Shows the progress of a move or copy run by the folder selector: a bar scaled to 0..10000, the
 * path of the item being transferred below the source folder, and bytes done of the total. The
 * host activity fills the views from its transfer-progress observer; the cancel button asks the
 * host (a {@link Listener}) to stop the transfer.
 */
public class TransferProgressDialogFragment extends AppCompatDialogFragment {
    public static final String TAG = TransferProgressDialogFragment.class.getName();

    public final FileSizeFormatter sizeFormatter = new FileSizeFormatter(Locale.getDefault());
    /** True while the views below exist; the host skips updates before that. */
    public boolean viewsCreated;
    public ProgressBar progressBar;
    public TextView pathText;
    public TextView bytesDoneText;
    public TextView totalBytesText;
    /** The item whose path pathText shows; the host rebuilds the path only when it changes. */
    public Uri currentUri;
    /** Paths are shown relative to this folder, the request's source folder. */
    public Uri rootUri;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = requireContext();
        final TransferRequest request = Objects.requireNonNull(
                requireArguments().<TransferRequest>getParcelable("BUNDLE_SOURCE_REQUEST"));
        rootUri = request.sourceDir;

        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);

        pathText = new TextView(context);
        pathText.setSingleLine(true);
        pathText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        layout.addView(pathText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(10000);
        progressBar.setProgress(0);
        layout.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final LinearLayout bytesRow = new LinearLayout(context);
        bytesRow.setOrientation(LinearLayout.HORIZONTAL);
        bytesDoneText = new TextView(context);
        bytesDoneText.setText(sizeFormatter.format(0));
        final TextView separator = new TextView(context);
        separator.setText(" / ");
        totalBytesText = new TextView(context);
        totalBytesText.setText("---");
        bytesRow.addView(bytesDoneText);
        bytesRow.addView(separator);
        bytesRow.addView(totalBytesText);
        bytesRow.setGravity(Gravity.END);
        layout.addView(bytesRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(request.type == TransferRequest.TransferType.MOVE ? R.string.moving : R.string.copying);
        builder.setView(layout);
        // The listener is attached in onStart, so a click doesn't dismiss before the host hears it.
        builder.setNegativeButton(R.string.stopTransfer, null);
        viewsCreated = true;
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new TransferCancelClickListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        viewsCreated = false;
        super.onDestroyView();
    }

    /**
     * Implemented by the activity that shows this dialog.
     */
    public interface Listener {
        void onTransferCancelled();
    }
}
