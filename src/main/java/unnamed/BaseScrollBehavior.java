/*
 * Lets the user drag a header view vertically by touch and then fling it with an OverScroller.
 * onInterceptTouchEvent decides on ACTION_DOWN whether a drag may start and records the pointer
 * id, the last Y and a VelocityTracker. onTouchEvent turns moves into scrollBy calls, and on
 * ACTION_UP it starts a fling that FlingRunnable advances frame by frame through scrollTo.
 * Subclasses apply and clamp offsets in setHeaderTopBottomOffset. The touch fields are shared by
 * both handlers and the runnable, and the casts require this object to be an
 * AppBarLayout.BaseBehavior and the child to be an AppBarLayout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;

public abstract class BaseScrollBehavior<V extends View> extends ViewOffsetBehavior<V> {

    /**
     * Holds the pointer driving the drag; it is -1 (INVALID_POINTER_ID) when no drag is tracked.
     */
    public int activePointerId = -1;
    /**
     * Holds -1 until the first intercept loads it from ViewConfiguration.
     */
    public int touchSlop = -1;
    /**
     * Holds the posted fling step, so that a later release can remove it before posting another.
     */
    public Runnable flingRunnable;

    public OverScroller scroller;

    //移动过程中的状态位
    public boolean isBeingFlung;
    public int lastTouchY;
    /**
     * Obtained when ACTION_DOWN starts a drag; recycled and set to null on ACTION_UP or
     * ACTION_CANCEL in onTouchEvent.
     */
    public VelocityTracker velocityTracker;
    public BaseScrollBehavior(){
        super();
    }
    public BaseScrollBehavior(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    //---------------------
    // 子类实现抽象函数
    //--------------------
    public abstract int setHeaderTopBottomOffset(CoordinatorLayout parent, V header, int newOffset, int minOffset, int maxOffset);

    public abstract int getMaxDragOffset();

    //---------------------
    // 滚动操作
    //--------------------

    /**
     * 自己消费的偏移量
     * @param coordinatorLayout layout
     * @param layout header view
     * @param offset 偏移量
     * @param minOffset 最小偏移
     * @param maxOffset 最大偏移
     * @return Scrolled value
     */
    public final int scrollBy(
            CoordinatorLayout coordinatorLayout,
            V layout,
            int offset,
            int minOffset,
            int maxOffset
    ){
        // The new offset is the current offset minus offset.
        // With a current offset of 100 and offset 30 the header is set to 70, clamped to
        // minOffset..maxOffset.
        return setHeaderTopBottomOffset(
                coordinatorLayout,
                layout,
                getTopAndBottomOffset() - offset,
                minOffset,
                maxOffset
        );
    }

    //open开放共子类实现
    public int scrollTo(CoordinatorLayout parent, V header, int offset){
        // Passes the whole int range as bounds, so only the subclass's own limits apply.
        // FlingRunnable relies on this because the fling itself is already bounded.
        return setHeaderTopBottomOffset(parent,
                header,
                offset,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE
        );
    }

    //----------------------
    // 触摸事件处理
    //--------------------
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        //确保已经配置了TouchSlop
        if(touchSlop < 0){
            ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
            touchSlop = configuration.getScaledTouchSlop();
        }

        //动作类型:
        switch(ev.getActionMasked()){
            //捕获到滑动手势
            case MotionEvent.ACTION_MOVE:{
                // Only a drag that ACTION_DOWN accepted can be intercepted. Returning true takes
                // the rest of the gesture from the children, so onTouchEvent receives it.
                if(isBeingFlung){
                    if(activePointerId == MotionEvent.INVALID_POINTER_ID){
                        return false;
                    }

                    final int pointerIdx = ev.findPointerIndex(activePointerId);
                    if(pointerIdx == -1){
                        return false;
                    }

                    final int y = (int)ev.getY(pointerIdx);
                    // Example: with touchSlop 8 and lastTouchY 100, y 109 gives dy 9 and
                    // intercepts, while y 106 gives 6 and leaves the event to the children.
                    int dy = Math.abs(y - lastTouchY);
                    if(dy > touchSlop){
                        lastTouchY = y;
                        return true;
                    }
                }
                break;
            }

            //手指按下
            case MotionEvent.ACTION_DOWN:{
                // Reset first, so that a rejected touch leaves no stale pointer for later moves.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                final int x = (int)ev.getX();
                final int y = (int)ev.getY();

                //滚动子视图在顶部(或不存在)时才可以拖拽
                AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) this;
                boolean canDragView;
                // With no reference the drag is allowed; otherwise the referenced view must be
                // shown and unable to scroll further up.
                WeakReference scrollingChildRef = behavior.p;
                if (scrollingChildRef != null) {
                    View scrollingChild = (View) scrollingChildRef.get();
                    canDragView = scrollingChild != null
                            && scrollingChild.isShown()
                            && !scrollingChild.canScrollVertically(-1);
                } else {
                    canDragView = true;
                }

                isBeingFlung = canDragView &&
                        parent.isPointInChildBounds(child, x, y); //point是否在child的可视区域之内的判断
                if(isBeingFlung){
                    lastTouchY = y;
                    activePointerId = ev.getPointerId(0);
                    if(velocityTracker == null){
                        velocityTracker = VelocityTracker.obtain();  // 创建速度追踪器
                    }
                    // Touching a header that is still flinging stops it and intercepts at once, so
                    // the gesture becomes a drag without waiting for the slop.
                    if(scroller != null && !scroller.isFinished()){
                        scroller.abortAnimation();
                        return true; // 停止动画并进入拖拽
                    }
                }
                break;
            }

            default:{
                break;
            }
        }

        //添加事件到速度追踪器
        if(velocityTracker != null){
            // Intercepted events are recorded too, so the velocity at ACTION_UP includes movement
            // seen before interception.
            velocityTracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent ev) {
        boolean flung = false;
        switch (ev.getActionMasked()){

            //手指松开
            case MotionEvent.ACTION_UP:
                // Without a tracker there is no velocity, so no fling starts and only the cleanup
                // below runs.
                if(velocityTracker != null){
                    velocityTracker.addMovement(ev);   // 添加最后事件
                    velocityTracker.computeCurrentVelocity(1000); // 计算速度（px/s）
                    float yvel = velocityTracker.getYVelocity(activePointerId);

                    AppBarLayout appBarLayout = (AppBarLayout) child;
                    // The negative total range is the lowest offset; with a range of 300 the fling
                    // stays within -300..0.
                    int scrollRange = -appBarLayout.getTotalScrollRange();
                    // Removing the earlier step keeps two runnables from advancing the same
                    // scroller.
                    if (flingRunnable != null) {
                        child.removeCallbacks(flingRunnable);
                        flingRunnable = null;
                    }

                    if (scroller == null) {
                        scroller = new OverScroller(child.getContext());
                    }
                    // 开启惯性滑动（startX, startY, vX, vY, minX, maxX, minY, maxY）
                    scroller.fling(0, getTopAndBottomOffset(),0, Math.round(yvel), 0, 0, scrollRange, 0);
                    // 计算滚动偏移，如果有则用Runnable不断刷新视图
                    if (scroller.computeScrollOffset()) {
                        // A true result means frames remain, so the runnable keeps posting itself
                        // until the scroller finishes.
                        flingRunnable = new FlingRunnable(parent, child);
                        child.postOnAnimation(flingRunnable); // 不断刷新视图
                    } else {
                        // 惯性滑动结束
                        AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) this;
                        behavior.O(parent, appBarLayout);
                        if (appBarLayout.j) {
                            appBarLayout.c(appBarLayout.d(behavior.K(parent)));
                        }
                    }
                    flung = true;
                }
                // fall through
            //取消事件
            case MotionEvent.ACTION_CANCEL:{
                // ACTION_UP falls through to here. The drag ends, and the tracker is recycled so
                // the next ACTION_DOWN obtains a fresh one.
                isBeingFlung = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:{
                int pointerIdx = ev.findPointerIndex(activePointerId);
                if(pointerIdx == -1){
                    return false;
                }

                final int y = (int)ev.getY(pointerIdx);
                // dy is positive when the finger moves up, and scrollBy subtracts it. Example:
                // lastTouchY 200 and y 180 give dy 20, which moves the offset from 0 to -20, kept
                // between minus the down nested scroll range and 0.
                int dy = lastTouchY - y;
                lastTouchY = y;
                scrollBy(parent, child, dy, -((AppBarLayout)child).getDownNestedScrollRange(), 0);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // 改用另一根手指作为移动基准
                int newIndex = ev.getActionIndex() == 0 ? 1 : 0;
                // Index 1 takes over when index 0 lifts; otherwise index 0 does.
                activePointerId = ev.getPointerId(newIndex);
                // Adding .5f rounds to the nearest pixel for non-negative y, whereas the other
                // handlers truncate.
                lastTouchY = (int) (ev.getY(newIndex) + .5f);
            }
            default:{
                break;
            }
        }

        //添加事件到速度追踪器
        if(velocityTracker != null){
            velocityTracker.addMovement(ev);
        }
        // 拖拽中或已开始惯性滑动时，消耗事件
        return isBeingFlung || flung;
    }

    /**
     * Inner class that shares the outer scroller. Each run moves the header to the scroller's
     * current Y and reposts itself; once the fling is done, it runs the same end-of-fling calls as
     * ACTION_UP.
     */
    public class FlingRunnable implements Runnable {
        public final CoordinatorLayout layout;
        public final View targetView;

        public FlingRunnable(CoordinatorLayout layout, V targetView) {
            this.layout = layout;
            this.targetView = targetView;
        }

        @Override
        public void run() {
            if (targetView != null && scroller != null) {
                if (scroller.computeScrollOffset()) {
                    scrollTo(layout, (V) targetView, scroller.getCurrY());
                    targetView.postOnAnimation(this);
                } else {
                    // 惯性滑动结束
                    AppBarLayout.BaseBehavior behavior = (AppBarLayout.BaseBehavior) BaseScrollBehavior.this;
                    AppBarLayout appBarLayout = (AppBarLayout) targetView;
                    behavior.O(layout, appBarLayout);
                    if (appBarLayout.j) {
                        appBarLayout.c(appBarLayout.d(behavior.K(layout)));
                    }
                }
            }
        }
    }
}
