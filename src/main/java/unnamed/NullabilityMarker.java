/*
 * Empty interface whose annotation suppresses the UnknownNullness lint check.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("UnknownNullness")
public interface NullabilityMarker {}
