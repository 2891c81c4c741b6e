/*
 * CornerSize that ignores the bounds and returns one fixed radius for any shape; equality and
 * hashing depend on that radius alone.
 */
package unnamed;

import android.graphics.RectF;
import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
  public final float radius;

  public FixedCornerSize(float radius) {
    this.radius = radius;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return radius;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FixedCornerSize)) {
      return false;
    }

    FixedCornerSize other = (FixedCornerSize) obj;
    // Primitive float comparison, so a NaN radius equals only the very same instance.
    return radius == other.radius;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {radius});
  }
}
