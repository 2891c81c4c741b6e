/*
 * Builds a state list animator that drives an app bar's elevation property: zero when enabled,
 * liftable and not lifted, the given elevation when otherwise enabled, and zero when not enabled.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import com.google.android.material.R;

public class AppBarElevationHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = { android.R.attr.stateListAnimator };

    public static void applyAnimatedElevation(View appBar, float elevationInDip) {
        int duration = appBar.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);

        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are matched in the order they are added, so this more specific
        // liftable-but-not-lifted entry must come before the plain enabled entry, which would
        // otherwise match first.
        stateListAnimator.addState(
                new int[]{android.R.attr.enabled, R.attr.state_liftable, -R.attr.state_lifted},
                ObjectAnimator.ofFloat(appBar, "elevation", 0).setDuration(duration));
        stateListAnimator.addState(new int[]{android.R.attr.enabled},
                ObjectAnimator.ofFloat(appBar, "elevation", elevationInDip).setDuration(duration));
        // The empty state set matches any state, so it goes last as the fallback for a disabled
        // bar, with zero duration so the elevation drops at once instead of animating.
        stateListAnimator.addState(new int[]{},
                ObjectAnimator.ofFloat(appBar, "elevation", 0).setDuration(0));
        appBar.setStateListAnimator(stateListAnimator);
    }
}
