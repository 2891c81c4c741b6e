/*
 * Declares applyTransform over a ShapePath with two scroll offsets and a time delta.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

public class ViewTransformer {

    public void applyTransform(ShapePath drawing, float scrollOffsetX, float scrollOffsetY, float deltaTime) {
        throw null;
    }

}
