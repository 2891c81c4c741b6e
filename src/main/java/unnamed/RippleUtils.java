package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

public class RippleUtils {
    public static final String TAG = RippleUtils.class.getSimpleName();

    //generic
    public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATE = {android.R.attr.state_focused};
    public static final int[] HOVERED_STATE = {android.R.attr.state_hovered};
    public static final int[] SELECTED_STATE = {android.R.attr.state_selected};
    /**
     * Used by the sanitize check to test the enabled-and-pressed color.
     */
    public static final int[] ENABLED_PRESSED_STATE = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    //pairs
    public static final int[] HOVERED_FOCUSED_STATE = {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] SELECTED_PRESSED_STATE = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_FOCUSED_STATE = {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] SELECTED_HOVERED_STATE = {android.R.attr.state_selected, android.R.attr.state_hovered};
    //trios
    public static final int[] SELECTED_HOVERED_FOCUSED_STATE = {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};

    /**
     * Returns the color of the given state, or the default color, with its alpha doubled and
     * capped at 255.
     *
     * @param rippleColorStates The {@link ColorStateList} from which the ripple color is taken; if null,
     * transparent is used
     * @param opaqueOverlapState The state whose color is taken
     * @return Returns the color with the doubled alpha applied.
     */
    public static int getRippleColor(ColorStateList rippleColorStates, int[] opaqueOverlapState) {
        int stateColor = (rippleColorStates != null) ? rippleColorStates.getColorForState(opaqueOverlapState, rippleColorStates.getDefaultColor()) : Color.TRANSPARENT;
        // Doubling is capped at 255. For example, alpha 96 becomes 192, while alpha 160 would be
        // 320 and is held at 255.
        return ColorUtils.setAlphaComponent(stateColor, Math.min(2 * Color.alpha(stateColor), 0xff));
    }

    // Warns if the default color is transparent, as it is used to finish
    // ripple animations once they've been triggered.
    public static ColorStateList sanitizeColorStateList(ColorStateList color) {
        if (color != null) {
            // This only warns, and only on API 27 and below, when the default color is transparent
            // but the enabled-pressed color is not. The list is returned unchanged either way.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(color.getDefaultColor()) == 0 && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }

            return color;
        } else {
            // A null input becomes a fully transparent list, so this never returns null.
            return ColorStateList.valueOf(0x0);
        }
    }

    /**
     * True only with state_enabled plus at least one of focused, pressed or hovered. Selected does
     * not count as active.
     */
    public static boolean hasEnabledAndActiveState(int[] stateSet) {
        boolean hasEnabledState = false;
        boolean hasActiveState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                hasActiveState = true;
            }
        }
        return hasEnabledState && hasActiveState;
    }
}
