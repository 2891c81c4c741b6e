/*
 * Mirrors a CheckableImageButton's state into accessibility output: the host's events carry its
 * checked flag, and its node info carries both the checkable and checked flags.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Reports the checkable and checked state of a {@link CheckableImageButton} to accessibility
 * services.
 */
public class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat {

  public final CheckableImageButton checkableButton;

  public CheckableButtonAccessibilityDelegate(CheckableImageButton nav) {
    super();
    checkableButton = nav;
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(host, event);
    event.setChecked(checkableButton.isChecked());
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    // Super runs first so the default node fields are filled; the two setters then override only
    // checkable and checked.
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setCheckable(checkableButton.isCheckable());
    info.setChecked(checkableButton.isChecked());
  }
}
