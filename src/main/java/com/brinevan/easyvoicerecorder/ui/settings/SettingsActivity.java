package com.brinevan.easyvoicerecorder.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.jimurecord.phoenix.R;

import unnamed.MainSettingsFragment;
import unnamed.SettingsRefreshListener;

/**
 * Hosts the settings screens under a toolbar. It starts on the main settings, or directly on the
 * custom tuning settings when started with {@link #EXTRA_LAUNCH_TO_TUNING_SETTINGS} set (as the
 * recording options sheet does). A preference that names a fragment opens that screen on the back
 * stack; the toolbar shows the title of the screen on top, and up or back closes it.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    /** Boolean extra: open the custom tuning settings instead of the main settings. */
    public static final String EXTRA_LAUNCH_TO_TUNING_SETTINGS = "EXTRA_LAUNCH_TO_TUNING_SETTINGS";

    /** Holds the settings screen shown. */
    public FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        container = new FrameLayout(this);
        // A fixed id, so the fragment manager finds the container again after a re-creation.
        container.setId(R.id.fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        setContentView(root);
        // The theme has no window action bar, so the toolbar takes its place.
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new SettingsRefreshListener(this));

        // After a re-creation the fragment manager restores the screens and the back stack itself.
        if (savedInstanceState == null) {
            final Fragment rootFragment = getIntent().getBooleanExtra(EXTRA_LAUNCH_TO_TUNING_SETTINGS, false)
                    ? new TuningSettingsFragment() : new MainSettingsFragment();
            fragmentManager.beginTransaction().replace(R.id.fragment_container, rootFragment).commit();
        }

        updateTitle();
    }

    /**
     * Opens the screen a preference names, on top of the current one, titled with the
     * preference's title.
     */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Bundle args = pref.getExtras();
        final Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), pref.getFragment());
        fragment.setArguments(args);

        final CharSequence title = pref.getTitle();
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(title != null ? title.toString() : null)
                .commit();
        return true;
    }

    /**
     * The title is the one of the screen on top: the name the screen was opened with, or, for the
     * first screen, "Settings" or "Custom tuning".
     */
    public void updateTitle() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final int count = fragmentManager.getBackStackEntryCount();
        CharSequence title = null;
        if (count > 0) {
            title = fragmentManager.getBackStackEntryAt(count - 1).getName();
        }
        if (title == null) {
            title = getIntent().getBooleanExtra(EXTRA_LAUNCH_TO_TUNING_SETTINGS, false)
                    ? getString(R.string.customTuningPreferencesScreen) : getString(R.string.settings);
        }
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen on top, and the activity with the first one.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
