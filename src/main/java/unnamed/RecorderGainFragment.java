/*
 * Shows the recorder's gain settings page: a manual gain slider for pro users and a three-way
 * choice for the system automatic gain control filter. onCreateView reads the preferences and
 * device info from the application's service locator, registers this fragment as a preference
 * listener and builds both controls; onDestroyView unregisters it. The AGC spinner is kept in step
 * with the stored filter in three places, all through selectFilter: when the view is built, on
 * every resume, and whenever the AGC preference changes.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jimurecord.phoenix.R;

import java.text.NumberFormat;

public class RecorderGainFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public AppPreferences filterSettings;
    public Spinner agcSpinner;

    /**
     * Maps a filter mode to the spinner position used by the entries array: system default is 0,
     * enabled is 1, and any other value, including null, selects 2.
     */
    public static void selectFilter(final Spinner spinner, final FilterMode filterMode) {
        if (filterMode == FilterMode.FILTER_SYSTEM_DEFAULT) {
            spinner.setSelection(0);
        } else if (filterMode == FilterMode.FILTER_ENABLED) {
            spinner.setSelection(1);
        } else {
            spinner.setSelection(2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        // The application must be an AppComponent2, and below the session cache must be a
        // PurchaseManager, or the casts throw ClassCastException.
        final ServiceLocator serviceProvider = ((AppComponent2) activity.getApplication()).serviceLocator;
        filterSettings = serviceProvider.preferences;
        final DeviceInfo deviceInfo = serviceProvider.sessionCache;

        // Registered before any views are inflated; onDestroyView removes it, so changes are
        // received only while this fragment has a view.
        filterSettings.prefs.registerOnSharedPreferenceChangeListener(this);

        final View recorderFiltersLayout = inflater.inflate(R.layout.recorder_filters_gain_page, container, false);

        final View manualGainLayout = recorderFiltersLayout.findViewById(R.id.manual_gain_layout);
        final View systemGainFilterLayout = recorderFiltersLayout.findViewById(R.id.system_gain_filter_layout);

        if (!((PurchaseManager) deviceInfo).isPro()) {
            manualGainLayout.setVisibility(View.GONE);
        } else {
            final SeekBar gainSeekBar = recorderFiltersLayout.findViewById(R.id.gain_seekbar);
            final TextView currentGainDb = recorderFiltersLayout.findViewById(R.id.current_gain_db);

            // Clamps the stored gain to the slider's 0 to 20 range, so a stored 25 shows as 20 and
            // -3 as 0.
            final int currentGainProgress = Math.max(0, Math.min(20, filterSettings.getSetGain()));

            gainSeekBar.setMax(20);
            gainSeekBar.setProgress(currentGainProgress);
            currentGainDb.setText(NumberFormat.getInstance().format(currentGainProgress));

            // The label follows every move, but the preference is written only when the drag ends,
            // so a drag from 4 to 12 saves one value, 12.
            gainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                    currentGainDb.setText(NumberFormat.getInstance().format(progress));
                }

                @Override
                public void onStartTrackingTouch(final SeekBar seekBar) {
                    // do nothing
                }

                @Override
                public void onStopTrackingTouch(final SeekBar seekBar) {
                    final AppPreferences settings = filterSettings;
                    final int progress = seekBar.getProgress();
                    final SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putInt(settings.context.getString(R.string.set_gain_key), progress);
                    editor.apply();
                }
            });
        }

        agcSpinner = recorderFiltersLayout.findViewById(R.id.current_system_agc);
        // Entry order in FilterPreferenceEntries must match the positions that selectFilter and
        // onItemSelected use.
        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(requireActivity(), R.layout.recorder_filter_screen_simple_spinner_item, getResources().getTextArray(R.array.FilterPreferenceEntries));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        agcSpinner.setAdapter(adapter);
        AndroidUtils.applySpinnerStyle(requireContext(), agcSpinner);

        // When AGC is unsupported only the layout is hidden; the spinner still has its adapter,
        // and onResume and preference changes still set its selection.
        if (!AndroidUtils.isAgcSupported()) {
            systemGainFilterLayout.setVisibility(View.GONE);
        } else {
            selectFilter(agcSpinner, filterSettings.getAgcFilter());
            agcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                    final FilterMode filterMode;
                    // Reverses selectFilter: position 1 is enabled, 2 is disabled, and anything
                    // else, such as 0, falls back to system default.
                    if (position == 1) {
                        filterMode = FilterMode.FILTER_ENABLED;
                    } else if (position == 2) {
                        filterMode = FilterMode.FILTER_DISABLED;
                    } else {
                        filterMode = FilterMode.FILTER_SYSTEM_DEFAULT;
                    }
                    filterSettings.setFilterPreference(filterMode, R.string.jellybean_agc_key);
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent) {
                    // do nothing
                }
            });
        }

        return recorderFiltersLayout;
    }

    @Override
    public void onDestroyView() {
        filterSettings.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the spinner with the stored filter each time the fragment returns to the
        // foreground.
        selectFilter(agcSpinner, filterSettings.getAgcFilter());
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Only the AGC key updates the view; a gain change, including one the slider saved, leaves
        // the slider as it is.
        if (key.equals(getString(R.string.jellybean_agc_key))) {
            selectFilter(agcSpinner, filterSettings.getAgcFilter());
        }
    }
}
