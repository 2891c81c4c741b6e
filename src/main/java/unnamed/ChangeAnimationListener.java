/*
 * Listener on an item view's property animator during a change animation. onAnimationStart only
 * reads the owner and holder and null-checks the owner. onAnimationEnd detaches itself, restores
 * full alpha and zero translation, reports the finished change, drops the holder from the owner's
 * pendingChanges, then calls dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ChangeAnimationListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimatorBase owner;
    public final DefaultItemAnimatorBase.ItemInfo holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public ChangeAnimationListener(DefaultItemAnimatorBase owner, DefaultItemAnimatorBase.ItemInfo holder, ViewPropertyAnimator animator, View view) {
        this.owner = owner;
        this.holder = holder;
        this.animator = animator;
        this.itemView = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        DefaultItemAnimatorBase owner = this.owner;
        RecyclerView.b0 item = this.holder.viewHolder;
        Objects.requireNonNull(owner);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the listener first keeps later animations run on this same ViewPropertyAnimator
        // from calling back here.
        this.animator.setListener(null);
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.owner.dispatchChangeFinished(this.holder.viewHolder);
        // Removal comes after dispatchChangeFinished, so the holder is still pending during that
        // callback, and dispatchFinishedWhenDone sees the updated collection.
        this.owner.pendingChanges.remove(this.holder.viewHolder);
        this.owner.dispatchFinishedWhenDone();
    }

}
