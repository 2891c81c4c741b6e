package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendarGridView;

public class CalendarAccessibilityDelegate extends AccessibilityDelegateBase {

  public CalendarAccessibilityDelegate(MaterialCalendarGridView gridView) {}

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
    defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    // Drops the collection info the default delegate filled in, so none is reported.
    info.setCollectionInfo(null);
  }
}
