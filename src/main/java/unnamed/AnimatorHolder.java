/*
 * Mutable holder for one Animator reference, which is null until set.
 */
package unnamed;

import android.animation.Animator;

public class AnimatorHolder {
    public Animator animator;
}
