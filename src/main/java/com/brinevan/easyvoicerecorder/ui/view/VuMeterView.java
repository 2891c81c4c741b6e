/*
 * Stereo level meter drawn as 65 vertical bars across the view's width: 32 bars on each side for
 * one channel and a middle bar for the louder of the two. While meterSource is set, onDraw reads
 * both channel levels under the source's lock and converts them to decibels. It colors each bar
 * through updateBarColor and posts another frame, so the meter keeps redrawing until the source is
 * cleared.
 */
package com.brinevan.easyvoicerecorder.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jimurecord.phoenix.R;

import unnamed.AndroidUtils;
import unnamed.AudioFilter;
import unnamed.RecorderHelpers;
import unnamed.SpectrumProcessor;

public class VuMeterView extends View {

    @NonNull
    public final Paint paint = new Paint(Paint.DITHER_FLAG);
    @NonNull
    public final AudioFilter.FloatPair levels = new AudioFilter.FloatPair();
    public final int highlightColor;
    @ColorInt
    public final int primaryColor;
    @ColorInt
    public final int dimColor;
    public final Rect clipBounds = new Rect();
    @Nullable
    public AudioFilter meterSource;

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryColor = RecorderHelpers.getThemeColor(context, R.attr.colorPrimary);
        // The primary color at alpha 97 of 255, used for bars above the current level.
        dimColor = Color.argb(97, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
        highlightColor = context.getColor(R.color.highlight_red);
    }

    /**
     * Bars whose negative-dB threshold lies above the level are dimmed and the rest are lit: for a
     * level of -10 dB, a -6.06 dB bar is dim and a -12.1 dB bar is lit. Above -1 dB, every lit bar
     * of that channel takes the highlight color.
     */
    public final void updateBarColor(final float currentAmplitude, final double levelInDecibels) {
        final var barColor =
                levelInDecibels > -1.0 ? highlightColor : primaryColor;
        if (currentAmplitude > levelInDecibels) {
            paint.setColor(dimColor);
        } else {
            paint.setARGB(255, Color.red(barColor),
                    Color.green(barColor),
                    Color.blue(barColor));
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        float levelLeft = 0;
        float levelRight = 0;
        if (meterSource != null) {
            final long processedFrames;
            synchronized (meterSource) {
                processedFrames = meterSource.processedFrames;
            }
            // With no frames processed yet, both levels stay 0 instead of being read from the
            // processor.
            if (processedFrames != 0) {
                synchronized (meterSource) {
                    final SpectrumProcessor processor = meterSource.filter;
                    levels.first = processor.left.getLevel();
                    levels.second = processor.right.getLevel();
                }
                levelLeft = levels.first;
                levelRight = levels.second;
            }
        }

        final var levelInDecibelsLeft = AndroidUtils.toDecibels(levelLeft);
        final var levelInDecibelsRight = AndroidUtils.toDecibels(levelRight);

        canvas.getClipBounds(clipBounds);
        // An empty clip area means nothing would show, so the bars are skipped.
        final var shouldDrawVuMeter = !clipBounds.isEmpty();

        if (shouldDrawVuMeter) {
            final var viewWidth = getWidth();
            final var viewHeight = getHeight();

            final var increments = 65;
            final var incrementInDecibels = 20f;
            final var barWidth = (viewWidth / (float) increments);

            // The left half shows the left channel, the right half mirrors it for the right channel.
            for (int i = 0; i < increments; i++) {
                // Thresholds step by 20/33 dB: bar 0 needs -0.61 dB and bar 31 needs -19.4 dB, so
                // each half fills outward from the center as the level rises.
                final var currentAmplitude = (i + 1) * incrementInDecibels / 33f;
                if (i < 32) {
                    updateBarColor(-currentAmplitude, levelInDecibelsLeft);
                } else if (i == 32) {
                    // The middle bar needs -20 dB and follows the louder channel.
                    updateBarColor(-currentAmplitude, Math.max(levelInDecibelsLeft, levelInDecibelsRight));
                } else {
                    // Mirrors the left thresholds: bar 33 needs -19.4 dB and bar 64 needs -0.61
                    // dB.
                    updateBarColor(-(64 - (i - 1)) * incrementInDecibels / 33f, levelInDecibelsRight);
                }

                final var left = i * barWidth;
                canvas.drawRect(left, 0, left + barWidth, viewHeight, paint);
            }
        }

        if (meterSource != null) {
            // Redraws on the next animation frame only while a source is attached.
            postInvalidateOnAnimation();
        }
    }
}
