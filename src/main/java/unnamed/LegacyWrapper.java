package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Adds no state or behaviour beyond ShapeAppearanceModel.
 */
@Deprecated
public class LegacyWrapper extends ShapeAppearanceModel {

}
