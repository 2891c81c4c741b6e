/*
 * Starts a batch of queued move animations for DefaultItemAnimatorBase. For each MoveInfo it
 * animates the item view's translation to zero over the animator's moveDuration, records the
 * holder in animatingMoves, and attaches a MoveAnimationListener that gets the deltas, view and
 * animator. After the loop the batch is cleared and removed from the animator's pendingMoves.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class MoveAnimationRunner implements Runnable {
    public final DefaultItemAnimatorBase animator;
    public final ArrayList moveInfos;

    public MoveAnimationRunner(DefaultItemAnimatorBase animator, ArrayList moveInfos) {
        this.animator = animator;
        this.moveInfos = moveInfos;
    }

    @Override
    public void run() {
        for (DefaultItemAnimatorBase.MoveInfo moveInfo : (ArrayList<DefaultItemAnimatorBase.MoveInfo>) this.moveInfos) {
            DefaultItemAnimatorBase defaultItemAnimator = this.animator;
            RecyclerView.ViewHolder holder = moveInfo.holder;
            int fromX = moveInfo.fromX;
            int fromY = moveInfo.fromY;
            int toX = moveInfo.toX;
            int toY = moveInfo.toY;
            Objects.requireNonNull(defaultItemAnimator);
            View view = holder.itemView;
            // Deltas are target minus start: from (0,100) to (0,40) gives deltaX 0 and deltaY -60,
            // so only translationY is animated.
            int deltaX = toX - fromX;
            int deltaY = toY - fromY;
            if (deltaX != 0) {
                view.animate().translationX(0.0f);
            }
            if (deltaY != 0) {
                view.animate().translationY(0.0f);
            }
            ViewPropertyAnimator animate = view.animate();
            // The holder joins animatingMoves before the animation starts, so it counts as
            // animating from the first frame.
            defaultItemAnimator.animatingMoves.add(holder);
            animate.setDuration(defaultItemAnimator.moveDuration).setListener(new MoveAnimationListener(defaultItemAnimator, holder, deltaX, view, deltaY, animate)).start();
        }
        // The list is emptied before it is removed from pendingMoves, so this batch cannot be run
        // twice.
        this.moveInfos.clear();
        this.animator.pendingMoves.remove(this.moveInfos);
    }
}
