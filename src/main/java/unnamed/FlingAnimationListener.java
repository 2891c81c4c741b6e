/*
 * Drives a fling across a zoomed track bar, one value animator frame at a time. Each frame
 * advances the shared scroller, turns its x offset into a window start, clamps the window to the
 * allowed bounds and applies it through TrackBarView.setRange. Reaching either bound feeds the
 * fling velocity into that side's edge effect and stops the scroller. Once the scroller has
 * finished, the next frame cancels the animator.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.brinevan.easyvoicerecorder.ui.view.TrackBarView;

public final class FlingAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final TrackBarView.GestureHandler flingState;

    public FlingAnimationListener(TrackBarView.GestureHandler flingState) {
        this.flingState = flingState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        TrackBarView.GestureHandler flingState = this.flingState;

        if (!flingState.scroller.isFinished()) {
            flingState.scroller.computeScrollOffset();

            int flingX = flingState.scroller.getCurrX();

            int trackWidth = flingState.view.trackWidth;
            TrackBarView.ZoomState zoomState = flingState.view.zoomState;
            // The visible window's width as a fraction of the whole track, e.g. 0.25 when a
            // quarter is shown.
            float percentZoomed = zoomState.maxPosition - zoomState.minPosition;

            // The width the full track would have at this zoom: a 400 px track at 0.25 gives 1600
            // px, so an x offset of 400 maps to a window start of 0.25.
            int scaledTrackWidth = (int) (trackWidth * (1.0f / percentZoomed));

            float startPosition = TrackBarView.ZoomState.minBound(percentZoomed);
            float endPosition = TrackBarView.ZoomState.maxBound(percentZoomed);

            float minX = flingX / (float) scaledTrackWidth;

            float newMinX;
            float newMaxX;

            // Past either bound, the window is pinned to that bound and keeps its width.
            if (minX < startPosition) {
                newMinX = startPosition;
                newMaxX = startPosition + percentZoomed;

                flingState.view.leftEdgeEffect.onAbsorb((int) flingState.scroller.getCurrVelocity());
                // Stopping the scroller makes the next frame take the else branch and cancel the
                // animator.
                flingState.scroller.forceFinished(true);
            } else if (minX + percentZoomed > endPosition) {
                newMaxX = endPosition;
                newMinX = endPosition - percentZoomed;

                flingState.view.rightEdgeEffect.onAbsorb((int) flingState.scroller.getCurrVelocity());
                flingState.scroller.forceFinished(true);
            } else {
                newMinX = minX;
                newMaxX = minX + percentZoomed;
            }

            TrackBarView.setRange(flingState.view, newMinX, newMaxX);
        } else {
            flingState.flingAnimator.cancel();
        }
    }
}
