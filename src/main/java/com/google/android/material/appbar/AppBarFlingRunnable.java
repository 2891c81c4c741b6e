/*
 * Accessibility command that, when performed, passes a stored vertical distance to the app bar
 * behavior's nested pre-scroll handling, so the app bar moves as if a nested child had scrolled
 * that far.
 */
package com.google.android.material.appbar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class AppBarFlingRunnable implements AccessibilityViewCommand {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final View target;
    public final int velocity;

    public AppBarFlingRunnable(AppBarLayout.BaseBehavior behavior, CoordinatorLayout coordinator, AppBarLayout appBar, View target, int velocity) {
        this.behavior = behavior;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.target = target;
        this.velocity = velocity;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments dismissDirection) {
        // The horizontal distance is zero and the consumed array is new, so whatever the behavior
        // consumes is discarded; type 1 is ViewCompat.TYPE_NON_TOUCH.
        behavior.onNestedPreScroll(coordinator, appBar, target, 0, velocity, new int[]{0, 0}, 1);
        return true;
    }
}
