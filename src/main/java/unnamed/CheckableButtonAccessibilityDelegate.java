package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Reports the checkable and checked state of a {@link CheckableImageButton} to accessibility
 * services.
 */
public class CheckableButtonAccessibilityDelegate extends ViewAccessibilityDelegate {

  public final CheckableImageButton checkableButton;

  public CheckableButtonAccessibilityDelegate(CheckableImageButton nav) {
    super();
    checkableButton = nav;
  }

  @Override
  public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
    // The platform fills in defaults first, and the checked state is then set on top.
    platformDelegate.onInitializeAccessibilityEvent(host, event);
    event.setChecked(checkableButton.isChecked());
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
    platformDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    info.nodeInfo.setCheckable(checkableButton.d);
    // The event and the node both read isChecked(), so accessibility services see one consistent
    // state.
    info.nodeInfo.setChecked(checkableButton.isChecked());
  }
}
