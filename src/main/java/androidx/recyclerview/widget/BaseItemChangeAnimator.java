/*
 * Maps RecyclerView's info-based change callback onto an abstract coordinate-based animateChange,
 * and decides when an updated holder can be reused. Subclasses supply the add, change, move and
 * remove animations. The animateChanges flag controls holder reuse.
 */
package androidx.recyclerview.widget;


public abstract class BaseItemChangeAnimator extends RecyclerView.ItemAnimator {
    /**
     * When false, canReuseUpdatedViewHolder returns true for every holder, so a changed item keeps
     * one holder instead of getting an old/new pair.
     */
    public boolean animateChanges = true;

    public abstract boolean animateAdd(RecyclerView.ViewHolder viewHolder);

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateRemove(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toLeft;
        int toTop;
        // An ignored new holder gets its pre-layout position as the target, so the deltas are
        // zero; preInfo (10,20) gives from (10,20) and to (10,20).
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        return animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
        // Reuse is also allowed for an invalid holder, even while animateChanges is true.
        return !animateChanges || holder.isInvalid();
    }
}
