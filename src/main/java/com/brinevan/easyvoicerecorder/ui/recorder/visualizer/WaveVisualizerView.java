/*
 * Draws a scrolling bar waveform of recorder levels. Each size change builds a WaveRenderer for
 * the new geometry and resets the WaveScroller. While animating, each draw turns the frame time
 * into a fractional scroll position, moves the newly due samples from the buffer queue into the
 * ring, and draws the bars. Frame times come from a Choreographer-driven FrameClock, or from the
 * drawing time if there is none. A peak layer is always drawn, a level layer is added while
 * recording, and the whole image is mirrored for right-to-left layouts.
 */
package com.brinevan.easyvoicerecorder.ui.recorder.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.View;

import com.jimurecord.phoenix.R;

import java.util.Arrays;

import unnamed.AndroidUtils;
import unnamed.AudioFilter;
import unnamed.Logger;
import unnamed.RecorderHelpers;
import unnamed.SampleBuffer;
import unnamed.SampleRing;
import unnamed.WaveScroller;

public class WaveVisualizerView extends View {
    /**
     * Rate passed to every WaveScroller this view creates.
     */
    private static final int FPS = 15;

    // Design constants.
    public final int barWidth;
    public final int barStep;
    public final int clipHeight;
    public final int primaryColor;
    public final int highlightColor;
    public final int disabledColor;

    public FrameClock frameClock;

    /**
     * While true, onDraw advances the scroll and schedules the next frame; while false, the
     * current ring is redrawn unchanged.
     */
    public boolean animating;
    public WaveRenderer renderer;
    public WaveScroller scroller;
    /**
     * Nothing is drawn until both this and the renderer are set.
     */
    public AudioFilter sampleSource;

    public WaveVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Bars sit 2dp apart with a gap of at least 1px. For example, at density 3 the step is
        // 6px, the gap is max(1, 0) = 1 and the width is 5px. At density 4 the step is 8px and the
        // width is 7px.
        barStep = (int) (2 * displayMetrics.density);
        barWidth = barStep - Math.max(1, (int) (0.25f * displayMetrics.density));
        clipHeight = (int) (2 * displayMetrics.density);

        primaryColor = RecorderHelpers.getThemeColor(context, R.attr.colorPrimary);
        highlightColor = context.getColor(R.color.highlight_red);
        disabledColor = context.getColor(R.color.material_on_background_disabled);

        try {
            // Choreographer.getInstance throws on a thread without a looper; frameClock then stays
            // null and onDraw falls back to getDrawingTime.
            frameClock = new FrameClock(Choreographer.getInstance());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Holds the bar geometry and paints for one view size; it is rebuilt on each size change.
     */
    public static final class WaveRenderer {
        public final int barCount;
        public final int height;  // Height of view in pixels.
        public final int barWidth; // Width of a single bar in pixels.
        public final int barStep; // Step increment to get to the next bar in pixels.
        public final int clipHeight; // The pixel height for a fixed-size bar indicating the audio clipped.
        public final SampleBuffer.Sample[] bars;
        public final Paint basePaint;
        public final Paint peakPaint;
        public final Paint clipPaint;

        public WaveRenderer(int width, int height, int barWidth, int barStep, int clipHeight, int primaryColor, int highlightColor, int disabledColor) {
            this.height = height;
            // One extra bar covers the partly visible slot at the edge during fractional
            // scrolling. For example, a width of 1080 with a step of 6 gives 181 bars.
            this.barCount = width / barStep + 1;
            this.barWidth = barWidth;
            this.barStep = barStep;
            this.clipHeight = clipHeight;

            basePaint = new Paint();
            peakPaint = new Paint();
            clipPaint = new Paint();

            basePaint.setColor(primaryColor);
            peakPaint.setColor(highlightColor);
            clipPaint.setColor(disabledColor);

            bars = new SampleBuffer.Sample[barCount];
            // Every slot starts as the same empty sample instance; drawBars overwrites the slots
            // from the ring before drawing.
            Arrays.fill(bars, new SampleBuffer.Sample(0.0F, 0.0F, false));
        }

        public void drawBars(Canvas canvas, WaveScroller scroller, boolean monitor) {
            final SampleBuffer.Sample[] bars = this.bars;

            // Copy the ring contents in order, starting from its head.
            final SampleRing ring = scroller.ring;
            // The loop runs over the ring's length and writes into bars, which relies on the ring
            // holding no more than barCount samples; resetScroller and onDraw create it with
            // renderer.barCount.
            for (int i = 0; i < ring.samples.length; i++) {
                bars[i] = ring.samples[SampleRing.wrapIndex(ring.head + i, ring.samples.length)];
            }

            int midlineY;
            int maxPixelHeight; // The maximum bar height measured in pixels.
            // When not recording, one layer is centred and may use half the height. While
            // recording, the monitor layer is centred at a quarter of the height and the level
            // layer at three quarters, each capped at 95% of a quarter. For example, height 400
            // gives midlines 100 and 300 and a cap of 95, so the two layers never overlap.
            if (!scroller.isRecording()) {
                midlineY = height / 2;
                maxPixelHeight = midlineY;
            } else if (monitor) {
                final int oneQuarterOfHeight = height / 4;

                midlineY = oneQuarterOfHeight; // One quarter the page height.
                maxPixelHeight = (int) (0.95 * (height / 4));
            } else {
                final int oneQuarterOfHeight = height / 4;
                final int halfOfHeight = height / 2;

                midlineY = oneQuarterOfHeight + halfOfHeight; // Three quarters the page height.
                maxPixelHeight = (int) (0.95 * (height / 4));
            }

            final double position = scroller.position;
            // After the threshold, the fractional part of the position shifts every bar left by
            // that share of a step, which gives smooth scrolling. For example, position 12.4 with
            // step 6 gives an offset of -2.4px.
            final double priorBarFraction = position > scroller.threshold ? position - Math.floor(position) : 0;
            final double offset = -priorBarFraction * barStep;

            int barHeight;
            float sample;
            boolean clipping;
            for (int i = 0; i < barCount; i++) {
                sample = monitor ? bars[i].peak : bars[i].level;
                clipping = bars[i].clipping;

                // Any positive sample gets at least 1px. A silent sample that clipped gets the
                // fixed clipHeight, and any other sample gets zero height. For example, sample 0.5
                // with cap 95 gives 47px, which is drawn both up and down from the midline.
                if (sample > 0) {
                    barHeight = Math.max(1, (int) (maxPixelHeight * sample));
                } else if (clipping) {
                    barHeight = clipHeight;
                } else {
                    barHeight = 0;
                }

                final int left = (int) (i * barStep + offset);
                canvas.drawRect(
                        left, midlineY - barHeight,
                        left + barWidth, midlineY + barHeight,
                        AndroidUtils.toDecibels(sample) > -1 ? peakPaint : clipping ? clipPaint : basePaint
                );
            }
        }
    }

    /**
     * The scroller is sized to the renderer's bar count, so it must be rebuilt whenever the
     * renderer or the sample source changes; without both, it is dropped.
     */
    public final void resetScroller() {
        if (renderer != null && sampleSource != null) {
            scroller = new WaveScroller(renderer.barCount, FPS, sampleSource);
            scroller.start();
        } else {
            scroller = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (sampleSource == null || renderer == null) {
            return;
        }

        // Creates the scroller lazily when the source was set after the last size change.
        if (null == scroller) {
            scroller = new WaveScroller(renderer.barCount, FPS, sampleSource);
            scroller.start();
        }

        WaveScroller scroller = this.scroller;
        long frameTimeNanos;

        if (frameClock != null) {
            frameTimeNanos = frameClock.frameTimeNanos;
        } else {
            // getDrawingTime is in milliseconds, so it is scaled to nanoseconds to match
            // Choreographer frame times.
            frameTimeNanos = getDrawingTime() * (long) 1000000;
        }

        if (animating) {
            // Advance the scroll position and pull the newly due samples into the ring.
            if (scroller.startTime == -1L) {
                scroller.startTime = frameTimeNanos;
            }
            scroller.lastFrameTime = frameTimeNanos;
            final long elapsed = frameTimeNanos - scroller.startTime + scroller.timeOffset;
            final double previousPosition = scroller.position;
            // advance is the number of whole bar boundaries crossed since the last frame. For
            // example, moving from 11.8 to 13.1 gives 13 - 11 = 2.
            final int advance = (int) (scroller.position = elapsed / scroller.frameDuration) - (int) previousPosition;

            final SampleRing ring = scroller.ring;
            final SampleBuffer buffer = scroller.buffer;
            // Clamped to the range 0 to incoming length, so a long stall fetches at most one
            // buffer of samples.
            final int count = Math.max(0, Math.min(advance, ring.incoming.length));
            final SampleBuffer.Sample[] incoming = ring.incoming;
            if (count > 0) {
                final SampleBuffer.Queue queue = buffer.queue;
                queue.update();
                // With a backlog of at least count + 2, the oldest pending samples are removed
                // until count - 1 remain. They are merged using the maximum peak, the maximum
                // level and any clipping, and pushed back in front, which leaves exactly count
                // samples. For example, count 2 with 6 pending merges 5 into 1, so the display
                // catches up without losing loud peaks.
                if (queue.pending.size() >= count + 2) {
                    // Fold the oldest pending samples into one so that only count remain.
                    boolean mergedClipping = false;
                    float mergedPeak = 0.0F;
                    float mergedLevel = 0.0F;
                    while (queue.pending.size() >= count) {
                        final SampleBuffer.Sample pendingSample = queue.pending.removeFirst();
                        final float pendingPeak = pendingSample.peak;
                        if (mergedPeak < pendingPeak) {
                            mergedPeak = pendingPeak;
                        }
                        final float pendingLevel = pendingSample.level;
                        if (mergedLevel < pendingLevel) {
                            mergedLevel = pendingLevel;
                        }
                        if (pendingSample.clipping) {
                            mergedClipping = true;
                        }
                    }
                    queue.pending.addFirst(new SampleBuffer.Sample(mergedPeak, mergedLevel, mergedClipping));
                }
                // Slots that queue.take left unfilled repeat the queue's latest peak, level and
                // clipping values. If those values are all zero, the shared empty sample is used
                // instead, which avoids creating a new object.
                for (int index = queue.take(incoming, count); index < count && index < incoming.length; index++) {
                    final float lastPeak = queue.peak;
                    if (!(lastPeak > 0.0F) && !(queue.level > 0.0F) && !queue.clipping) {
                        incoming[index] = queue.empty;
                    } else {
                        incoming[index] = new SampleBuffer.Sample(lastPeak, queue.level, queue.clipping);
                    }
                }
            }
            // Only the count new samples enter the ring, one for each bar scrolled.
            for (int i = 0; i < count; i++) {
                ring.push(ring.incoming[i]);
            }
        }

        canvas.save();

        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            // Mirrors the image around the view's centre, so bars scroll the opposite way in
            // right-to-left layouts; restore undoes the mirroring.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }

        renderer.drawBars(canvas, scroller, true);

        if (scroller.isRecording()) {
            // The level layer is drawn only while recording, because only then do the two layers
            // have separate bands.
            renderer.drawBars(canvas, scroller, false);
        }

        canvas.restore();

        if (animating) {
            // Choreographer callbacks fire once, so the frame callback is posted again on each
            // frame to keep frameTimeNanos current alongside the next invalidate.
            postInvalidateOnAnimation();

            if (frameClock != null) {
                frameClock.choreographer.postFrameCallback(frameClock);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new size can change the bar count, so the scroller is rebuilt to match the new
        // renderer.
        renderer = new WaveRenderer(w, h, barWidth, barStep, clipHeight, primaryColor, highlightColor, disabledColor);
        resetScroller();
    }

    /**
     * Records the timestamp of the latest frame for onDraw to use as its clock.
     */
    public static class FrameClock implements Choreographer.FrameCallback {
        public final Choreographer choreographer;
        public long frameTimeNanos;

        public FrameClock(Choreographer choreographer) {
            this.choreographer = choreographer;
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            this.frameTimeNanos = frameTimeNanos;
        }
    }
}
