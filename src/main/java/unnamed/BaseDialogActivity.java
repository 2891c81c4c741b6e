package unnamed;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Dialog-style activity that shows one block of text under a toolbar, as used for the credits and
 * the release notes reached from About. Subclasses call {@link #setContentText} in onCreate. The
 * toolbar is the support action bar, so subclasses may retitle it through getSupportActionBar;
 * it starts with the activity's title.
 */
public class BaseDialogActivity extends AppCompatActivity {
    /** The scrolling text that setContentText fills. */
    public TextView contentTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 24dp side and bottom margins, the usual dialog content inset.
        final int padding = (int) (24 * getResources().getDisplayMetrics().density);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentTextView = new TextView(this);
        contentTextView.setPadding(padding, 0, padding, padding);
        // The texts are HTML, so links in them can be followed.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The text scrolls below the toolbar when it is taller than the window.
        final ScrollView scrollView = new ScrollView(this);
        scrollView.addView(contentTextView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        // Dialog themes have no window action bar, so the toolbar takes its place.
        setSupportActionBar(toolbar);
    }

    /**
     * Shows the given text, replacing any text shown before.
     */
    public void setContentText(CharSequence text) {
        contentTextView.setText(text);
    }
}
