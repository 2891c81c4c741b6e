/*
 * Reads the indeterminate and progress drawables from a ProgressBar's style attributes and
 * rebuilds them so that bitmap images are drawn as tiled, rounded shapes. applyStyle fetches both
 * drawables, passes each animation frame or the progress drawable through wrapDrawable, and sets
 * the results on the bar. wrapDrawable recurses through wrapped and layered drawables and converts
 * each bitmap it reaches.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;

public class ProgressDrawableStyler {
    /**
     * Order matters: getDrawableIfKnown(0) reads the indeterminate drawable and
     * getDrawableIfKnown(1) the progress drawable.
     */
    public static final int[] styleAttrs = {
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };

    public final ProgressBar progressBar;
    /**
     * Holds the first tile bitmap that wrapDrawable meets; later bitmaps do not replace it.
     */
    public Bitmap bitmap;

    public ProgressDrawableStyler(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * An attribute that yields no drawable leaves the bar's current drawable unchanged.
     */
    public void applyStyle(AttributeSet attrs, int defStyleAttr) {
        final TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(progressBar.getContext(),
                attrs, styleAttrs, defStyleAttr, 0);

        Drawable indeterminate = styledAttributes.getDrawableIfKnown(0);
        if (indeterminate != null) {
            final ProgressBar progress = progressBar;
            // An animation is rebuilt frame by frame with the same durations and one-shot setting,
            // because each frame has to be converted on its own.
            if (indeterminate instanceof AnimationDrawable) {
                final AnimationDrawable background = (AnimationDrawable) indeterminate;
                final int N = background.getNumberOfFrames();
                AnimationDrawable newBg = new AnimationDrawable();
                newBg.setOneShot(background.isOneShot());

                for (int i = 0; i < N; i++) {
                    Drawable frame = wrapDrawable(background.getFrame(i), true);
                    // 10000 is the highest drawable level, so a ClipDrawable frame is shown
                    // uncropped.
                    frame.setLevel(10000);
                    newBg.addFrame(frame, background.getDuration(i));
                }
                newBg.setLevel(10000);
                indeterminate = newBg;
            }
            progress.setIndeterminateDrawable(indeterminate);
        }

        Drawable progress = styledAttributes.getDrawableIfKnown(1);
        if (progress != null) {
            progressBar.setProgressDrawable(wrapDrawable(progress, false));
        }

        // Returns the underlying TypedArray once both drawables are read; it must not be used
        // after this.
        styledAttributes.getWrappedTypeArray().recycle();
    }

    public final Drawable wrapDrawable(Drawable drawable, boolean isIndeterminate) {
        // A WrappedDrawable is changed in place and returned as the same object by the final
        // return.
        if (drawable instanceof WrappedDrawable) {
            final WrappedDrawable background = (WrappedDrawable) drawable;
            final Drawable inner = background.getWrappedDrawable();
            if (inner != null) {
                background.setWrappedDrawable(wrapDrawable(inner, isIndeterminate));
            }
        } else if (drawable instanceof LayerDrawable) {
            final LayerDrawable background = (LayerDrawable) drawable;
            final int N = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];

            for (int i = 0; i < N; i++) {
                // Layers with the progress or secondaryProgress id get the flag, so their bitmaps
                // come back as ClipDrawables that the bar crops by level.
                final int id = background.getId(i);
                outDrawables[i] = wrapDrawable(background.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }

            final LayerDrawable newBg = new LayerDrawable(outDrawables);

            // A LayerDrawable built from an array carries no ids, so each id is copied by index;
            // without this the bar could not find its progress layers.
            for (int i = 0; i < N; i++) {
                newBg.setId(i, background.getId(i));
            }

            return newBg;
        } else if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmap = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = bitmap.getBitmap();
            if (this.bitmap == null) {
                this.bitmap = tileBitmap;
            }

            // Eight radii, an x and a y value for each of the four corners, give every corner a
            // radius of 5 pixels; the two nulls mean there is no inner cutout.
            final RoundRectShape shape = new RoundRectShape(new float[] { 5, 5, 5, 5, 5, 5, 5, 5 }, null, null);
            final ShapeDrawable drawable1 = new ShapeDrawable(shape);
            // The bitmap repeats along x to fill any width, and its edge pixels stretch along y.
            final BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP);
            drawable1.getPaint().setShader(bitmapShader);
            drawable1.getPaint().setColorFilter(bitmap.getPaint().getColorFilter());

            return isIndeterminate ? new ClipDrawable(drawable1, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL) : drawable1;
        }
        // Any other drawable comes back as the same object, and so does a WrappedDrawable whose
        // inner drawable has been replaced.
        return drawable;
    }
}
