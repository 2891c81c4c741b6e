package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingRunnable implements SwipeDismissListener2 {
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
    public boolean onDismiss(View view, SwipeDismissListener2.Arguments dismissDirection) {
        behavior.L(coordinator, appBar, target, velocity, new int[]{0, 0});
        return true;
    }
}
