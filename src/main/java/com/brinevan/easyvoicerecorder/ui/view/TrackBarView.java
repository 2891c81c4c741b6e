/*
 * Draws and handles touch for an editing timeline in which every position is a fraction of the
 * recording's original length (0 to 1), seen through a zoomable window from minPosition to
 * maxPosition that may overscroll 10% of its width past either end. ZoomState holds the state that
 * drawing, touch handling, accessibility and saving all share: the window, the total hours, the
 * two selection thumbs, the playhead, the cuts and the right clamp that the cuts impose. onDraw
 * maps each position to x as (value - min) / (max - min) * width and paints the waveform, time
 * labels, ticks, selection, thumbs and playhead, and draw adds the overscroll glows on top.
 * Touches go first to the playhead drag, then to the thumb drag, then to pinch, scroll, fling and
 * tap, and the first handler that claims an event stops the chain. AccessibilityHelper exposes the
 * thumbs as virtual views, and SavedState carries ZoomState across recreation.
 */
package com.brinevan.easyvoicerecorder.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EdgeEffect;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.brinevan.easyvoicerecorder.service.PlaybackService;
import com.brinevan.easyvoicerecorder.ui.edit.EditRecordingActivity;
import com.jimurecord.phoenix.R;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.AndroidUtils;
import unnamed.AudioEffect2;
import unnamed.FlingAnimationListener;
import unnamed.Logger2;
import unnamed.RecorderHelpers;
import unnamed.WaveformData;

/**
 * A zoomable track bar with selection thumbs, a playhead and an optional waveform.
 */
public final class TrackBarView extends View {

    /**
     * Declares no methods. The touch handlers cast the stored listener to
     * EditRecordingActivity.TrackBarListener and use its activity directly, so the listener must
     * be of that type before a thumb drag, playhead scrub or in-range tap happens.
     */
    public interface Listener {

    }

    /**
     * Centered paint for the time labels above the track. drawTimeLabels resets its color on each
     * visible layer to apply that layer's alpha.
     */
    public final Paint timePaint;
    public final Paint leftLabelPaint;
    public final Paint rightLabelPaint;
    /**
     * drawTickLines recolors this paint on each visible layer, so its color at any moment is
     * whatever the last drawn tick layer set.
     */
    public final Paint tickPaint;
    /**
     * The stroke is cursorWidth wide. onDraw offsets each thumb line by half that width, so the
     * line covers the pixels just outside the selection edge.
     */
    public final Paint thumbLinePaint;
    public final Paint waveformPaint;
    public final Paint playheadPaint;
    public final Paint thumbPaint;

    /**
     * Base color for ticks and labels. Only its RGB is reused, and each layer supplies its own
     * alpha.
     */
    public final int foregroundColor;
    /**
     * Drawn over the selected span with SRC_OVER, so this color's own alpha decides how much of
     * the waveform shows through.
     */
    public final int overlayColor;
    public final int cursorWidth;
    public final int thumbRadius;
    /**
     * Gap between the waveform band's bottom and bottomY: onSizeChanged sets waveformHeight to
     * bottomY minus this.
     */
    public final int bottomPadding;

    /**
     * Baseline of the time labels: text size plus top margin. labelY, trackTop and waveformTop
     * stack below it in the order the constructor computes them.
     */
    public final int tickTextY;
    public final int labelY;
    public final int trackTop;
    /**
     * Room reserved at the bottom for the thumb handles, the full circle diameter plus its margin.
     * onSizeChanged places trackCenterY this far above the view's bottom edge.
     */
    public final int thumbAreaHeight;
    /**
     * Upper edge of the waveform band, waveformMinHeight below trackTop.
     */
    public final int waveformTop;
    public final TimeFormatter timeFormatter;
    public final ZoomState zoomState;
    public final float density;
    public final EdgeEffect leftEdgeEffect;
    public final EdgeEffect rightEdgeEffect;
    public final GestureHandler gestureHandler;
    public final ThumbTouchHandler thumbTouchHandler;
    public final TouchState touchState;
    public final AccessibilityHelper accessibilityHelper;

    /**
     * Set in onSizeChanged and used as the pixel width in every conversion between position and x.
     */
    public int trackWidth;
    public int trackHeight;
    /**
     * The y where each handle's square part starts and the track ends. onSizeChanged gives it the
     * same value as bottomY.
     */
    public int trackCenterY;
    public int bottomY;
    /**
     * The bottom y of the waveform band rather than a height. onDraw uses waveformHeight -
     * waveformTop as the band's height.
     */
    public int waveformHeight;
    /**
     * Multiplier from seconds to the unit the waveform levels are indexed in. onDraw scales cut
     * bounds by it and divides by 1000, so cut bounds are read as milliseconds.
     */
    public int timeScale;
    /**
     * Holds one vertical line per pixel column, four floats each (x, top, x, bottom).
     * onSizeChanged sizes it to width * 4, and each onDraw with a waveform refills it.
     */
    public float[] waveformPoints;
    /**
     * When this is null, onDraw skips the waveform and draws only the time scale, selection and
     * playhead.
     */
    public WaveformData waveformData;
    public Listener listener;

    /**
     * Two-slot buffer for a column's cut-adjusted start and end times, reused so onDraw allocates
     * no array per column.
     */
    public final long[] scratchTimes = new long[2];

    /**
     * Reads styled attributes, each with a density-scaled default, builds every paint and computes
     * the fixed y positions from top to bottom. Values that depend on the view's size wait for
     * onSizeChanged.
     */
    public TrackBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        density = context.getResources().getDisplayMetrics().density;

        // Every attribute is read before recycle() below, because the TypedArray must not be used
        // after it is recycled.
        final TypedArray parentArray = getContext().obtainStyledAttributes(attrs, R.styleable.TrackBarView);
        final int tickThickness = parentArray.getDimensionPixelSize(10, (int) (2f * density));
        final int tickTextAppearance = parentArray.getResourceId(11, R.attr.textAppearanceBody1);
        foregroundColor = parentArray.getColor(9, Color.WHITE);
        final int labelTextAppearance = parentArray.getResourceId(12, R.attr.textAppearanceCaption);
        final int tickTextMarginTop = parentArray.getDimensionPixelSize(4, (int) (15f * density));
        final int trackMarginTop = parentArray.getDimensionPixelSize(2, (int) (6f * density));
        final int labelMarginTop = parentArray.getDimensionPixelSize(3, (int) (3f * density));
        final int playheadThickness = parentArray.getDimensionPixelSize(1, (int) (2f * density));
        final int playheadColor = parentArray.getColor(0, Color.WHITE);
        final int waveformColor = parentArray.getColor(13, Color.BLUE);
        final int waveformMinHeight = parentArray.getDimensionPixelSize(15, (int) (16f * density));
        bottomPadding = parentArray.getDimensionPixelSize(14, (int) (8f * density));
        cursorWidth = parentArray.getDimensionPixelSize(7, (int) (4f * density));
        thumbRadius = parentArray.getDimensionPixelSize(8, (int) (24f * density));
        final int thumbColor = parentArray.getColor(6, Color.GRAY);
        final int thumbMarginTop = parentArray.getDimensionPixelSize(5, (int) (16f * density));
        overlayColor = parentArray.getColor(16, Color.argb(127, 127, 127, 127));
        // Example: a 24dp radius and a 16dp margin at density 3 give 72 * 2 + 48 = 192 px.
        thumbAreaHeight = thumbRadius * 2 + thumbMarginTop;
        parentArray.recycle();

        // On API 24 and later the text paints copy the metrics of a TextView styled with the
        // chosen text appearance. Earlier versions use fixed sizes of 16sp for time labels and
        // 12sp for thumb labels.
        if (Build.VERSION.SDK_INT >= 24) {
            TextView timeTextView = new TextView(context);
            timeTextView.setTextAppearance(tickTextAppearance);
            timePaint = new Paint(timeTextView.getPaint());
        } else {
            timePaint = new Paint();
            timePaint.setTextSize((int) (16 * scaledDensity));
        }
        timePaint.setColor(foregroundColor);
        timePaint.setTextAlign(Paint.Align.CENTER);
        // The text size stands in for the label line height when tickTextY is placed.
        final int tickTextHeight = (int) timePaint.getTextSize();

        if (Build.VERSION.SDK_INT >= 24) {
            final TextView labelTextView = new TextView(context);
            labelTextView.setTextAppearance(labelTextAppearance);
            leftLabelPaint = new Paint(labelTextView.getPaint());
            rightLabelPaint = new Paint(labelTextView.getPaint());
        } else {
            leftLabelPaint = new Paint();
            leftLabelPaint.setTextSize((int) (12 * scaledDensity));
            rightLabelPaint = new Paint();
            rightLabelPaint.setTextSize((int) (12 * scaledDensity));
        }
        // Both thumb labels use the thumb color. The left label is right-aligned so its text ends
        // at the left thumb line; the right label starts at the right thumb line.
        leftLabelPaint.setColor(thumbColor);
        leftLabelPaint.setTextAlign(Paint.Align.RIGHT);
        rightLabelPaint.setColor(thumbColor);
        rightLabelPaint.setTextAlign(Paint.Align.LEFT);
        final int labelHeight = (int) leftLabelPaint.getTextSize();

        tickPaint = new Paint();
        tickPaint.setColor(foregroundColor);
        tickPaint.setStrokeWidth(tickThickness);
        tickPaint.setAntiAlias(false);

        waveformPaint = new Paint();
        waveformPaint.setColor(waveformColor);
        // A stroke width of 0 draws hairlines, so each waveform column is one pixel wide at any
        // scale.
        waveformPaint.setStrokeWidth(0);
        waveformPaint.setAntiAlias(false);

        playheadPaint = new Paint();
        playheadPaint.setStrokeWidth(playheadThickness);
        playheadPaint.setColor(playheadColor);
        playheadPaint.setAntiAlias(true);

        thumbLinePaint = new Paint();
        thumbLinePaint.setColor(thumbColor);
        thumbLinePaint.setStrokeWidth(cursorWidth);
        thumbLinePaint.setAntiAlias(false);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);
        thumbPaint.setAntiAlias(true);

        leftEdgeEffect = new EdgeEffect(context);
        rightEdgeEffect = new EdgeEffect(context);

        // Positions from the top: time label baseline, thumb label baseline, the track's top, then
        // the waveform's upper edge. For example, 48 px text with a 45 px margin puts tickTextY at
        // 93.
        tickTextY = tickTextHeight + tickTextMarginTop;
        labelY = tickTextY + labelMarginTop + labelHeight;
        trackTop = labelY + trackMarginTop;
        waveformTop = trackTop + waveformMinHeight;

        // The handlers are created after the paints and sizes. TouchState, ThumbTouchHandler and
        // GestureHandler are inner classes that read this view's fields on every event.
        zoomState = new ZoomState();
        touchState = new TouchState();
        thumbTouchHandler = new ThumbTouchHandler(context);
        gestureHandler = new GestureHandler(context);
        timeFormatter = new TimeFormatter(context.getResources());
        accessibilityHelper = new AccessibilityHelper(this);
        // Registers the helper as the accessibility delegate. dispatchHoverEvent and
        // dispatchKeyEvent below also route events through it.
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        // Makes the view focusable, so the helper's focus handling in onFocusChanged and its key
        // handling in dispatchKeyEvent can take effect.
        setFocusable(true);
    }

    /**
     * Sets the window directly without clamping, so callers such as onScale and onScroll clamp
     * first. The host node (-1, ExploreByTouchHelper's host id) is invalidated as a subtree change
     * because its spoken text and scrollable flag depend on the window.
     */
    public static void setRange(TrackBarView view, float min, float max) {
        view.zoomState.minPosition = min;
        view.zoomState.maxPosition = max;
        view.invalidate();
        view.accessibilityHelper.invalidateVirtualView(-1, 1);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only while totalHours is not positive, so later calls are ignored. For example,
     * 5,400,000 ms gives 1.5 hours.
     */
    public void setInitialDuration(long durationMs) {
        if (zoomState.totalHours <= 0) {
            zoomState.totalHours = ((float) durationMs) / 1000f / 3600f;
            invalidate();
        }
    }

    /**
     * Positions are fractions of this value: a position p stands for p * totalHours hours.
     */
    public float getTotalTimeInHours() {
        return zoomState.totalHours;
    }

    /**
     * Draws one tick layer with tickInterval ticks per hour and skips every index that is a
     * multiple of step, because a coarser layer draws those; step 0 skips none. The local density
     * is the tick spacing in dp. Below 8dp the layer is hidden, from 8dp to 16dp it fades in, and
     * above 16dp it uses the given alpha.
     */
    public final void drawTickLines(Canvas canvas, int alpha, float min, float max, float visibleTime,
                                    float tickInterval, int step, float tickHeight) {
        final int w = trackWidth;
        // Example: a 1080 px width at density 3, half an hour visible and 60 ticks per hour gives
        // 30 ticks, 36 px apart, which is 12dp.
        final float density = w / (visibleTime * tickInterval) / this.density;

        if (density >= 8f) { // Only draw when the ticks are spaced far enough apart
            if (density <= 16f) {
                float factor = density * 255f / 8f - 255f;
                // The cast applies to factor before the multiply. At 12dp, factor is 127.5, which
                // truncates to 127, and an alpha of 192 becomes 127 * 192 / 255 = 95.
                alpha = (int) factor * alpha / 255;
                int red = Color.red(foregroundColor);
                int green = Color.green(foregroundColor);
                int blue = Color.blue(foregroundColor);
                tickPaint.setColor(Color.argb(alpha, red, green, blue));
            } else {
                tickPaint.setColor(Color.argb(alpha, Color.red(foregroundColor),
                        Color.green(foregroundColor), Color.blue(foregroundColor)));
            }

            // floor and ceil include ticks that sit at the window's edges. While the window is
            // overscrolled, min is negative and so are the indices; i % step is still zero exactly
            // at multiples of step.
            int start = (int) Math.floor(min * tickInterval);
            int end = (int) Math.ceil(max * tickInterval);
            for (int i = start; i <= end; ++i) {
                if (step == 0 || i % step != 0) {
                    // Converts the tick's hour, i / tickInterval, to x by subtracting the window's
                    // left hour and scaling by width per visible hour.
                    float x = (((float) i / tickInterval) - min) / visibleTime * w;
                    canvas.drawLine(x, trackTop, x, trackTop + tickHeight, tickPaint);
                }
            }
        }
    }

    /**
     * Uses the same layering and skipping as drawTickLines, but labels need 64dp between them to
     * appear and fade in until 128dp. Each label shows its tick's time in whole seconds.
     */
    public final void drawTimeLabels(Canvas canvas, int alpha, float min, float max, float visibleTime,
                                     float tickInterval, int step) {
        final int w = trackWidth;
        final float density = w / (visibleTime * tickInterval) / this.density;

        if (density >= 64f) { // Only draw when the labels are spaced far enough apart
            if (density <= 128f) {
                float factor = density * 255f / 64f - 255f;
                alpha = (int) factor * alpha / 255;
                int red = Color.red(foregroundColor);
                int green = Color.green(foregroundColor);
                int blue = Color.blue(foregroundColor);
                timePaint.setColor(Color.argb(alpha, red, green, blue));
            } else {
                timePaint.setColor(Color.argb(alpha, Color.red(foregroundColor),
                        Color.green(foregroundColor), Color.blue(foregroundColor)));
            }

            // Starts at hour 0, so no labels are drawn in the overscroll margin before the start.
            int start = (int) Math.floor(Math.max(0f, min) * tickInterval);
            int end = (int) Math.ceil(max * tickInterval);
            for (int i = start; i <= end; ++i) {
                if (step == 0 || i % step != 0) {
                    float x = (((float) i / tickInterval) - min) / visibleTime * w;
                    // Tick i falls at i / tickInterval hours, times 3600 seconds; interval 60 with
                    // i = 5 gives 300 seconds. Each label is drawn before the next call reuses the
                    // formatter's shared builder.
                    CharSequence label = timeFormatter.formatTime((long) (1f / tickInterval * i * 3600f));
                    canvas.drawText(label, 0, label.length(), x, tickTextY, timePaint);
                }
            }
        }
    }

    /**
     * Clamps the value to 0..rightClamp but does not keep it left of the right thumb;
     * ThumbTouchHandler enforces that before calling. Virtual view 1 is the left thumb in
     * AccessibilityHelper.
     */
    public void setLeftThumbPosition(float leftThumbPosition) {
        zoomState.leftThumb = Math.max(0, Math.min(leftThumbPosition, zoomState.rightClamp));
        invalidate();
        accessibilityHelper.invalidateVirtualView(1, 0);
    }

    /**
     * Same clamp as the left thumb. Virtual view 2 is the right thumb.
     */
    public void setRightThumbPosition(float rightThumbPosition) {
        zoomState.rightThumb = Math.max(0, Math.min(rightThumbPosition, zoomState.rightClamp));
        invalidate();
        accessibilityHelper.invalidateVirtualView(2, 0);
    }

    /**
     * Clamped to 0..rightClamp. The playhead has no accessibility node, so only a redraw follows.
     */
    public void setPlayheadPosition(float position) {
        zoomState.playhead = Math.max(0, Math.min(position, zoomState.rightClamp));
        invalidate();
    }

    public float getLeftThumbPosition() {
        return zoomState.leftThumb;
    }

    public float getRightThumbPosition() {
        return zoomState.rightThumb;
    }

    public float getPlayheadPosition() {
        return zoomState.playhead;
    }

    /**
     * The fraction of the original length that remains after cuts, set by setActiveCuts. It is 1
     * when the total is still unknown.
     */
    public float getRightPositionClamp() {
        return zoomState.rightClamp;
    }

    /**
     * Expects the SavedState built by onSaveInstanceState; any other Parcelable fails the cast.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        zoomState.minPosition = savedState.minPosition;
        zoomState.maxPosition = savedState.maxPosition;
        zoomState.totalHours = savedState.totalHours;
        zoomState.leftThumb = savedState.leftThumb;
        zoomState.rightThumb = savedState.rightThumb;
        zoomState.playhead = savedState.playhead;
        zoomState.activeCuts = savedState.activeCuts;
        zoomState.rightClamp = savedState.rightClamp;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size-dependent layout: the thumb area sits at the bottom, the track ends right above it,
        // and the waveform band ends bottomPadding above that.
        trackWidth = w;
        trackHeight = h;
        trackCenterY = h - thumbAreaHeight;
        bottomY = trackCenterY;
        waveformHeight = bottomY - bottomPadding;
        // Width and height are passed swapped because draw rotates the canvas by 90 or 270 degrees
        // before each glow, so the glow's width runs along the view's height.
        leftEdgeEffect.setSize(h, w);
        rightEdgeEffect.setSize(h, w);
        // Reallocated on every size change so onDraw has exactly four floats per pixel column.
        waveformPoints = new float[w * 4];
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Errors from the helper's focus handling are logged rather than thrown, so the view's own
        // focus change still completes.
        try {
            accessibilityHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        } catch (Exception ex) {
            Logger2.logException(ex);
        }
    }

    /**
     * Draws back to front: waveform, time labels, ticks, selection shade, the thumbs with their
     * labels, and the playhead last so it sits on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int w = trackWidth;
        final float min = zoomState.minPosition;
        final float max = zoomState.maxPosition;
        final float windowRange = max - min;
        final int h = bottomY - trackTop;
        final int h2 = waveformHeight - waveformTop;
        final float totalHours = zoomState.totalHours;
        final AudioEffect2[] activeCuts = zoomState.activeCuts;
        final long[] tempTimes = scratchTimes;
        // The window edges in hours. For example, a -0.125..1.125 window on a 2-hour recording
        // gives -0.25 to 2.25 hours, so 2.5 hours are visible.
        final float leftHours = min * totalHours;
        final float rightHours = max * totalHours;
        final float visibleTime = rightHours - leftHours;

        canvas.drawColor(0);

        if (waveformData != null) {
            final WaveformData waveformData = this.waveformData;
            final int totalHalf = h2 / 2;
            // Vertical center of the waveform band. Each column's line extends half its length
            // above and below this point.
            final int halfMenuHeight = totalHalf + waveformTop;
            final int scaleFactor = timeScale;
            // Hours covered by one pixel column. For example, 0.5 visible hours over 1080 px is
            // about 1.67 seconds per column.
            final float window = visibleTime / w; // Width of each window in hours
            final float[] waveformPoints = this.waveformPoints;

            float curr = leftHours;
            // The first column's edges, in the waveform's unit. They serve only to pick one detail
            // level for all columns.
            long nextTimeUs = (long) (curr * 3600f * scaleFactor);
            long nextTimeUsRight = (long) ((curr + window) * 3600f * scaleFactor);
            int nextState = waveformData.baseShift;
            int nextStateValLeft = (int) (nextTimeUs >> nextState);
            int nextStateValRight = (int) (nextTimeUsRight >> nextState);
            int state;
            // Each further state halves the resolution by shifting one more bit, up to state 7, so
            // levels needs an array for each state the loop can reach. Example: a column spanning
            // 10 entries at state 0 spans 5 at state 1 and 2 at state 2, where the loop stops
            // because 2 is not more than 2.
            for (state = 0; nextStateValRight - nextStateValLeft > 2 && state < 7;
                 state++, nextStateValRight = (int) (nextTimeUsRight >> (nextState + state)),
                    nextStateValLeft = (int) (nextTimeUs >> (nextState + state))) {
                // Move to coarser levels until one column spans at most a few samples.
            }

            for (int i = 0; i < w; i++) {
                // Recomputed from i on every column, so rounding does not build up from one column
                // to the next.
                curr = i * window + leftHours;

                long nextTimeUsLeftCutCorrected = (long) (curr * 3600f * scaleFactor);
                long nextTimeUsRightCutCorrected = (long) ((curr + window) * 3600f * scaleFactor);

                // The displayed timeline leaves out the cut ranges, so each column's displayed
                // time is mapped to source time by walking the cuts.
                if (activeCuts.length > 0) {
                    // Skip over the cut ranges that lie before this column.
                    final long timeUsAmount = nextTimeUsRightCutCorrected - nextTimeUsLeftCutCorrected;
                    // Relies on cuts being sorted by start, because it stops at the first cut that
                    // begins after the column. Each cut at or before the column's left edge pushes
                    // both edges forward by its length. For example, a cut from 10 to 20 seconds
                    // moves a column at 15 seconds to 25 seconds.
                    for (AudioEffect2 timePair : activeCuts) {
                        final long startPointUs = (timePair.start * scaleFactor) / 1000L;
                        final long endPointUs = (timePair.end * scaleFactor) / 1000L;
                        final long diff = endPointUs - startPointUs;

                        if (nextTimeUsLeftCutCorrected >= startPointUs) {
                            nextTimeUsLeftCutCorrected += diff;
                            nextTimeUsRightCutCorrected = nextTimeUsLeftCutCorrected + timeUsAmount;
                        } else if (nextTimeUsRightCutCorrected >= startPointUs) {
                            nextTimeUsRightCutCorrected = Math.max(nextTimeUsLeftCutCorrected, startPointUs - 1);
                            break;
                        } else {
                            break;
                        }
                    }

                    tempTimes[0] = nextTimeUsLeftCutCorrected;
                    tempTimes[1] = nextTimeUsRightCutCorrected;

                    //noinspection SuspiciousNameCombination
                    nextTimeUsLeftCutCorrected = tempTimes[0];
                    //noinspection SuspiciousNameCombination
                    nextTimeUsRightCutCorrected = tempTimes[1];
                }

                final byte[][] levels = waveformData.levels;
                final int level = waveformData.baseShift + state;
                final int startIndex = (int) (nextTimeUsLeftCutCorrected >> level);
                final int endIndex = (int) (nextTimeUsRightCutCorrected >> level);
                // Indices below 0 or at or past the level's length are left out, so columns beyond
                // the data draw with zero height.
                final int total = levels[state].length;
                int maxSample = 0;

                // A column inside a single entry reads that entry directly; otherwise the loop
                // takes the peak over every covered entry. The & 0xFF reads each byte as 0 to 255.
                if (startIndex == endIndex && startIndex >= 0 && startIndex < total) {
                    maxSample = levels[state][startIndex] & 0xFF;
                } else {
                    for (int j = startIndex; j >= 0 && j <= endIndex && j < total; ++j) {
                        maxSample = Math.max(maxSample, Math.abs(levels[state][j] & 0xFF));
                    }
                }

                // Scales the 0..255 peak to the band height. For example, a peak of 128 in a 200
                // px band gives a 100 px line, 50 px on each side of center.
                final int top = maxSample * h2 / 0xFF;
                final int offset = i * 4;
                waveformPoints[offset] = i;
                waveformPoints[offset + 1] = halfMenuHeight - top / 2;
                waveformPoints[offset + 2] = i;
                waveformPoints[offset + 3] = halfMenuHeight + top / 2;
            }

            // Paints every column from the buffer in a single drawLines call.
            canvas.drawLines(waveformPoints, waveformPaint);
        }

        // Time tracks
        drawTimeLabels(canvas, 255, leftHours, rightHours, visibleTime, 0.125f, 0);
        drawTimeLabels(canvas, 255, leftHours, rightHours, visibleTime, 0.25f, 2);
        drawTimeLabels(canvas, 255, leftHours, rightHours, visibleTime, 0.5f, 2);
        drawTimeLabels(canvas, 255, leftHours, rightHours, visibleTime, 1f, 2);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 2f, 2);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 6f, 3);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 12f, 2);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 60f, 5);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 120f, 2);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 360f, 3);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 720f, 2);
        drawTimeLabels(canvas, 192, leftHours, rightHours, visibleTime, 3600f, 5);

        // Tick lines in the time tracks
        drawTickLines(canvas, 255, leftHours, rightHours, visibleTime, 0.125f, 0, h / 2);
        drawTickLines(canvas, 255, leftHours, rightHours, visibleTime, 0.25f, 2, h / 2);
        drawTickLines(canvas, 255, leftHours, rightHours, visibleTime, 0.5f, 2, h / 2);
        drawTickLines(canvas, 255, leftHours, rightHours, visibleTime, 1f, 2, h / 2);
        drawTickLines(canvas, 192, leftHours, rightHours, visibleTime, 6f, 6, h / 4);
        drawTickLines(canvas, 192, leftHours, rightHours, visibleTime, 60f, 10, h / 8);
        drawTickLines(canvas, 192, leftHours, rightHours, visibleTime, 360f, 6, h / 16);
        drawTickLines(canvas, 192, leftHours, rightHours, visibleTime, 3600f, 10, h / 32);

        // Shade the selection
        final float left = (zoomState.leftThumb - min) / windowRange * w;
        final float right = (zoomState.rightThumb - min) / windowRange * w;

        // Shades only a non-empty span. clipRect confines the full-canvas drawColor to the
        // selection between trackTop and bottomY, and restoreToCount removes the clip before the
        // thumbs are drawn.
        if (right > left) {
            int saveCount = canvas.save();
            //noinspection SuspiciousNameCombination
            canvas.clipRect(left, trackTop, right, bottomY);
            canvas.drawColor(overlayColor, PorterDuff.Mode.SRC_OVER);
            canvas.restoreToCount(saveCount);
        }

        // Left thumb label, line and handle
        int thumbSquareY = trackCenterY + thumbRadius;
        final float halfCursorWidth = (float) cursorWidth / 2f;
        final float squareTop = thumbSquareY - thumbRadius;
        // The left line is centered half its width left of the selection edge, so it covers the
        // pixels just outside the shaded span.
        final float lineLeft = left - halfCursorWidth;

        // Converts the position to milliseconds of the original recording. This label is drawn
        // before the right thumb's text is formatted into the same shared builder.
        CharSequence leftThumbText = timeFormatter.formatTimeWithFraction((long) (zoomState.leftThumb *
                totalHours * 3600f * 1000f));
        canvas.drawText(leftThumbText, 0, leftThumbText.length(), left, labelY, leftLabelPaint);
        canvas.drawLine(lineLeft, trackTop, lineLeft, thumbSquareY, thumbLinePaint);
        // The left handle extends leftward: square and circle sit one radius left of the line,
        // mirroring the right handle.
        canvas.drawRect(left - thumbRadius, squareTop, left, thumbSquareY, thumbPaint);
        canvas.drawCircle(left - thumbRadius, thumbSquareY, thumbRadius, thumbPaint);

        // Right thumb label, line and handle
        int rightThumbWidth = thumbRadius;
        final float lineRight = right + halfCursorWidth;

        CharSequence rightThumbText = timeFormatter.formatTimeWithFraction((long) (zoomState.rightThumb *
                totalHours * 3600f * 1000f));
        canvas.drawText(rightThumbText, 0, rightThumbText.length(), right, labelY, rightLabelPaint);
        canvas.drawLine(lineRight, trackTop, lineRight, thumbSquareY, thumbLinePaint);
        // The right handle mirrors the left one, one radius to the right of its line.
        canvas.drawRect(right, squareTop, right + rightThumbWidth, thumbSquareY, thumbPaint);
        canvas.drawCircle(right + rightThumbWidth, thumbSquareY, thumbRadius, thumbPaint);

        // Draw playhead
        final float playhead = (zoomState.playhead - min) / windowRange * w;
        canvas.drawLine(playhead, trackTop, playhead, bottomY, playheadPaint);
    }

    /**
     * super.draw already runs onDraw, so the overscroll glows are drawn over the finished content.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        final int w = trackWidth;
        final int h = trackHeight;
        final float min = zoomState.minPosition;
        final float max = zoomState.maxPosition;
        final float windowRange = max - min;
        // The overscroll limits for the current window width: 10% of the width before 0 and 10%
        // past 1.
        final float remainderBefore = ZoomState.minBound(windowRange);
        final float remainderAfter = ZoomState.maxBound(windowRange);

        if (!leftEdgeEffect.isFinished() || !rightEdgeEffect.isFinished()) {
            boolean needsInvalidate = false;

            if (!leftEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                // Rotating by 270 makes the glow, which EdgeEffect draws along its top edge, run
                // down the view's left side. The translation also shifts it by the window's pixel
                // distance from its left limit.
                canvas.rotate(270);
                canvas.translate(-h, -(int) ((min - remainderBefore) * w / windowRange));

                if (leftEdgeEffect.draw(canvas)) {
                    needsInvalidate = true;
                }

                canvas.restoreToCount(restoreCount);
            }

            if (!rightEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                // Rotated by 90 for the right side. The extra offset is the pixel distance between
                // the window's right edge and its limit.
                canvas.rotate(90);
                canvas.translate(0, -w - (int) ((remainderAfter - max) * w / windowRange));

                if (rightEdgeEffect.draw(canvas)) {
                    needsInvalidate = true;
                }

                canvas.restoreToCount(restoreCount);
            }

            // EdgeEffect.draw returns true while it is still animating, so frames are requested
            // until both glows finish.
            if (needsInvalidate) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves every ZoomState field, so the window, thumbs, playhead and cuts survive
        // recreation. Size-dependent fields are rebuilt by onSizeChanged.
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, zoomState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The helper gets key events first so keyboard navigation can move between the virtual
        // thumbs. Keys it does not handle go through the normal path.
        return accessibilityHelper.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events from touch exploration reach the helper first, so it can report which thumb
        // is under the finger.
        return accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        // Both edge glows are released on every ACTION_UP, whichever handler goes on to use the
        // event.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            leftEdgeEffect.onRelease();
            rightEdgeEffect.onRelease();
        }

        // Handlers are tried in order, and the first that returns true ends the chain. The
        // playhead drag wins over the thumbs, and both win over pinch, scroll, fling and tap, so a
        // drag that starts on the playhead or a thumb does not reach the gesture detectors.
        if (!result) {
            result |= touchState.onTouchEvent(ev);
        }

        if (!result) {
            result |= thumbTouchHandler.onTouchEvent(ev);
        }

        if (!result) {
            result |= gestureHandler.onTouchEvent(ev);
        }

        if (!result) {
            result = super.onTouchEvent(ev);
        }

        return result;
    }

    /**
     * Stores the cuts and derives rightClamp, the fraction of the original length that remains.
     * For example, 15 minutes cut from a 1-hour recording gives 0.75. Thumbs past the new clamp
     * are pulled back to it. Until setInitialDuration has set a positive total, the clamp stays at
     * 1.
     */
    public void setActiveCuts(AudioEffect2[] activeCuts) {
        zoomState.activeCuts = activeCuts;

        if (zoomState.totalHours > 0) {
            float factorHours = ((float) AndroidUtils.getTotalDurationMs(activeCuts)) / 1000f / 3600f;
            // The clamp never goes below 0, even if the cuts add up to more than the total.
            zoomState.rightClamp = Math.max(0, 1f - factorHours / zoomState.totalHours);
            if (zoomState.leftThumb > zoomState.rightClamp) {
                setLeftThumbPosition(zoomState.rightClamp);
            }
            if (zoomState.rightThumb > zoomState.rightClamp) {
                setRightThumbPosition(zoomState.rightClamp);
            }
        } else {
            zoomState.rightClamp = 1;
        }
        invalidate();
    }

    /**
     * Mirrors ZoomState's fields for the view's instance state. writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    public static final class SavedState extends BaseSavedState {

        public final float minPosition;
        public final float maxPosition;
        public final float totalHours;
        public final float leftThumb;
        public final float rightThumb;
        public final float playhead;
        public final float rightClamp;
        public final AudioEffect2[] activeCuts;

        public SavedState(Parcelable source, ZoomState zoomState) {
            super(source);
            minPosition = zoomState.minPosition;
            maxPosition = zoomState.maxPosition;
            totalHours = zoomState.totalHours;
            leftThumb = zoomState.leftThumb;
            rightThumb = zoomState.rightThumb;
            playhead = zoomState.playhead;
            rightClamp = zoomState.rightClamp;
            activeCuts = zoomState.activeCuts;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(minPosition);
            dest.writeFloat(maxPosition);
            dest.writeFloat(totalHours);
            dest.writeFloat(leftThumb);
            dest.writeFloat(rightThumb);
            dest.writeFloat(playhead);
            dest.writeFloat(rightClamp);
            // Cuts travel as two parallel long arrays, starts first and then ends, and are rebuilt
            // into cut objects when read.
            long[][] timePairs = AndroidUtils.toTimeArrays(activeCuts);
            dest.writeLongArray(timePairs[0]);
            dest.writeLongArray(timePairs[1]);
        }

        public SavedState(Parcel in) {
            super(in);
            this.minPosition = in.readFloat();
            this.maxPosition = in.readFloat();
            this.totalHours = in.readFloat();
            this.leftThumb = in.readFloat();
            this.rightThumb = in.readFloat();
            this.playhead = in.readFloat();
            this.rightClamp = in.readFloat();
            // Read in the order they were written: starts, then ends.
            long[] startPoints = in.createLongArray();
            long[] endPoints = in.createLongArray();
            this.activeCuts = AndroidUtils.fromTimeArrays(startPoints, endPoints);
        }

        /**
         * Parcelable requires this field so the platform can rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Formats durations into one reused StringBuilder. Both methods return that builder itself, so
     * the text changes on the next call and must be used or copied before then.
     */
    public static final class TimeFormatter {
        public final StringBuilder builder = new StringBuilder(50);
        public final Formatter formatter = new Formatter(builder, Locale.getDefault());
        public final String mmssFormat;
        public final String hhmmssFormat;
        public final String millisFormat;

        public TimeFormatter(Resources resources) {
            // Uses the platform's elapsed-time pattern when the framework resource exists, and a
            // zero-padded pattern when the lookup returns 0.
            final int mmssId = resources.getIdentifier("elapsed_time_short_format_mm_ss", "string", "android");
            mmssFormat = mmssId != 0 ? resources.getString(mmssId) : "%02d:%02d";
            final int hhmmssId = resources.getIdentifier("elapsed_time_short_format_h_mm_ss", "string", "android");
            hhmmssFormat = hhmmssId != 0 ? resources.getString(hhmmssId) : "%02d:%02d:%02d";
            millisFormat = ".%02d";
        }

        /**
         * Formats whole seconds plus hundredths. For example, 83,456 ms becomes 83 seconds (1
         * minute 23 seconds) followed by 83456 / 10 % 100 = 45. This works because formatTime
         * clears the builder first and this call appends after it.
         */
        public CharSequence formatTimeWithFraction(long timeMs) {
            long sec = timeMs / 1000;
            formatTime(sec);
            formatter.format(millisFormat, (timeMs / 10 % 100));
            return builder;
        }

        /**
         * Splits the seconds into hours, minutes and seconds, and uses the shorter pattern when
         * under an hour. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, formatted with
         * the hour pattern.
         */
        public CharSequence formatTime(long sec) {
            long hours = 0;
            long minutes = 0;

            if (sec >= 3600) {
                hours = sec / 3600;
                sec -= hours * 3600;
            }

            if (sec >= 60) {
                minutes = sec / 60;
                sec -= minutes * 60;
            }

            // The Formatter appends to the shared builder, so the builder is cleared before each
            // new value.
            builder.setLength(0);
            if (hours > 0) {
                formatter.format(hhmmssFormat, hours, minutes, sec);
            } else {
                formatter.format(mmssFormat, minutes, sec);
            }
            return builder;
        }
    }

    /**
     * Positions are fractions of the original length. The default window is 1.25 wide, from -0.125
     * to 1.125, which shows the whole track with the full overscroll margin on both sides.
     */
    public static final class ZoomState {
        public float minPosition = minBound(1.25f);
        public float maxPosition = maxBound(1.25f);
        public float totalHours = 0f;
        public float leftThumb = 0.1f;
        public float rightThumb = 0.9f;
        public float playhead = 0f;
        public float rightClamp = 1;
        /**
         * Starts empty rather than null, so onDraw can read its length without a check.
         */
        public AudioEffect2[] activeCuts = new AudioEffect2[0];

        /**
         * The farthest the window's right edge may go: 1 plus 10% of the window width. For
         * example, a 0.5-wide window may reach 1.05.
         */
        public static float maxBound(float windowRange) {
            return 1 + windowRange * 0.1f;
        }

        /**
         * The farthest the window's left edge may go: 10% of the window width before 0.
         */
        public static float minBound(float windowRange) {
            return 0 - windowRange * 0.1f;
        }
    }

    /**
     * Drags the selection thumbs by their handles. Each move is measured from the x where the drag
     * started and added to the thumb's value at that time.
     */
    public final class ThumbTouchHandler {

        /**
         * The distance a finger must move before a touch on two overlapping thumbs is assigned to
         * one of them.
         */
        public final float touchSlop;
        public float lastTouchX;
        public boolean draggingLeft;
        public boolean draggingRight;
        /**
         * The thumb's value when the drag began. The new value is this plus the finger's movement
         * converted to position units.
         */
        public float startValue;

        public ThumbTouchHandler(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * Returns the x of the handle circle's center, one radius outside the thumb line, which
         * matches where onDraw draws the circle.
         */
        public final float getThumbX(boolean leftThumb) {
            float value = leftThumb ? zoomState.leftThumb : zoomState.rightThumb;
            int width = trackWidth;
            float min = zoomState.minPosition;
            float valueX = (value - min) / (zoomState.maxPosition - min) * width;
            return leftThumb ? (valueX - thumbRadius) : (valueX + thumbRadius);
        }

        boolean onTouchEvent(MotionEvent event) {
            boolean result = false;
            float currValueLeft = zoomState.leftThumb;
            float currValueRight = zoomState.rightThumb;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final float thumbY = trackCenterY + thumbRadius;
                // A 48dp square centered on each handle counts as a hit.
                final float targetSize = density * 24f; // Touch target size around each thumb
                final float leftThumbX = getThumbX(true);
                final float rightThumbX = getThumbX(false);
                final float leftThumbTargetStart = leftThumbX - targetSize;
                final float leftThumbTargetEnd = leftThumbX + targetSize;
                final float rightThumbTargetStart = rightThumbX - targetSize;
                final float rightThumbTargetEnd = rightThumbX + targetSize;

                // Disambiguate hits between left and right thumbs.
                if (event.getY() >= thumbY - targetSize && event.getY() <= thumbY + targetSize) {
                    // When both handles are hit, both flags are set, and the choice waits for the
                    // first move past the touch slop.
                    if (event.getX() >= leftThumbTargetStart && event.getX() <= leftThumbTargetEnd &&
                            event.getX() >= rightThumbTargetStart && event.getX() <= rightThumbTargetEnd) {
                        draggingLeft = true;
                        draggingRight = true;
                        lastTouchX = event.getX();
                        result = true;
                    } else if (event.getX() >= leftThumbTargetStart && event.getX() <= leftThumbTargetEnd) {
                        draggingLeft = true;
                        lastTouchX = event.getX();
                        startValue = currValueLeft;
                        result = true;
                    } else if (event.getX() >= rightThumbTargetStart && event.getX() <= rightThumbTargetEnd) {
                        draggingRight = true;
                        lastTouchX = event.getX();
                        startValue = currValueRight;
                        result = true;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moving left keeps the left thumb and moving right keeps the right one. The start
                // x is then reset so the slop distance does not move the thumb. Moves within the
                // slop are consumed without changing anything.
                if (draggingLeft && draggingRight) {
                    final float distance = event.getX() - lastTouchX;
                    if (Math.abs(distance) > touchSlop) {
                        if (distance < 0) {
                            draggingRight = false;
                            startValue = currValueLeft;
                        } else {
                            draggingLeft = false;
                            startValue = currValueRight;
                        }

                        lastTouchX = event.getX();
                    } else {
                        return true;
                    }
                }

                if (draggingLeft || draggingRight) {
                    // Converts pixels moved to position units through the window width. For
                    // example, a 200 px drag on a 1000 px view with a 1.25-wide window adds 0.25.
                    float range = zoomState.maxPosition - zoomState.minPosition;
                    float distance = event.getX() - lastTouchX;
                    float factor = distance / trackWidth;
                    float value = factor * range;

                    float start = startValue;
                    float target = start + value;

                    // Neither thumb may pass the other. The value is then kept within 0..1, and
                    // the setter clamps it further to rightClamp.
                    if (draggingLeft) {
                        if (target > currValueRight) {
                            target = currValueRight;
                        }
                    } else {
                        if (target < currValueLeft) {
                            target = currValueLeft;
                        }
                    }

                    if (target < 0) {
                        target = 0;
                    } else if (target > 1) {
                        target = 1;
                    }

                    if (draggingLeft) {
                        setLeftThumbPosition(target);

                        // The listener is cast without a check and must be an
                        // EditRecordingActivity.TrackBarListener. Its activity refreshes its
                        // buttons and options menu after every move.
                        Listener listener = TrackBarView.this.listener;
                        ((EditRecordingActivity.TrackBarListener) listener).activity.updateButtonStates();
                        ((EditRecordingActivity.TrackBarListener) listener).activity.supportInvalidateOptionsMenu();
                    } else {
                        setRightThumbPosition(target);

                        Listener listener = TrackBarView.this.listener;
                        ((EditRecordingActivity.TrackBarListener) listener).activity.updateButtonStates();
                        ((EditRecordingActivity.TrackBarListener) listener).activity.supportInvalidateOptionsMenu();
                    }

                    result = true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Ends either drag and claims the event. An up or cancel with no drag in progress
                // is left for the later handlers.
                if (draggingLeft || draggingRight) {
                    draggingRight = draggingLeft = false;
                    result = true;
                }
            }

            return result;
        }
    }

    /**
     * Drags the playhead and seeks playback as it moves.
     */
    public final class TouchState {
        public float downX;
        public float startPosition;
        public boolean dragging;

        boolean onTouchEvent(MotionEvent event) {
            boolean result = false;
            float currPosition = zoomState.playhead;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                final int w = trackWidth;
                final float min = zoomState.minPosition;
                final float windowRange = zoomState.maxPosition - min;
                final float handleTop = trackTop;
                final float handleBottom = bottomY;
                // The playhead can be grabbed within 24dp on either side of its line, anywhere
                // between trackTop and bottomY.
                final float handleWidth = density * 24f; // Touch target size around the playhead

                float currX = (currPosition - min) / windowRange * w;

                if (event.getY() >= handleTop && event.getY() <= handleBottom && event.getX() >=
                        currX - handleWidth && event.getX() <= currX + handleWidth) {
                    dragging = true;
                    downX = event.getX();
                    startPosition = currPosition;
                    result = true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (dragging) {
                    float range = zoomState.maxPosition - zoomState.minPosition;
                    float distance = event.getX() - downX;
                    float factor = distance / trackWidth;
                    float value = factor * range;

                    // The offset from the touch-down x is added to the playhead's value at
                    // touch-down, and the result is kept within 0..1.
                    float target = startPosition + value;
                    if (target < 0) {
                        target = 0;
                    } else if (target > 1) {
                        target = 1;
                    }

                    Listener listener = TrackBarView.this.listener;
                    // Targets past rightClamp are ignored, and nothing happens until the
                    // activity's playback service is bound.
                    if (target >= 0 && target <= ((EditRecordingActivity.TrackBarListener) listener).activity.trackBar
                            .getRightPositionClamp()) {
                        EditRecordingActivity activity = ((EditRecordingActivity.TrackBarListener) listener).activity;
                        if (activity.playbackServiceConnection.service != null) {
                            // Converts the original-length position to a fraction of the shortened
                            // track. For example, target 0.3 with a clamp of 0.75 gives 0.4, and
                            // 40 is passed to service.setVolume and to the progress controls.
                            float trackTime = activity.trackBar.getRightPositionClamp() > 0
                                    ? target / ((EditRecordingActivity.TrackBarListener) listener).activity.trackBar
                                    .getRightPositionClamp() : 0f;

                            PlaybackService service =
                                    ((EditRecordingActivity.TrackBarListener) listener).activity.playbackServiceConnection.service;
                            float percent = trackTime * 100f;
                            service.setVolume(percent);

                            EditRecordingActivity.PlaybackProgressTracker scrubHelper =
                                    ((EditRecordingActivity.TrackBarListener) listener).activity.playbackTracker;
                            // Moves the playhead at once. If the tracker is playing, it is paused
                            // and attached to the service again before the controller resumes.
                            activity.trackBar.setPlayheadPosition(target);
                            if (scrubHelper.isPlaying) {
                                scrubHelper.pause();
                                scrubHelper.attachToService();
                            }

                            ((EditRecordingActivity.TrackBarListener) listener).activity.playerController.controls
                                    .setProgressPercent(percent);
                            ((EditRecordingActivity.TrackBarListener) listener).activity.playerController.resume();
                        }
                    }

                    result = true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Follows the same release rule as the thumbs: only a drag in progress claims the
                // up or cancel.
                if (dragging) {
                    dragging = false;
                    result = true;
                }
            }

            return result;
        }
    }

    /**
     * Handles pinch zoom, scroll, fling and tap on the track. Pinch and scroll clamp the new
     * window to the overscroll limits before passing it to setRange.
     */
    public final class GestureHandler {

        /** The view this handler belongs to, for listeners outside this file. */
        public final TrackBarView view = TrackBarView.this;
        public final ScaleGestureDetector scaleDetector;
        public final ValueAnimator flingAnimator;
        public final Scroller scroller;
        public final GestureDetector gestureDetector;
        /**
         * Uptime of the last pinch's end, used by onFling to ignore flings within 150 ms of it.
         * The starting value of -1 means no pinch has ended yet.
         */
        public long lastScaleEndTime = -1;

        public GestureHandler(final Context context) {
            final ScaleGestureDetector.OnScaleGestureListener scaleListener =
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                        // Zooms around the focus point: the focus keeps its place while both edges
                        // move toward or away from it by the scale factor. For example, window
                        // 0..1 with focus 0.5 and factor 2 becomes 0.25..0.75.
                        @Override
                        public boolean onScale(final ScaleGestureDetector detector) {
                            final float originalScaleFactor = detector.getScaleFactor();

                            // Anchor at the focal point.
                            final float focalPointX = detector.getFocusX();
                            final float width = getOuter().trackWidth;

                            // Transform the focal point into track position.
                            final ZoomState zoomState = getOuter().zoomState;
                            final float min = zoomState.minPosition;
                            final float range = zoomState.maxPosition - min;
                            final float focalPointGlobal = (focalPointX / width) * range + min;

                            float left = focalPointGlobal - (focalPointGlobal - min) / originalScaleFactor;
                            float right = (zoomState.maxPosition - focalPointGlobal) / originalScaleFactor + focalPointGlobal;
                            float windowRange = right - left;

                            // Clamp the zoom level based on total time; the smallest window is one second.
                            if (zoomState.totalHours > 0) {
                                final float maxExpandDecimal = 1.25f;
                                final float minExpandDecimal = Math.min(1f, 0.00027777778f / zoomState
                                        .totalHours);
                                if (windowRange > maxExpandDecimal) {
                                    right = left + maxExpandDecimal;
                                    windowRange = maxExpandDecimal;
                                } else if (windowRange < minExpandDecimal) {
                                    right = left + minExpandDecimal;
                                    windowRange = minExpandDecimal;
                                }
                            }

                            // Keep the window within the allowed overscroll bounds
                            final float leftClampDecimal = ZoomState.minBound(windowRange);
                            final float rightClampDecimal = ZoomState.maxBound(windowRange);

                            // Then shifts the window, keeping its width, so that neither edge
                            // passes its overscroll limit.
                            if (left < leftClampDecimal) {
                                right = leftClampDecimal + windowRange;
                                left = leftClampDecimal;
                            } else if (right > rightClampDecimal) {
                                left = rightClampDecimal - windowRange;
                                right = rightClampDecimal;
                            }

                            setRange(getOuter(), left, right);
                            return true;
                        }

                        @Override
                        public void onScaleEnd(final ScaleGestureDetector detector) {
                            lastScaleEndTime = SystemClock.uptimeMillis();
                        }
                    };

            final GestureDetector.OnGestureListener gestureListener =
                    new GestureDetector.SimpleOnGestureListener() {

                        // Any new touch stops a running fling, so the content halts under the
                        // finger.
                        @Override
                        public boolean onDown(MotionEvent e) {
                            // Stop any ongoing fling.
                            scroller.forceFinished(true);
                            flingAnimator.cancel();
                            return true;
                        }

                        @Override
                        public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                                               final float velocityX, final float velocityY) {
                            // Ignore flings that come right after or during a scale gesture.
                            if (SystemClock.uptimeMillis() - lastScaleEndTime <= 150 ||
                                    scaleDetector.isInProgress()) {
                                return false;
                            }

                            if (!(Math.abs(velocityX) > Math.abs(velocityY))) {
                                return false;
                            }

                            final int width = getOuter().trackWidth;
                            final ZoomState zoomState = getOuter().zoomState;
                            final float min = zoomState.minPosition;
                            final float max = zoomState.maxPosition;
                            final float range = max - min;
                            // Pixels per unit of position at the current zoom. For example, 1000
                            // px over a 0.5 window gives 2000.
                            final float velocityPixels = (1f / range) * width;

                            if (velocityPixels > Integer.MAX_VALUE) {
                                return true;
                            }

                            // The Scroller works in pixels, so the window's left edge is expressed
                            // as min times that scale.
                            final int startX = (int) (min * (int) velocityPixels);
                            final float leftClampDecimal = ZoomState.minBound(range);
                            final float rightClampDecimal = ZoomState.maxBound(range);

                            // Skips the fling when the window is already at the left limit and the
                            // fling is to the right, or at the right limit and the fling is to the
                            // left. The velocity is negated because moving the finger right moves
                            // the window left. The animator runs for the Scroller's computed
                            // duration, and its updates go to FlingAnimationListener.
                            if (!(min <= leftClampDecimal && velocityX > 0) &&
                                    !(max >= rightClampDecimal && velocityX < 0)) {
                                scroller.fling(startX, 0, (int) -velocityX, 0,
                                        Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                                flingAnimator.setDuration(scroller.getDuration());
                                flingAnimator.start();
                            }

                            return true;
                        }

                        @Override
                        public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                                                final float distanceX, final float distanceY) {
                            // distanceX is the scroll since the last event and is positive when
                            // the finger moves left, so adding it shifts the window right. Any
                            // overshoot past a limit pulls that side's glow by overshoot divided
                            // by window width, and the window is held at the limit.
                            final int width = getOuter().trackWidth;
                            final ZoomState zoomState = getOuter().zoomState;
                            final float origLeft = zoomState.minPosition;
                            final float origRight = zoomState.maxPosition;
                            final float range = origRight - origLeft;
                            final float factor = (distanceX / width) * range;
                            float left = origLeft + factor;
                            float right = origRight + factor;
                            final float leftClampDecimal = ZoomState.minBound(range);
                            final float rightClampDecimal = ZoomState.maxBound(range);

                            if (left < leftClampDecimal) {
                                float leftDecimal = Math.abs(left - leftClampDecimal);
                                getOuter().leftEdgeEffect.onPull(leftDecimal / range);
                                right = leftClampDecimal + range;
                                left = leftClampDecimal;
                            } else if (right > rightClampDecimal) {
                                float rightDecimal = Math.abs(rightClampDecimal - right);
                                getOuter().rightEdgeEffect.onPull(rightDecimal / range);
                                left = rightClampDecimal - range;
                                right = rightClampDecimal;
                            }

                            setRange(getOuter(), left, right);
                            return true;
                        }

                        // A tap between trackTop and bottomY seeks to the tapped position. Taps
                        // past rightClamp are still claimed but do nothing.
                        @Override
                        public boolean onSingleTapConfirmed(final MotionEvent e) {
                            if (listener != null && e.getY() >= trackTop && e.getY() <= bottomY) {
                                final int width = trackWidth;
                                final ZoomState zoomState = getOuter().zoomState;
                                final float min = zoomState.minPosition;
                                final float max = zoomState.maxPosition;
                                final float range = max - min;
                                // Converts the tap's x to a position: x over width, scaled by the
                                // window range, plus the window's left edge.
                                final float handlePosition = (e.getX() / width) * range + min;

                                Listener listener = TrackBarView.this.listener;
                                if (handlePosition >= 0 && handlePosition <= ((EditRecordingActivity.TrackBarListener) listener).activity.trackBar.getRightPositionClamp()) {
                                    EditRecordingActivity activity = ((EditRecordingActivity.TrackBarListener) listener).activity;
                                    if (activity.playbackServiceConnection.service != null) {
                                        // Rescales the same way as the playhead drag: position
                                        // over rightClamp gives the percent for the service and
                                        // controls, while the tracker seeks with the unscaled
                                        // position.
                                        float trackTime = activity.trackBar.getRightPositionClamp() > 0
                                                ? handlePosition / ((EditRecordingActivity.TrackBarListener) listener)
                                                .activity.trackBar.getRightPositionClamp() : 0f;

                                        PlaybackService service = ((EditRecordingActivity.TrackBarListener) listener)
                                                .activity.playbackServiceConnection.service;
                                        float percent = trackTime * 100f;
                                        service.setVolume(percent);
                                        ((EditRecordingActivity.TrackBarListener) listener).activity.playbackTracker
                                                .seekToFraction(handlePosition);
                                        ((EditRecordingActivity.TrackBarListener) listener).activity.playerController
                                                .controls.setProgressPercent(percent);
                                        ((EditRecordingActivity.TrackBarListener) listener).activity.playerController
                                                .resume();
                                    }
                                }
                                return true;
                            }

                            return false;
                        }

                    };

            scaleDetector = new ScaleGestureDetector(context, scaleListener);
            gestureDetector = new GestureDetector(context, gestureListener);
            scroller = new Scroller(context);
            // The 0-to-1 animator reports each frame to FlingAnimationListener, which is given
            // this handler.
            flingAnimator = ValueAnimator.ofFloat(0, 1);
            flingAnimator.addUpdateListener(new FlingAnimationListener(this));
        }

        final TrackBarView getOuter() {
            return TrackBarView.this;
        }

        /**
         * Both detectors are called before the results are combined. Writing || between the calls
         * would skip the gesture detector whenever the scale detector returns true.
         */
        final boolean onTouchEvent(final MotionEvent e) {
            final boolean s = scaleDetector.onTouchEvent(e);
            final boolean g = gestureDetector.onTouchEvent(e);
            return s || g;
        }
    }

    /**
     * Exposes each selection thumb as a virtual view (1 for left, 2 for right) with its spoken
     * time and bounds, and describes the visible window on the host node.
     */
    public final class AccessibilityHelper extends ExploreByTouchHelper {

        public AccessibilityHelper(View forView) {
            super(forView);
        }

        /**
         * Builds a square reaching three radii in each direction from each handle center, far
         * larger than the drawn handle, used for both hit testing and node bounds. For example, a
         * 72 px radius gives a 432 px square.
         */
        public final Rect[] getThumbRects() {
            final int width = trackWidth;
            final ZoomState zoomState = TrackBarView.this.zoomState;
            final float min = zoomState.minPosition;
            final float range = zoomState.maxPosition - min;
            final int handle32 = thumbRadius;
            final int thumbCenterY = trackCenterY + handle32;
            final int handle96 = handle32 * 3;
            // Uses the same center x as getThumbX: one radius outside each thumb line.
            final int leftThumbCenterX = (int) (((zoomState.leftThumb - min) / range) * width - handle32);
            final int rightThumbCenterX = (int) (((zoomState.rightThumb - min) / range) * width + handle32);
            return new Rect[]{new Rect(leftThumbCenterX - handle96, thumbCenterY - handle96,
                    leftThumbCenterX + handle96, thumbCenterY + handle96),
                    new Rect(rightThumbCenterX - handle96, thumbCenterY - handle96,
                            rightThumbCenterX + handle96, thumbCenterY + handle96)};
        }

        @Override
        public int getVirtualViewAt(final float x, final float y) {
            final Rect[] thumbRects = getThumbRects();

            // The left thumb is tested first, so where the two squares overlap, the left thumb is
            // reported.
            if (thumbRects[0].contains((int) x, (int) y)) {
                return 1;
            }

            if (thumbRects[1].contains((int) x, (int) y)) {
                return 2;
            }

            // -1 is ExploreByTouchHelper's host id, meaning the touch landed on the view itself.
            return -1;
        }

        @Override
        public void getVisibleVirtualViews(final List<Integer> virtualViewIds) {
            final Rect visibleRect = new Rect();
            // Lists only thumbs whose squares intersect the on-screen part of the view.
            TrackBarView.this.getLocalVisibleRect(visibleRect);

            final Rect[] thumbRects = getThumbRects();

            if (visibleRect.intersects(thumbRects[0].left, thumbRects[0].top, thumbRects[0].right,
                    thumbRects[0].bottom)) {
                virtualViewIds.add(1);
            }

            if (visibleRect.intersects(thumbRects[1].left, thumbRects[1].top, thumbRects[1].right,
                    thumbRects[1].bottom)) {
                virtualViewIds.add(2);
            }
        }

        @Override
        public void onPopulateNodeForVirtualView(final int virtualViewId, final AccessibilityNodeInfoCompat node) {
            final Rect[] thumbRects = getThumbRects();

            if (virtualViewId == 1) {
                // Speaks the left thumb's time in the original recording, with hundredths of a
                // second.
                node.setText(TrackBarView.this.getContext().getString(
                        R.string.editSelectionAccessibilityBegin, timeFormatter.formatTimeWithFraction(
                                (long) (zoomState.leftThumb * zoomState.totalHours * 3600f * 1000f))));
                node.setBoundsInParent(thumbRects[0]);

            } else if (virtualViewId == 2) {
                node.setText(TrackBarView.this.getContext().getString(
                        R.string.editSelectionAccessibilityEnd, timeFormatter.formatTimeWithFraction(
                                (long) (zoomState.rightThumb * zoomState.totalHours * 3600f * 1000f))));
                node.setBoundsInParent(thumbRects[1]);
            }
        }

        @Override
        public void onPopulateNodeForHost(final AccessibilityNodeInfoCompat node) {
            // The visible window in whole seconds, clamped to 0 and to the total so the overscroll
            // margins are not spoken.
            long startSeconds = (long) (zoomState.minPosition * zoomState.totalHours * 3600f);
            startSeconds = Math.max(0, startSeconds);
            long endSeconds = (long) (zoomState.totalHours * 3600f);
            endSeconds = Math.min(endSeconds, (long) (zoomState.maxPosition * zoomState.totalHours * 3600f));
            // toString copies the shared builder before the end time is formatted into it.
            final String startTime = RecorderHelpers.normalizeTimeString(timeFormatter.formatTime(startSeconds).toString());
            final String endTime = RecorderHelpers.normalizeTimeString(timeFormatter.formatTime(endSeconds).toString());
            final String label = TrackBarView.this.getContext().getString(R.string.editAccessibilityCurrentState, startTime, endTime);
            node.setText(label);
            // Marks the host scrollable only when the window starts after 0 or ends before 1; the
            // default -0.125..1.125 window is not scrollable.
            node.setScrollable(zoomState.minPosition > 0 || zoomState.maxPosition < 1);
        }

        @Override
        public boolean onPerformActionForVirtualView(final int virtualViewId, final int action, final Bundle arguments) {
            // The thumbs offer no accessibility actions, so every request is declined.
            return false;
        }

        @Override
        public void onPopulateEventForHost(final AccessibilityEvent event) {
        }

        @Override
        public void onPopulateEventForVirtualView(final int virtualViewId, final AccessibilityEvent event) {
        }
    }
}
