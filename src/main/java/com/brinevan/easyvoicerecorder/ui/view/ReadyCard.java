/*
 * Card view the user can drag to the right and then release or fling away. onInterceptTouchEvent
 * takes the gesture from child views once the finger travels right past the paging touch slop.
 * onTouchEvent then feeds every event to a gesture detector that flags rightward flings and moves
 * the card with the finger. On release it bounces the card back, schedules it to leave after a
 * delay, or animates it past the parent's right edge. DragState holds the intercept bookkeeping
 * and SwipeState the drag bookkeeping, while the ReadyCardListener target holds the card and its
 * translation at touch-down.
 */
package com.brinevan.easyvoicerecorder.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.material.card.MaterialCardView;

import unnamed.AnimatedAwayAction;
import unnamed.ReadyCardListener;
import unnamed.ReadyCardShownAction;

/**
 * A card that can be dragged or flung off to the right.
 */
public final class ReadyCard extends MaterialCardView {

    public interface OnCardAnimatedAwayListener {
    }
    public final DragState dragState;
    public final SwipeState swipeState;
    @Nullable
    public OnCardAnimatedAwayListener animatedAwayListener;

    public ReadyCard(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // The paging touch slop is a device-scaled pixel distance; the card intercepts only after
        // the finger moves further right than this.
        final var slop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        dragState = new DragState(slop);
        swipeState = new SwipeState(new FlingGestureListener(context),
                new ReadyCardListener(this));
    }

    /**
     * Slides the card to the parent's right coordinate over 300 ms after startDelay ms, speeding
     * up as it goes. It does nothing while detached or not visible, and it cancels any running
     * animation first so two animations never drive translationX at once.
     */
    public final void animateAwayAfter(final int startDelay) {
        if (getParent() == null) {
            return;
        }
        if (getVisibility() == VISIBLE) {
            cancelAnimation();
            animate()
                    .setDuration(300L)
                    .setStartDelay(startDelay)
                    .setInterpolator(new AccelerateInterpolator())
                    .translationX(((View) getParent()).getRight())
                    .withEndAction(new AnimatedAwayAction(this));
        }
    }

    public void cancelAnimation() {
        animate().cancel();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        final DragState dragState = this.dragState;
        boolean shouldIntercept = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragState.downX = event.getRawX();
            dragState.currentX = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dragState.currentX = event.getRawX();
            // Only rightward travel counts: with a slop of 16 px, going from raw x 100 to 120
            // gives 20 > 16 and intercepts, while a leftward move never does.
            shouldIntercept = (dragState.currentX - dragState.downX)
                    > dragState.slop;
        }
        if ((shouldIntercept ||
                super.onInterceptTouchEvent(event)) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final SwipeState swipeState = this.swipeState;
        boolean handled = false;
        // Events are handled only while the card is visible; otherwise they fall through to the
        // default card handling.
        if (((ReadyCardListener) swipeState.target).readyCard.getVisibility() == VISIBLE) {
            // The detector sees each event before the branches below, so on release its onFling
            // has already set flung.
            swipeState.gestureListener.detector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final ReadyCardListener target = (ReadyCardListener) swipeState.target;
                if (target.readyCard.getParent() != null) {
                    target.readyCard.getParent().requestDisallowInterceptTouchEvent(true);
                    target.readyCard.cancelAnimation();
                    // The card's current translation becomes the drag base, so a card caught
                    // mid-animation continues from where it stopped.
                    target.progress = target.readyCard.getTranslationX();
                }
                swipeState.downX = event.getRawX();
                // Zero in lastX and lastEventTime marks that no move has been seen yet; the
                // release code then takes dx or dt as zero.
                swipeState.lastX = 0;
                swipeState.lastEventTime = 0;
                swipeState.gestureListener.flung = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                final var eventCurrentX = event.getRawX();
                final var dragOffsetX = eventCurrentX - swipeState.downX;
                final ReadyCardListener target = (ReadyCardListener) swipeState.target;
                // Clamped at 0 so the card never goes left of its resting spot: a base of 40 with
                // an offset of -60 gives 0.
                target.readyCard.setTranslationX(Math.max(0.0f, target.progress + dragOffsetX));
                swipeState.lastX = eventCurrentX;
                swipeState.lastEventTime = event.getEventTime();
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                final var eventUpX = event.getRawX();
                float dx = 0;
                if (swipeState.lastX != 0) {
                    dx = eventUpX - swipeState.lastX;
                }
                final var lastEventTime = event.getEventTime();
                long dt = 0;
                if (swipeState.lastEventTime != 0) {
                    dt = lastEventTime - swipeState.lastEventTime;
                }
                float deltaPerSecond;
                // A release with no move before it gives dt 0, and the speed is taken as
                // Float.MAX_VALUE, which never counts as moving left.
                if (dt == 0) {
                    deltaPerSecond = Float.MAX_VALUE;
                } else {
                    // Pixels per second from the last move to the release: dt = 16 ms and dx = 10
                    // px give 625 px/s.
                    deltaPerSecond = dx * 1000.0f / dt;
                }
                final boolean flung = swipeState.gestureListener.flung;
                final ReadyCard card = ((ReadyCardListener) swipeState.target).readyCard;
                if (card.getParent() != null) {
                    final float translationX = card.getTranslationX();
                    // getWidth() / 2 is integer division: a 601 px card counts as past halfway
                    // from translationX 300.
                    final boolean pastHalfway = translationX >= card.getWidth() / 2;
                    // A fling always sends the card away. Without one, the card leaves only when
                    // it is past halfway and not moving left, so a leftward release keeps it even
                    // past halfway.
                    if (!flung && (!pastHalfway || deltaPerSecond < 0)) {
                        // A dragged card springs back and runs ReadyCardShownAction at the end; a
                        // card still at rest instead leaves on its own after 5000 ms.
                        if (card.getTranslationX() > 0) {
                            // Bounce back to the resting position.
                            card.animate()
                                    .setDuration(300L)
                                    .setStartDelay(0L)
                                    .setInterpolator(new BounceInterpolator())
                                    .translationX(0)
                                    .withEndAction(new ReadyCardShownAction(card));
                        } else {
                            card.animateAwayAfter(5000);
                        }
                    } else {
                        // Finish the swipe off to the right, no slower than the remaining distance allows.
                        final int parentRight = ((View) card.getParent()).getRight();
                        // The default duration shrinks with the share of the distance already
                        // covered: parentRight 1000 and translationX 250 give 300 - 0.25 * 300 =
                        // 225 ms, and parentRight 0 gives 0 ms.
                        final int defaultDuration = (int) Math.max(0.0f,
                                300.0f - (parentRight == 0 ? 1.0f : translationX / parentRight) * 300.0f);
                        // Above 0.05 px/s, the time to cover the remaining distance at the release
                        // speed is used, capped at the default. For example, 750 px left at 5000
                        // px/s gives 150 ms, and at 2500 px/s gives 300 ms, capped to 225.
                        final int duration = !(deltaPerSecond <= 0.05f)
                                ? (int) Math.max(0.0f, Math.min((parentRight - translationX) / deltaPerSecond * 1000.0f, defaultDuration))
                                : defaultDuration;
                        // A null interpolator below makes the exit linear, so the card moves at a
                        // steady speed.
                        card.animate()
                                .setDuration(duration)
                                .setStartDelay(0L)
                                .setInterpolator(null)
                                .translationX(parentRight)
                                .withEndAction(new AnimatedAwayAction(card));
                    }
                }
            }
            // A visible card consumes every event, so the default card handling never runs for it.
            handled = true;
        }
        return handled ||
                super.onTouchEvent(event);
    }

    public void setOnCardAnimatedAwayListener(
            @Nullable final OnCardAnimatedAwayListener animatedAwayListener) {
        this.animatedAwayListener = animatedAwayListener;
    }

    /**
     * Holds the fixed slop plus the raw x at touch-down and at the latest move, all read by
     * onInterceptTouchEvent.
     */
    public static final class DragState {
        public final int slop;
        public float downX;
        public float currentX;

        public DragState(final int slop) {
            this.slop = slop;
        }
    }

    /**
     * A generalized way of reacting to touch events and flings.
     */
    public static final class SwipeState {
        @NonNull
        public final FlingGestureListener gestureListener;
        @NonNull
        public final SwipeTarget target;

        public interface SwipeTarget {
        }

        /**
         * downX is the raw x at touch-down; lastX and lastEventTime record the latest move and
         * give the speed at release.
         */
        public float downX;
        public float lastX;
        public long lastEventTime;

        public SwipeState(
                @NonNull final FlingGestureListener gestureListener,
                @NonNull final SwipeTarget target) {
            this.gestureListener = gestureListener;
            this.target = target;
        }
    }

    public static final class FlingGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        @NonNull
        public final GestureDetectorCompat detector;

        /**
         * Set by onFling, cleared at each touch-down and read at release.
         */
        public boolean flung;

        public FlingGestureListener(final Context context) {
            detector = new GestureDetectorCompat(context, this);
        }

        @Override
        public boolean onDown(final MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                               final float velocityX, final float velocityY) {
            // Only a rightward fling faster horizontally than vertically, up or down, counts.
            if (velocityX > 0 && velocityX > Math.abs(velocityY)) {
                flung = true;
            }
            return true;
        }
    }
}
