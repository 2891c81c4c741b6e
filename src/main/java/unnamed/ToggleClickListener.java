package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

/**
 * Expands or collapses a help item when its header is tapped. The item's animators are built on
 * the first tap and reused after that.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final HelpPanelBuilder builder;
    public final View headerContainer;
    public final View headerView;
    public final ViewFlipper flipper;
    public final ImageView caretView;
    public final ViewGroup itemLayout;
    public final View itemView;
    public HelpPanelBuilder.HelpItemToggle toggle;

    public ToggleClickListener(HelpPanelBuilder builder, View headerContainer, View headerView, ViewFlipper flipper,
            ImageView caretView, ViewGroup itemLayout, View itemView) {
        this.builder = builder;
        this.headerContainer = headerContainer;
        this.headerView = headerView;
        this.flipper = flipper;
        this.caretView = caretView;
        this.itemLayout = itemLayout;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        if (toggle == null) {
            toggle = builder.new HelpItemToggle(headerContainer, headerView, flipper, caretView, itemLayout, itemView);
        }
        toggle.run();
    }
}
