/*
 * Reads and writes a view's transition alpha, and falls back to plain alpha once the platform
 * method turns out to be missing. The static transitionAlphaSupported flag is shared by every
 * instance and by both accessors. The first NoSuchMethodError from either call clears it, and from
 * then on both go straight to getAlpha or setAlpha. The save and clear hooks do nothing here.
 */
package androidx.transition;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

public class TransitionAlphaHelper extends ViewUtilsBase {
    public static boolean transitionAlphaSupported = true;

    @SuppressLint("NewApi")
    @Override
    public float getTransitionAlpha(@NonNull View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                // The flag is cleared and control drops to getAlpha below, so this call still
                // returns a value instead of failing.
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint("NewApi")
    @Override
    public void setTransitionAlpha(@NonNull View view, float v) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(v);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(v);
    }

    @Override
    public void saveNonTransitionAlpha(View v) {
    }

    @Override
    public void clearNonTransitionAlpha(View view) {
    }
}
