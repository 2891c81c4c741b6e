package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared interpolator instances, reused by all animations instead of allocating one per animation.
 */
public class Interpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInEasing();
    public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInEasing();
    public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInEasing();
    /**
     * Created with the default factor.
     */
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
