/*
 * Builds the disabled-option page in code: onCreateView reads the three arguments and stacks a
 * header and an optional settings link in a padded vertical layout. The link line is added only
 * when its text is non-empty, and becomes clickable only when an intent was also passed. A missing
 * arguments bundle gives an empty header and no link.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jimurecord.phoenix.R;

/**
 * The page a recording option shows when the current format can't use it: a header naming the
 * option (BUNDLE_ARG_HEADER_TEXT) and the settings path to change (BUNDLE_ARG_SETTINGS_LINK_TEXT)
 * as a link that starts BUNDLE_ARG_SETTINGS_LINK_INTENT. FiltersBottomSheet.buildSettingsBundle
 * makes the arguments.
 */
public class FilterDisabledFragment extends Fragment {
    public static final String BUNDLE_ARG_HEADER_TEXT = "BUNDLE_ARG_HEADER_TEXT";
    public static final String BUNDLE_ARG_SETTINGS_LINK_TEXT = "BUNDLE_ARG_SETTINGS_LINK_TEXT";
    public static final String BUNDLE_ARG_SETTINGS_LINK_INTENT = "BUNDLE_ARG_SETTINGS_LINK_INTENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = requireActivity();
        // A fragment made without arguments gets an empty bundle, so the reads below return null
        // instead of throwing.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();

        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same padding value is reused as the gap above the link.
        final int padding = ToggleSettingPreference.dp(context, 16);
        root.setPadding(padding, padding, padding, padding);

        final TextView header = ToggleSettingPreference.newBodyText(context);
        header.setText(args.getString(BUNDLE_ARG_HEADER_TEXT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final String linkText = args.getString(BUNDLE_ARG_SETTINGS_LINK_TEXT);
        // getParcelable gives null when no intent was stored, which leaves the link as plain text.
        final Intent linkIntent = args.getParcelable(BUNDLE_ARG_SETTINGS_LINK_INTENT);
        if (!TextUtils.isEmpty(linkText)) {
            final TextView link = ToggleSettingPreference.newBodyText(context);
            link.setText(linkText);
            link.setPadding(0, padding, 0, 0);
            // Without an intent the text keeps its default colour and has no click listener.
            if (linkIntent != null) {
                // Shown in the theme's primary colour, like a link.
                link.setTextColor(RecorderHelpers.getThemeColor(context, R.attr.colorPrimary));
                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no activity can handle the intent, the exception is logged and the
                        // page stays as it is instead of crashing.
                        try {
                            startActivity(linkIntent);
                        } catch (ActivityNotFoundException e) {
                            Logger2.logException(e);
                        }
                    }
                });
            }
            root.addView(link, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }
}
