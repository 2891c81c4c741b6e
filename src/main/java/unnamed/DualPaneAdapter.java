package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the main screen in double-pane mode: every page is shown at once, side by side in
 * equal widths, so there is nothing to swipe to and no page is ever hidden. The adapter attaches
 * itself to the pager it is given; the caller adds the fragment classes in page order, then calls
 * notifyDataSetChanged.
 */
public class DualPaneAdapter extends FragmentPagerAdapter {
    public final FragmentActivity activity;
    public final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public DualPaneAdapter(FragmentActivity activity, ViewPager pager) {
        // Every page stays resumed, since every page is on screen.
        super(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.activity = activity;
        pager.setAdapter(this);
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return activity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(activity.getClassLoader(), fragmentClasses.get(position).getName());
    }

    /**
     * Each page takes an equal share of the pager's width: with two pages, half each.
     */
    @Override
    public float getPageWidth(int position) {
        return fragmentClasses.isEmpty() ? 1.0f : 1.0f / fragmentClasses.size();
    }

    /**
     * A page is shown with its options menu, like the current page of a tabbed pager.
     */
    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /**
     * Every page counts as current, so no page's menu is hidden when the pager picks one.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
