/*
 * Gives each row of a RecyclerView a wrapped accessibility delegate. The wrapper first fills the
 * node info through the base item delegate. It then lets the Preference at that row's adapter
 * position add its own details. The RecyclerView kept from the constructor is read on every call,
 * so the adapter in use at that moment decides whether a Preference is consulted. Accessibility
 * actions go straight to the base delegate unchanged.
 */
package androidx.recyclerview.widget;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroupAdapter;

@Deprecated
public class PreferenceAccessibilityHelper extends RecyclerViewAccessibilityDelegate {
    /**
     * Calls super explicitly so it gets the base class's item delegate, not the override below;
     * the wrapper forwards to this one.
     */
    public final AccessibilityDelegateCompat accessibilityDelegate = super.getItemDelegate();
    public final AccessibilityDelegateCompat delegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
            PreferenceAccessibilityHelper.this.accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, info);
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(view);
            // A view with no view holder gets position -1, and that value is still passed to the
            // adapter lookup below.
            int childLayoutPosition = holder != null ? holder.getAdapterPosition() : -1;
            RecyclerView.Adapter adapter = PreferenceAccessibilityHelper.this.recyclerView.getAdapter();
            // Adapters of any other type keep only the node info filled by the base delegate.
            if (adapter instanceof PreferenceGroupAdapter) {
                Preference preference = ((PreferenceGroupAdapter) adapter).getItem(childLayoutPosition);
                if (preference != null) {
                    preference.onInitializeAccessibilityNodeInfo(info);
                }
            }
        }

        @Override
        public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
            return PreferenceAccessibilityHelper.this.accessibilityDelegate.performAccessibilityAction(view, action, arguments);
        }
    };
    public final RecyclerView recyclerView;

    public PreferenceAccessibilityHelper(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public AccessibilityDelegateCompat getItemDelegate() {
        // Returned in place of the base delegate, so every item node passes through the wrapper
        // above.
        return this.delegate;
    }
}
