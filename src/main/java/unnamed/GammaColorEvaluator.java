/*
 * Animator type evaluator that blends two packed ARGB colors. It splits each color into channels
 * from 0 to 1, raises RGB to the power 2.2 to get approximate linear light, and interpolates
 * there. It then applies the inverse power and packs the channels again. Alpha is interpolated
 * directly, with no gamma applied.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public Object evaluate(final float fraction, final Object startValue, final Object endValue) {
        // Start and end values must be Integer; any other type throws ClassCastException.
        final int startInt = (Integer) startValue;
        final float startA = ((startInt >> 24) & 0xff) / 255f;
        float startR = ((startInt >> 16) & 0xff) / 255f;
        float startG = ((startInt >> 8) & 0xff) / 255f;
        float startB = (startInt & 0xff) / 255f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        final int endInt = (Integer) endValue;
        final float endA = ((endInt >> 24) & 0xff) / 255f;
        float endR = ((endInt >> 16) & 0xff) / 255f;
        float endG = ((endInt >> 8) & 0xff) / 255f;
        float endB = (endInt & 0xff) / 255f;

        // convert from sRGB to linear
        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // compute the interpolated color in linear space
        float a = StringHelper.scaleOffset(endA, startA, fraction, startA);
        float r = StringHelper.scaleOffset(endR, startR, fraction, startR);
        float g = StringHelper.scaleOffset(endG, startG, fraction, startG);
        float b = StringHelper.scaleOffset(endB, startB, fraction, startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        // Example: a linear value of 0.5 becomes 0.5^(1/2.2) ≈ 0.73, and times 255 that is about
        // 186.
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // The rounded channels are OR-ed into place without masking, so each must stay within
        // 0..255 for the packed color to be right; the int is autoboxed to Integer on return.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
