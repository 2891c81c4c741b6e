/*
 * Keeps a card's shadow drawable in step with its corner radius and padding flags, then sets the
 * card's shadow padding from the same values. setRadius copies the radius, compat-padding and
 * corner-overlap settings into the drawable. It recomputes bounds only when one of them changed,
 * and always finishes with updatePadding. updatePadding reads the radius and padding back from the
 * drawable, so it has to run after the drawable is updated.
 */
package unnamed;

public class CardViewImpl implements CardViewDelegate {
    public final ShadowDrawable getShadowBackground(CardViewBackground cardViewBackground) {
        // The background passed in must be a CardViewWrapper whose background is a ShadowDrawable;
        // any other type throws ClassCastException.
        return (ShadowDrawable) ((CardViewWrapper) cardViewBackground).background;
    }

    public void setRadius(CardViewBackground cardViewBackground, float radius) {
        ShadowDrawable shadowBackground = getShadowBackground(cardViewBackground);
        boolean useCompatPadding = ((CardViewWrapper) cardViewBackground).cardView.getUseCompatPadding();
        boolean preventCornerOverlap = ((CardViewWrapper) cardViewBackground).getPreventCornerOverlap();
        // The redraw is skipped when all three values are unchanged, but the padding is still
        // reapplied below.
        if (radius != shadowBackground.radius || shadowBackground.useCompatPadding != useCompatPadding
                || shadowBackground.preventCornerOverlap != preventCornerOverlap) {
            shadowBackground.radius = radius;
            shadowBackground.useCompatPadding = useCompatPadding;
            shadowBackground.preventCornerOverlap = preventCornerOverlap;
            // Bounds are recomputed before invalidateSelf so that the redraw uses the new values.
            shadowBackground.updateBounds(null);
            shadowBackground.invalidateSelf();
        }
        updatePadding(cardViewBackground);
    }

    public void updatePadding(CardViewBackground cardViewBackground) {
        // Without compat padding, the shadow padding on all four sides is cleared to zero.
        if (!((CardViewWrapper) cardViewBackground).cardView.getUseCompatPadding()) {
            ((CardViewWrapper) cardViewBackground).setShadowPadding(0, 0, 0, 0);
            return;
        }
        float radius = getShadowBackground(cardViewBackground).radius;
        float padding = getShadowBackground(cardViewBackground).padding;
        // Fractional padding is rounded up, so 4.2 becomes 5, and the inset is never smaller than
        // the computed value.
        int horizontal = (int) Math.ceil(ShadowMath.horizontalPadding(radius, padding,
                ((CardViewWrapper) cardViewBackground).getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowMath.verticalPadding(radius, padding,
                ((CardViewWrapper) cardViewBackground).getPreventCornerOverlap()));
        ((CardViewWrapper) cardViewBackground).setShadowPadding(horizontal, vertical, horizontal, vertical);
    }
}
