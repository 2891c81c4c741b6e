/*
 * State callback that only stores a floating action button and a FloatingActionButton.a value; it
 * declares no methods of its own.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabVisibilityCallback implements AnimatorConfig.StateCallback {

  public final FloatingActionButton fab;
  public final FloatingActionButton.a listener;

  public FabVisibilityCallback(FloatingActionButton fab, FloatingActionButton.a listener) {
    this.fab = fab;
    this.listener = listener;
  }
}
