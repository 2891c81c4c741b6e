package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the recording options sheet: one per tab, each given as an enabled and a disabled
 * fragment. compressedFormat (true when the recording format can use the filters) picks which of
 * the two every page shows; the sheet re-attaches the adapter after changing it, and the item ids
 * differ between the two, so the other fragment is then made.
 */
public class FiltersPagerAdapter extends FragmentPagerAdapter {
    public final FragmentManager fragmentManager;
    public final List<TabEntry> tabs = new ArrayList<>();
    public boolean compressedFormat;

    public FiltersPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public final FragmentEntry getEntry(int position) {
        final TabEntry tab = tabs.get(position);
        return compressedFormat ? tab.enabled : tab.disabled;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        final FragmentEntry entry = getEntry(position);
        final Fragment fragment = fragmentManager.getFragmentFactory()
                .instantiate(entry.fragmentClass.getClassLoader(), entry.fragmentClass.getName());
        if (entry.arguments != null) {
            fragment.setArguments(new Bundle(entry.arguments));
        }
        return fragment;
    }

    /**
     * Even ids for enabled pages and odd ones for disabled pages, so a page's two fragments are
     * kept apart.
     */
    @Override
    public long getItemId(int position) {
        return position * 2L + (compressedFormat ? 0 : 1);
    }

    /**
     * One tab's two pages.
     */
    public static final class TabEntry {
        public final FragmentEntry enabled;
        public final FragmentEntry disabled;

        public TabEntry(FragmentEntry enabled, FragmentEntry disabled) {
            this.enabled = enabled;
            this.disabled = disabled;
        }
    }

    /**
     * A page's fragment class and the arguments it is made with, or null for none.
     */
    public static final class FragmentEntry {
        public final Class<? extends Fragment> fragmentClass;
        public final Bundle arguments;

        public FragmentEntry(Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }
}
