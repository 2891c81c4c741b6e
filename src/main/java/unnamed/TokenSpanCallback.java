package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.TextView;

import com.brinevan.easyvoicerecorder.ui.settings.FileNamePreference;
import com.jimurecord.phoenix.R;

/**
 * Puts a chip over each token found in the file-name editor: the token text stays in the
 * Editable, and a ViewSpan draws the token's example value in its place.
 */
public final class TokenSpanCallback {
    public final FileNamePreference.FileNameDialog.TokenWatcher watcher;
    public final Editable editable;

    public TokenSpanCallback(FileNamePreference.FileNameDialog.TokenWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    /**
     * Called for the token text found at [start, end). A chip already covering exactly that range
     * is kept, so running the watcher again adds no second chip.
     */
    public void onTokenFound(int start, int end, FileNameToken token) {
        for (FileNamePreference.FileNameDialog.ViewSpan span
                : editable.getSpans(start, end, FileNamePreference.FileNameDialog.ViewSpan.class)) {
            if (editable.getSpanStart(span) == start && editable.getSpanEnd(span) == end) {
                return;
            }
        }
        editable.setSpan(new FileNamePreference.FileNameDialog.ViewSpan(createChip(token)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A rounded label in the primary colour showing the token's example value, the same sample
     * text the token menu shows.
     */
    public TextView createChip(FileNameToken token) {
        final Context context = watcher.context;
        final float density = context.getResources().getDisplayMetrics().density;
        final TextView chip = new TextView(context);
        chip.setText(AndroidUtils.formatTokenExample(context, token, watcher.date, 123, 999));
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, watcher.editText.getTextSize());
        chip.setTextColor(RecorderHelpers.getThemeColor(context, R.attr.colorOnPrimary));
        final GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(12f * density);
        background.setColor(RecorderHelpers.getThemeColor(context, R.attr.colorPrimary));
        chip.setBackground(background);
        final int horizontal = Math.round(8f * density);
        final int vertical = Math.round(2f * density);
        chip.setPadding(horizontal, vertical, horizontal, vertical);
        return chip;
    }
}
