/*
 * Property that reads and writes a drawable's alpha as an Integer, so animators that take a
 * Property can drive it; ALPHA_PROPERTY is one shared instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

  public static final Property<Drawable, Integer> ALPHA_PROPERTY =
      new DrawableAlphaProperty();

  public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

  public DrawableAlphaProperty() {
    super(Integer.class, "drawableAlphaCompat");
  }

  @Override
  public Integer get(Drawable drawable) {
    return drawable.getAlpha();
  }

  @Override
  public void set(Drawable drawable, Integer alpha) {
    drawable.setAlpha(alpha);
  }
}
