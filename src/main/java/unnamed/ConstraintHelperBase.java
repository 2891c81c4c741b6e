/*
 * Base for constraint-layout helpers that can push their own visibility and elevation onto the
 * views they reference. On attach, if either sync flag is set and the parent is a
 * ConstraintLayout, it resolves each referenced id and copies the helper's visibility, or adds its
 * elevation to translationZ. Later calls to setVisibility or setElevation rerun
 * applyLayoutFeatures.
 */
package unnamed;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperBase extends ConstraintHelper {
    public boolean syncVisibility;
    public boolean syncElevation;

    public void onReferencesUpdated() {
    }

    protected ConstraintHelperBase() {
        super(null);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With both flags false, attaching changes no referenced view.
        if (this.syncVisibility || this.syncElevation) {
            ViewParent parent = getParent();
            if (parent != null && (parent instanceof ConstraintLayout)) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Mirror this helper's visibility and elevation onto every referenced view
                for (int i = 0; i < this.mCount; i++) {
                    // Ids that resolve to no child return null and are skipped.
                    View view = constraintLayout.getViewById(this.mIds[i]);
                    if (view != null) {
                        if (this.syncVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Only positive elevation is applied, and it is added to the view's
                        // current translationZ; for example, a helper at 4 over a view at 2 gives
                        // 6.
                        if (this.syncElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setVisibility(int i) {
        super.setVisibility(i);
        // Calls the ConstraintHelper hook after each change, not only at attach time.
        applyLayoutFeatures();
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        applyLayoutFeatures();
    }
}
