package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the main screen in single-pane mode, one tab each: the caller adds a {@link Tab}
 * per page, in page order, then calls notifyDataSetChanged. Each page's fragment is created from
 * its class the first time the pager needs it; the fragment manager brings it back after a
 * recreation. {@link #currentPosition} is the page the pager shows.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final FragmentActivity activity;
    public final List<Tab> tabs = new ArrayList<>();
    public int currentPosition;

    /**
     * One page: the tab's title and the fragment shown on it.
     */
    public static class Tab {
        public final CharSequence title;
        public final Class<? extends Fragment> fragmentClass;

        public Tab(CharSequence title, Class<? extends Fragment> fragmentClass) {
            this.title = title;
            this.fragmentClass = fragmentClass;
        }
    }

    @SuppressWarnings("deprecation")
    public TabPagerAdapter(FragmentActivity activity) {
        // Every page stays resumed, as its own broadcasts and service bindings expect.
        super(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        final Tab tab = tabs.get(position);
        return activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), tab.fragmentClass.getName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    /**
     * Records the page now shown; on a change the activity rebuilds its options menu, which also
     * recomputes the toolbar title for that page.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (currentPosition != position) {
            currentPosition = position;
            activity.invalidateOptionsMenu();
        }
    }
}
