/*
 * Accessibility delegate that fills in the default node info, then clears its collection info, so
 * the host is not reported to accessibility services as a collection.
 */
package com.google.android.material.datepicker;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class CalendarAccessibilityDelegate extends AccessibilityDelegateCompat {

  public CalendarAccessibilityDelegate(MaterialCalendarGridView gridView) {}

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setCollectionInfo(null);
  }
}
