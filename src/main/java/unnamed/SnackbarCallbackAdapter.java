/*
 * Holds the bar it was built with as a public final field; no methods are shown.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarCallbackAdapter implements BaseTransientBottomBar.g {
  public final BaseTransientBottomBar bar;

  public SnackbarCallbackAdapter(BaseTransientBottomBar bar) {
    this.bar = bar;
  }
}
