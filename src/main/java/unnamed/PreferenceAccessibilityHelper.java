package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class PreferenceAccessibilityHelper extends RecyclerAccessibilityDelegate {
    /**
     * taken from the base class during construction so the replacement delegate can forward to the
     * default behaviour.
     */
    public final ViewAccessibilityDelegate accessibilityDelegate = this.defaultItemDelegate;
    public final ViewAccessibilityDelegate delegate = new ViewAccessibilityDelegate() {
        @Override
        public void onInitializeNodeInfo(View view, NodeInfoWrapper info) {
            PreferenceAccessibilityHelper.this.accessibilityDelegate.onInitializeNodeInfo(view, info);
            RecyclerView.b0 holder = RecyclerView.K(view);
            // the position is -1 when the view has no view holder; a null preference skips the
            // extra node info.
            int childLayoutPosition = holder != null ? holder.getAdapterPosition() : -1;
            RecyclerView.e adapter = PreferenceAccessibilityHelper.this.recyclerView.getAdapter();
            // preference details are added only for a PreferenceListAdapter; other adapters get
            // the default node info alone.
            if (adapter instanceof PreferenceListAdapter) {
                Preference preference = ((PreferenceListAdapter) adapter).getPreferenceAt(childLayoutPosition);
                if (preference != null) {
                    preference.x(info);
                }
            }
        }

        @Override
        public boolean performAction(View view, int action, Bundle arguments) {
            // actions are not customised and go straight to the default delegate.
            return PreferenceAccessibilityHelper.this.accessibilityDelegate.performAction(view, action, arguments);
        }
    };
    public final RecyclerView recyclerView;

    public PreferenceAccessibilityHelper(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewAccessibilityDelegate getItemDelegate() {
        return this.delegate;
    }
}
